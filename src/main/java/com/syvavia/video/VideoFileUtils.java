package com.syvavia.video;

import android.os.Environment;

import java.io.File;

public class VideoFileUtils {
    private static final String APPLICATION_FOLDER = "Eko";

    /**
     * Makes Movies/Eko in the external storage when it is missing, and returns it.
     */
    public static File createApplicationFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                APPLICATION_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
