package com.syvavia.Models;

import com.syvavia.presentation.chatroom.activity.ChatRoomActivityV2;
import com.syvavia.thread_.activity.ThreadActivity;

/**
 * Kinds of group, each opened in its own thread screen.
 */
public enum GroupType {
    CHAT_ROOM(ChatRoomActivityV2.class),
    THREAD(ThreadActivity.class);

    private final Class<?> threadClass;

    GroupType(Class<?> threadClass) {
        this.threadClass = threadClass;
    }

    public Class<?> getThreadClass() {
        return threadClass;
    }
}
