/*
 * Converts between drawable resource ids and android.resource URIs under this app's package, and
 * looks up resource names through the application's Resources. uriToId reverses idToUri by parsing
 * the last path segment as an int, so an id of 42 becomes the scheme prefix followed by 42 and
 * parses back to 42. dpToPx scales by the system screen density.
 */
package com.syvavia.eko.Utils;

import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.AnyRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.syvavia.App.Eko;
import com.google.common.primitives.Ints;

import timber.log.Timber;

public class Res {
    private static final String EKO_SCHEME_ANDROID_RESOURCE = "android.resource://com.ekocustom.cpall/";

    @NonNull
    public static String idToUri(@DrawableRes int resourceId) {
        return EKO_SCHEME_ANDROID_RESOURCE + resourceId;
    }

    public static int uriToId(@NonNull String resourcePath) {
        String lastPathSegment = Uri.parse(resourcePath).getLastPathSegment();
        @DrawableRes Integer resourceIdValue = Ints.tryParse(lastPathSegment);
        // A non-numeric last segment is logged and turned into 0, Android's null resource id,
        // instead of throwing.
        if (resourceIdValue == null) {
            String message = String.format("Expected an int but was: %s resourceUri: %s", lastPathSegment, resourcePath);
            Timber.e(new NumberFormatException(message), message);
            return 0;
        }
        return resourceIdValue;
    }

    /**
     * Checks whether the given id refers to an existing resource.
     *
     * @param resId resource id
     * @return true if the resource exists, false otherwise
     */
    public static boolean isResourceExist(Integer resId) {
        if (resId == null) {
            return false;
        }

        // Existence is tested by asking for the resource's name: the exception for an unknown id
        // is caught, logged and reported as false.
        try {
            idToName(resId);
            return true;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    public static String idToName(@AnyRes int resourceId) throws Resources.NotFoundException {
        return Eko.get()
                .getResources()
                .getResourceName(resourceId);
    }

    public static String idToEntryName(@AnyRes int resourceId) throws Resources.NotFoundException {
        return Eko.get()
                .getResources()
                .getResourceEntryName(resourceId);
    }

    public static int dpToPx(int dp) {
        Resources r = Resources.getSystem();
        // Uses the system display metrics and truncates: 3 dp at density 2.75 gives 8.25, returned
        // as 8 px.
        return (int) (dp * r.getDisplayMetrics().density);
    }
}
