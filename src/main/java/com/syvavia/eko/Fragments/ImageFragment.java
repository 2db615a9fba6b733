/*
 * Shows one image in a zoomable PhotoView, loading it from the fragment's arguments each time the
 * fragment resumes. An image id takes priority: it is turned into a large-size URL and loaded
 * without disk caching, fitted to the view. Otherwise an explicit URL is loaded the same way, with
 * a separate request for the thumbnail URL as its preview. With neither key, or no arguments at
 * all, the view stays empty.
 */
package com.syvavia.eko.Fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvavia.App.EkoFragment;
import com.syvavia.eko.R;
import com.syvavia.eko.Utils.GlideUtil;
import com.syvavia.eko.Utils.ImageUtil;
import com.syvavia.service.image.loader.ImageDiskCache;
import com.syvavia.service.image.loader.ImageResult;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageFragment extends EkoFragment {

    public static final String EXTRA_IMAGE_ID = "com.ekocustom.cpall.intent.extra.image.id";
    public static final String EXTRA_IMAGE_URL = "com.ekocustom.cpall.intent.extra.image.url";
    public static final String EXTRA_IMAGE_THUMBNAIL_URL = "com.ekocustom.cpall.intent.extra.image.thumbnail.url";
    public static final String EXTRA_SHOW_THUMBNAIL = "com.ekocustom.cpall.intent.extra.show.thumbnail";


    /**
     * Assigned in onCreateView from the inflated layout and used by onResume to show the image.
     */
    PhotoView mImageView;

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_image;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null) {
            mImageView = v.findViewById(R.id.imageview);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Bundle args = getArguments();
        if (args != null) {
            // Lets the user zoom up to ten times the fitted size.
            mImageView.setMaximumScale(10);
            if (args.getString(EXTRA_IMAGE_ID) != null) {
                // Loads the large-size URL built from the id, skips the disk cache and scales the
                // image to fit inside the view.
                GlideUtil.load(this, ImageUtil.getImageUrlFromId(args.getString(EXTRA_IMAGE_ID), ImageUtil.ImageSize.LARGE))
                        .thumbnail(0.1f)
                        .diskCache(ImageDiskCache.NONE)
                        .fitCenter()
                        .into(mImageView);
            } else {
                if (args.getString(EXTRA_IMAGE_URL) != null) {
                    String imageUrl = args.getString(EXTRA_IMAGE_URL);
                    String thumbUrl = args.getString(EXTRA_IMAGE_THUMBNAIL_URL);
                    ImageResult<Bitmap> request = GlideUtil.load(this, imageUrl).thumbnail(0.1f).diskCache(ImageDiskCache.NONE).fitCenter();
                    // Attaches a request for thumbUrl to the main request as its preview before
                    // the request is sent into the view.
                    request.thumbnail(GlideUtil.load(this, thumbUrl));
                    request.into(mImageView);
                }
            }
        }
    }
}
