/*
 * Launches the group assignee selection screen with the group id given at construction; the screen
 * reads it back through the static getter under the same key, which gives null if the extra is
 * absent.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.GroupSelectAssigneeActivity;

public class OpenGroupSelectAssigneeIntent extends UserChooserIntent {
    private static final String GROUP_ID = "com.ekocustom.cpall.intent.extra..groupId";

    public OpenGroupSelectAssigneeIntent(Context context, String groupId) {
        super(context, GroupSelectAssigneeActivity.class);
        putExtra(GROUP_ID, groupId);
    }

    public static String getGroupId(Intent intent) {
        return intent.getStringExtra(GROUP_ID);
    }
}
