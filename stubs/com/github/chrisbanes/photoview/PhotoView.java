package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView, a zoomable ImageView that is not served here: a plain ImageView that keeps
 * its maximum zoom.
 */
public class PhotoView extends AppCompatImageView {
    private float maximumScale = 3f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }
}
