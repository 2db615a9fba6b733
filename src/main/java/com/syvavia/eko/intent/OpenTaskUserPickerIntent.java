/*
 * Opens a user picker activity, either a caller-chosen subclass of UserPickerActivity or the
 * task-creation picker by default, with an optional list of already selected user ids.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.chatv2.ui.activity.UserPickerActivity;
import com.syvavia.task.ui.activity.TaskCreateUserPickerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpenTaskUserPickerIntent extends EkoIntent {
    private static final String EXTRA_SELECTED_USER = "com.ekocustom.cpall.intent.extra..selectedUser";

    public OpenTaskUserPickerIntent(Context context, Class<? extends UserPickerActivity> activityClass){
        super(context, activityClass);
    }

    public OpenTaskUserPickerIntent(Context context){ super(context, TaskCreateUserPickerActivity.class); }

    public OpenTaskUserPickerIntent setSelectedUserIds(ArrayList<String> ids){
        putStringArrayListExtra(EXTRA_SELECTED_USER, ids);
        return this;
    }

    public OpenTaskUserPickerIntent setSelectedUserIds(String[] ids){
        // Copies the array into a new ArrayList because the string-list extra takes an ArrayList;
        // a null array makes Arrays.asList throw.
        setSelectedUserIds(new ArrayList<>(Arrays.asList(ids)));
        return this;
    }

    public static List<String> getSelectedUserIds(Intent intent){
        // Returns null when no ids were set.
        return intent.getStringArrayListExtra(EXTRA_SELECTED_USER);
    }

}
