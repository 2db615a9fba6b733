/*
 * Builds the intent that opens UpdateConfigActivity from a notification, carrying the group type,
 * network id and thread id as extras. The companion's readers take those same keys back out in the
 * receiving activity. setWaitForSocketConnected returns the intent itself so it can be chained
 * after construction.
 */
package com.syvavia.config.intent

import android.content.Context
import android.content.Intent
import com.syvavia.Models.GroupType
import com.syvavia.config.view.UpdateConfigActivity
import com.syvavia.eko.intent.EkoIntent

class NotificationUpdateConfigIntent(context: Context, groupType: GroupType, networkId: String, threadId: String)
    : EkoIntent(context, UpdateConfigActivity::class.java) {

    init {
        // CLEAR_TASK only takes effect together with NEW_TASK, so the activity starts in a fresh
        // task and any existing task is cleared.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra(EXTRA_NOTIFICATION_GROUP_TYPE, groupType)
        putExtra(EXTRA_NOTIFICATION_NETWORK_ID, networkId)
        putExtra(EXTRA_NOTIFICATION_THREAD_ID, threadId)
    }

    fun setWaitForSocketConnected(wait: Boolean): NotificationUpdateConfigIntent {
        putExtra(UpdateConfigIntent.EXTRA_WAIT_FOR_SOCKET, wait)
        return this
    }

    companion object {
        const val EXTRA_NOTIFICATION_GROUP_TYPE =  "ntf.groupType"
        const val EXTRA_NOTIFICATION_NETWORK_ID = "ntf.networkId"
        const val EXTRA_NOTIFICATION_THREAD_ID = "ntf.threadId"

        fun getNotificationGroupType(intent: Intent): GroupType {
            return intent.getSerializableExtra(EXTRA_NOTIFICATION_GROUP_TYPE) as GroupType
        }

        fun getNotificationNetworkId(intent: Intent): String {
            // An absent extra gives an empty string instead of null, as the thread id reader also
            // does.
            return intent.getStringExtra(EXTRA_NOTIFICATION_NETWORK_ID) ?: ""
        }

        fun getNotificationThreadId(intent: Intent): String {
            return intent.getStringExtra(EXTRA_NOTIFICATION_THREAD_ID) ?: ""
        }
    }
}
