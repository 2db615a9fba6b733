package com.syvavia.Models;

public enum MessageType {
    IMAGE("image"),
    FILE("file");

    private final String apiString;

    MessageType(String apiString) {
        this.apiString = apiString;
    }

    /**
     * Returns null for a type this app does not know.
     */
    public static MessageType fromApiString(String apiString) {
        for (MessageType type : values()) {
            if (type.apiString.equals(apiString)) {
                return type;
            }
        }
        return null;
    }
}
