/*
 * Opens the form template selection screen with optional channel, thread and group ids. Each id is
 * added by a chained setter and read back by a matching static getter, which returns null when
 * that id was not set.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.SelectFormTemplateActivity;

public class OpenSelectFormIntent extends EkoIntent {

    private static final String CHANNEL_ID = "com.ekocustom.cpall.intent.extra..channelId";
    /**
     * The thread and group key literals match those in the group hierarchy assignee chooser
     * intent, so the getters of either class read the same extra from a given intent.
     */
    private static final String THREAD_ID = "com.ekocustom.cpall.intent.extra..threadId";
    private static final String GROUP_ID = "com.ekocustom.cpall.intent.extra..groupId";

    public OpenSelectFormIntent(Context context) {
        super(context, SelectFormTemplateActivity.class);
    }

    public OpenSelectFormIntent setGroupId(String groupId) {
        putExtra(GROUP_ID, groupId);
        return this;
    }

    public static String getGroupId(Intent intent) {
        return intent.getStringExtra(GROUP_ID);
    }

    public OpenSelectFormIntent setThreadId(String threadId) {
        putExtra(THREAD_ID, threadId);
        return this;
    }

    public static String getThreadId(Intent intent) {
        return intent.getStringExtra(THREAD_ID);
    }

    public OpenSelectFormIntent setChannelId(String channelId) {
        putExtra(CHANNEL_ID, channelId);
        return this;
    }

    public static String getChannelId(Intent intent) {
        return intent.getStringExtra(CHANNEL_ID);
    }
}
