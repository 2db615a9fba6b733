/*
 * Saves a remote image into the device's shared pictures. saveImage runs download on a new
 * background thread and posts the outcome back through the given view. download fetches the URL
 * with the shared OkHttp client, creates a MediaStore entry and writes the bytes into it. The
 * activity supplies the content resolver and the strings, and fragmentManager shows the error
 * dialog.
 */
package com.syvavia.file;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.syvavia.common.dialog.ConfirmDialogFragment;
import com.syvavia.eko.R;
import com.syvavia.eko.Utils.NetUtil;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

public class FileManager {
    private final Activity activity;
    private final FragmentManager fragmentManager;

    public FileManager(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Downloads the image in the background and saves it to the device's pictures, then tells the user
     * on view's thread; a failure shows the error dialog.
     */
    public void saveImage(View view, String url) {
        // Each call starts its own thread, because download blocks on the network and must stay
        // off the main thread.
        new Thread(() -> {
            try {
                Uri uri = download(url);
                // Toast and dialog have to run on the main thread, so both outcomes are posted
                // through the view's handler.
                view.post(() -> Toast.makeText(activity, R.string.general_image_saved, Toast.LENGTH_SHORT).show());
                Timber.i("Image saved to %s", uri);
            } catch (IOException e) {
                Timber.e(e, "saveImage");
                view.post(() -> ConfirmDialogFragment.fromErrorMessage(activity,
                        activity.getString(R.string.general_image_save_failed)).build().show(fragmentManager));
            }
        }).start();
    }

    private Uri download(String url) throws IOException {
        // The try-with-resources closes the response on every path, including the error thrown
        // below.
        try (Response response = NetUtil.getOkHttpClient(null).newCall(new Request.Builder().url(url).build()).execute()) {
            // Any non-2xx code, such as 404, becomes an IOException, so saveImage shows its error
            // dialog.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ContentValues values = new ContentValues();
            // The display name comes from the clock in milliseconds; a reading of 123 gives
            // IMG_123.jpg.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            ContentResolver resolver = activity.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the provider refuses the row. That case is turned into
            // IOException so it takes the same error path.
            if (uri == null) {
                throw new IOException("No place in the pictures for " + url);
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // The whole body is read into memory and then written in one call.
                out.write(response.body().bytes());
            }
            return uri;
        }
    }
}
