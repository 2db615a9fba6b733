/*
 * Opens the group task assignee chooser for the group id given to the constructor, with an
 * optional task title; static getters read both back on the receiving side.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.NewGroup.GroupTaskAssigneeChooserActivity;

public class OpenTaskGroupAssigneeChooserIntent extends UserChooserIntent {
    private static final String GROUP_ID = "com.ekocustom.cpall.intent.extra..groupId";
    /**
     * Unlike the group-id key, this key is public, so code outside this class can read the title
     * with this constant directly.
     */
    public static final String TASK_TITLE = "com.ekocustom.cpall.intent.extra..taskTitle";
    public OpenTaskGroupAssigneeChooserIntent(final Context context, String groupId) {
        super(context, GroupTaskAssigneeChooserActivity.class);
        putExtra(GROUP_ID, groupId);
    }

    public OpenTaskGroupAssigneeChooserIntent setTaskTitle(String taskTitle){
        putExtra(TASK_TITLE, taskTitle);
        return this;
    }

    public static String getGroupId(Intent intent){
        return intent.getStringExtra(GROUP_ID);
    }

    public static String getTaskTitle(Intent intent){
        return intent.getStringExtra(TASK_TITLE);
    }

}
