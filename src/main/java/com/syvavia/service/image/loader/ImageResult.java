/*
 * Wraps a Glide RequestBuilder so callers chain options fluently. Each option call stores the
 * builder Glide returns, since a Glide option may hand back a different builder, and into then
 * loads the result into an ImageView.
 */
package com.syvavia.service.image.loader;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

/**
 * An image request being set up; each call changes this request and returns it.
 */
public class ImageResult<T> {
    private RequestBuilder<T> request;

    public ImageResult(RequestBuilder<T> request) {
        this.request = request;
    }

    public ImageResult<T> thumbnail(float sizeMultiplier) {
        request = request.thumbnail(sizeMultiplier);
        return this;
    }

    /**
     * Uses the other wrapper's current request as the thumbnail, so that wrapper should be fully
     * set up before this call.
     */
    public ImageResult<T> thumbnail(ImageResult<T> thumbnail) {
        request = request.thumbnail(thumbnail.request);
        return this;
    }

    public ImageResult<T> diskCache(ImageDiskCache diskCache) {
        request = request.diskCacheStrategy(diskCache.strategy);
        return this;
    }

    public ImageResult<T> fitCenter() {
        request = request.fitCenter();
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
