/*
 * Opens MultipleImagePreviewActivity with no image, a single Uri or a list of Parcelables, each
 * under its own extra key. Static helpers build and read the picked result. createResult wraps an
 * ImagePickResult with Parceler so it can travel as a Parcelable extra, and getResult unwraps it
 * from the same key.
 */
package com.syvavia.image.picker.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.syvavia.eko.intent.EkoIntent;
import com.syvavia.image.picker.model.ImagePickResult;
import com.syvavia.image.picker.view.MultipleImagePreviewActivity;

import java.util.ArrayList;

import org.parceler.Parcels;

public class OpenImagePickerIntent extends EkoIntent {
    private static final String EXTRA_URI = "com.ekocustom.cpall.intent.extra.image.uri";
    private static final String EXTRA_URIS = "com.ekocustom.cpall.intent.extra.image.uris";
    private static final String EXTRA_PICK_RESULT = "com.ekocustom.cpall.intent.extra.image.pick";
    public static final int REQUEST_CODE = 69;

    public OpenImagePickerIntent(Context context) {
        super(context, MultipleImagePreviewActivity.class);
    }

    /**
     * The single Uri and the Uri list use different keys. getUri therefore finds nothing on an
     * intent built with the list constructor, and getUris finds nothing on one built with a single
     * Uri.
     */
    public OpenImagePickerIntent(Context context, Uri fileUri) {
        super(context, MultipleImagePreviewActivity.class);
        super.putExtra(EXTRA_URI, fileUri);
    }

    public OpenImagePickerIntent(Context context, ArrayList<Parcelable> fileUris) {
        super(context, MultipleImagePreviewActivity.class);
        super.putParcelableArrayListExtra(EXTRA_URIS, fileUris);
    }

    /**
     * The returned Intent has no target component; it only carries the wrapped result under
     * EXTRA_PICK_RESULT.
     */
    public static Intent createResult(ImagePickResult result) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PICK_RESULT, Parcels.wrap(result));
        return intent;
    }

    public static ImagePickResult getResult(Intent intent) {
        return Parcels.unwrap(intent.getParcelableExtra(EXTRA_PICK_RESULT));
    }

    public static Uri getUri(Intent intent) {
        return intent.getParcelableExtra(EXTRA_URI);
    }

    public static ArrayList<Parcelable> getUris(Intent intent) {
        return intent.getParcelableArrayListExtra(EXTRA_URIS);
    }
}
