/*
 * Builds the intent that opens a conversation screen: the chat room screen, the thread screen, or
 * the class the group type supplies. Chained methods then add optional extras, and each returns
 * the same intent. The extras cover which thread, group or message to show, how the screen is
 * titled and behaves, and content to send or options to preselect on arrival. No getters are
 * defined here, so the receiving activities must read these exact literal keys.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.net.Uri;

import com.syvavia.Models.GroupType;
import com.syvavia.Models.ThreadDB;
import com.syvavia.presentation.chatroom.activity.ChatRoomActivityV2;
import com.syvavia.thread_.activity.ThreadActivity;

public class OpenThreadIntent extends EkoIntent {
    public OpenThreadIntent(Context context) {
        // Defaults to the thread screen rather than the chat room.
        this(context, false);
    }

    public OpenThreadIntent(Context context, boolean isChatRoom) {
        super(context,isChatRoom ? ChatRoomActivityV2.class : ThreadActivity.class);
    }

    public OpenThreadIntent(Context context, GroupType groupType) {
        // The activity class comes from the group type, so a null groupType throws here.
        super(context, groupType.getThreadClass());
    }

    public OpenThreadIntent withThread(ThreadDB thread) {
        // A null thread leaves the intent unchanged instead of failing, so callers can pass a
        // thread that may be missing.
        if (thread != null) {
            return withThreadId(thread.get_id());
        }

        return this;
    }

    public OpenThreadIntent withThreadId(String threadId) {
        putExtra("com.syvavia.eko.THREAD_ID", threadId);
        return this;
    }

    public OpenThreadIntent withBot(boolean isBot) {
        putExtra("com.syvavia.eko.BOT", isBot);
        return this;
    }

    public OpenThreadIntent withAgent(String name, boolean isPreset, String imageUrl, String icon) {
        // Writes four extras in one call, with the preset flag stored as a boolean and the other
        // three as strings.
        putExtra("com.syvavia.eko.AGENT_NAME", name);
        putExtra("com.syvavia.eko.AGENT_IS_PRESET", isPreset);
        putExtra("com.syvavia.eko.AGENT_IMAGE_URL", imageUrl);
        putExtra("com.syvavia.eko.AGENT_ICON", icon);
        return this;
    }

    public OpenThreadIntent withGroupId(String groupId) {
        putExtra("com.syvavia.eko.GROUP_ID", groupId);
        return this;
    }

    public OpenThreadIntent withMessageId(String messageId) {
        putExtra("com.syvavia.eko.MESSAGE_ID", messageId);
        return this;
    }

    public OpenThreadIntent withChatTitle(String chatTitle) {
        putExtra("com.syvavia.eko.chattitle", chatTitle);
        return this;
    }

    public OpenThreadIntent withChatSubTitle(String subTitle) {
        putExtra("com.syvavia.eko.chat_sub_title", subTitle);
        return this;
    }

    /**
     * This method and the next two only ever write true, so each acts as an on switch; if it is
     * never called, the extra stays absent.
     */
    public OpenThreadIntent groupTypeBroadcast()  {
        putExtra("com.syvavia.eko.grouptype.broadcast",true);
        return this;
    }

    public OpenThreadIntent disableReply()  {
        putExtra("com.syvavia.eko.NO_THREAD_COMPOSE_BAR", true);
        return this;
    }

    public OpenThreadIntent startConference() {
        putExtra("com.syvavia.eko.INTENT_EXTRA_START_CONFERENCE", true);
        return this;
    }

    public OpenThreadIntent withMessageSegment(String messageSegment) {
        putExtra("com.syvavia.eko.thread.segment", messageSegment);
        return this;
    }

    public OpenThreadIntent topicEditable(boolean topicEditable) {
        putExtra("com.syvavia.eko.topic.editable", topicEditable);
        return this;
    }

    /**
     * Keys from here on have no "com.syvavia.eko." prefix, so receivers must read these exact bare
     * names.
     */
    public OpenThreadIntent openFromPushNotification(boolean openFromPush) {
        putExtra("FROM_PUSH_NOTI", openFromPush);
        return this;
    }

    public OpenThreadIntent openFromThreadList(boolean inThreadList) {
        putExtra("FROM_TOPIC_LIST", inThreadList);
        return this;
    }

    public OpenThreadIntent forceShowHomePage(boolean show) {
        putExtra("FORCE_SHOW_HOME_PAGE", show);
        return this;
    }

    /**
     * Writes the message text and the composite flag together, so a receiver that finds the
     * message also finds the flag.
     */
    public OpenThreadIntent sendMessage(String message,boolean isCompositeMessage) {
        putExtra("INTENT_SEND_MESSAGE", message);
        putExtra("INTENT_IS_COMPOSITE", isCompositeMessage);
        return this;
    }

    public OpenThreadIntent sendImage(String pathImage) {
        putExtra("INTENT_SEND_IMAGE", pathImage);
        return this;
    }

    public OpenThreadIntent sendFile(Uri uri) {
        // The Uri is stored as a parcelable extra, so the reader must fetch it as a parcelable
        // rather than as a string.
        putExtra("INTENT_SEND_FILE", uri);
        return this;
    }

    /**
     * The three selection flags are independent booleans, and each is written only when its own
     * method is called.
     */
    public OpenThreadIntent selectedDeepResearch(boolean selected) {
        putExtra("INTENT_SELECTED_DEEP_RESEARCH", selected);
        return this;
    }

    public OpenThreadIntent selectedInternalLibrary(boolean selected) {
        putExtra("INTENT_SELECTED_INTERNAL_LIBRARY", selected);
        return this;
    }

    public OpenThreadIntent selectedSharePoint(boolean selected) {
        putExtra("INTENT_SELECTED_SHAREPOINT", selected);
        return this;
    }
}
