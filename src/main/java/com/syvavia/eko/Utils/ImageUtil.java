package com.syvavia.eko.Utils;

import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;

public class ImageUtil {
    public enum ImageSize {
        LARGE("large");

        private final String key;

        ImageSize(String key) {
            this.key = key;
        }
    }

    /**
     * The URL of the image with this id on the server, e.g. https://api.example/v1/images/abc?size=large.
     */
    public static String getImageUrlFromId(String id, ImageSize size) {
        return EkoSharedPreferencesSingleWrapper.INSTANCE.serverHttpUrl() + "/v1/images/" + id + "?size=" + size.key;
    }
}
