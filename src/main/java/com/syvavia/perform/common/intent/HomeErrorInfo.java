package com.syvavia.perform.common.intent;

import java.io.Serializable;

/**
 * The error that the home screen shows when it opens.
 */
public class HomeErrorInfo implements Serializable {
    private final String title;
    private final String message;

    public HomeErrorInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
