/*
 * An ImageViewerIntent whose target is ImageViewerActivity; it adds nothing else.
 */
package com.syvavia.eko.intent;

import android.content.Context;

import com.syvavia.eko.Activities.ImageViewerActivity;

public class OpenImageViewerIntent extends ImageViewerIntent {
    public OpenImageViewerIntent(Context context) {
        super(context, ImageViewerActivity.class);
    }
}
