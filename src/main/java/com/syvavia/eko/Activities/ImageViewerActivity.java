/*
 * Adds save and delete actions to the image viewer when it is not view-only. The options menu is
 * built once, and a page-change listener then keeps its Save item visible only while the current
 * item's type maps to an image. Delete first opens a confirmation dialog. A positive answer
 * returns RESULT_OK with the current pager position under DELETE_ITEM_POSITION and finishes the
 * activity, so the caller removes the item itself.
 */
package com.syvavia.eko.Activities;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.syvavia.Models.MessageType;
import com.syvavia.eko.Fragments.ConfirmDialogFragmentV4;
import com.syvavia.eko.R;
import com.syvavia.eko.intent.ImageViewerIntent;
import com.syvavia.file.FileManager;
import com.google.common.base.Objects;

public class ImageViewerActivity extends BaseImageViewerActivity {
    /**
     * Result extra key holding the pager index of the item the user confirmed for removal.
     */
    public static final String DELETE_ITEM_POSITION = "deleteItemPosition";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!viewOnly) {
            getMenuInflater().inflate(R.menu.image_viewer, menu);
            final MenuItem saveMenuItem = menu.findItem(R.id.action_save);
            // Save shows only on an image page: set for the page that is current when the menu is
            // built, and again for each page that is selected.
            final boolean shouldDisplaySaveMenu = Objects.equal(MessageType.fromApiString(getCurrentType()), MessageType.IMAGE);
            saveMenuItem.setVisible(shouldDisplaySaveMenu);

            // The listener keeps a reference to this menu's saveMenuItem, so it updates the same
            // item each time a page is selected.
            getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    saveMenuItem.setVisible(Objects.equal(MessageType.fromApiString(getCurrentType()), MessageType.IMAGE));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Delete is shown only when the launching intent set EXTRA_CAN_DELETE to true; a
            // missing extra counts as false.
            menu.findItem(R.id.action_delete).setVisible(canDelete());
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                saveImage();
                return true;
            case R.id.action_delete:
                presentDeleteConfirmationDialog();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves whatever URL the current page has, handing FileManager the fragment manager and the
     * pager view as well.
     */
    private void saveImage() {
        (new FileManager(this, getSupportFragmentManager())).saveImage(getViewPager(), getCurrentImageUrl());
    }

    private boolean canDelete() {
        return getIntent().getBooleanExtra(ImageViewerIntent.EXTRA_CAN_DELETE, false);
    }

    private void presentDeleteConfirmationDialog() {
        ConfirmDialogFragmentV4.newInstance(new ConfirmDialogFragmentV4.ConfirmDialogCallback() {
            @Override
            public void run(boolean positive) {
                // A negative answer does nothing, leaving the activity open with no result set.
                if (positive) {
                    setDeletionResult();
                }
            }
        }, getString(R.string.general_remove), getString(R.string.general_photo_remove_confirm))
                .show(getSupportFragmentManager(), "");
    }

    private void setDeletionResult() {
        Intent intent = new Intent();
        // The index is read when the dialog is confirmed, so it is the page showing at that
        // moment.
        intent.putExtra(DELETE_ITEM_POSITION, getViewPager().getCurrentItem());
        setResult(RESULT_OK, intent);
        finish();
    }
}
