/*
 * Supplies the image viewer's pager with one fragment per entry in mImageUrls; the page count
 * comes from that list alone. When the types and ids lists are both non-empty, they are read at
 * the same position as the URL. A FILE type gives a FileFragment keyed by the id under "mid". Any
 * other type, or no type data at all, gives an ImageFragment for the URL with the thumbnail flag.
 */
package com.syvavia.eko.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvavia.Models.MessageType;
import com.syvavia.eko.Fragments.FileFragment;
import com.syvavia.eko.Fragments.ImageFragment;

import java.util.List;

public class ImageViewerPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> mImageUrls;
    private final List<String> mIds;
    private final List<String> mTypes;
    private final boolean mShowThumbnail;

    public ImageViewerPagerAdapter(FragmentManager fm, List<String> imageUrls, List<String> ids, List<String> types, boolean showThumbnail) {
        super(fm);
        mImageUrls = imageUrls;
        mShowThumbnail = showThumbnail;
        mIds = ids;
        mTypes = types;
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        MessageType type = null;
        String id = null;

        // If either list is empty, type stays null, and null never equals FILE, so every page
        // falls through to the image branch.
        if (!mTypes.isEmpty() && !mIds.isEmpty()) {
            type = MessageType.fromApiString(mTypes.get(position));
            id = mIds.get(position);
        }

        if (MessageType.FILE.equals(type)) {
            bundle.putString("mid", id);
            FileFragment fragment = new FileFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else {
            // The mImageUrls entry is a full URL, so ImageFragment loads it as it is.
            bundle.putString(ImageFragment.EXTRA_IMAGE_URL, mImageUrls.get(position));
            bundle.putBoolean(ImageFragment.EXTRA_SHOW_THUMBNAIL, mShowThumbnail);
            ImageFragment fragment = new ImageFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
