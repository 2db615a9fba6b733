/*
 * Feature names whose keys EkoConfig prefixes to find their stored flags.
 */
package com.syvavia.config;

public enum EkoFeature {
    SHARE_OUT("share_out");

    private final String key;

    EkoFeature(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
