/*
 * Immutable pair of a group id and a thread id, both set once by the constructor and never checked
 * for null; being Serializable lets it travel as an intent extra.
 */
package com.syvavia.perform.common.intent;

import java.io.Serializable;

/**
 * The thread that the home screen opens on.
 */
public class HomeThreadInfo implements Serializable {
    private final String groupId;
    private final String threadId;

    public HomeThreadInfo(String groupId, String threadId) {
        this.groupId = groupId;
        this.threadId = threadId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getThreadId() {
        return threadId;
    }
}
