package com.syvavia.eko.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.syvavia.eko.R;
import com.syvavia.eko.adapter.ImageViewerPagerAdapter;
import com.syvavia.eko.intent.ImageViewerIntent;

import java.util.List;

/**
 * Pages through the images of an ImageViewerIntent, starting at its start position.
 */
public abstract class BaseImageViewerActivity extends BaseActivity {
    protected boolean viewOnly;
    private ViewPager viewPager;
    private List<String> imageUrls;
    private List<String> types;
    private GestureDetector swipeDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        Intent intent = getIntent();
        viewOnly = ImageViewerIntent.getViewOnly(intent);
        imageUrls = ImageViewerIntent.getImageUrls(intent);
        types = ImageViewerIntent.getTypes(intent);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImageViewerPagerAdapter(getSupportFragmentManager(), imageUrls,
                ImageViewerIntent.getIds(intent), types, true));
        viewPager.setCurrentItem(ImageViewerIntent.getStartPosition(intent));
        if (ImageViewerIntent.getDismissOnSwipe(intent)) {
            swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // A vertical fling closes the viewer; a sideways one is left to the pager.
                    if (Math.abs(velocityY) > Math.abs(velocityX)) {
                        finish();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeDetector != null) {
            swipeDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The type of the current page, or null when the intent gave none for it.
     */
    public String getCurrentType() {
        int position = viewPager.getCurrentItem();
        return position < types.size() ? types.get(position) : null;
    }

    /**
     * The URL the current page loads its image from.
     */
    public String getCurrentImageUrl() {
        return imageUrls.get(viewPager.getCurrentItem());
    }
}
