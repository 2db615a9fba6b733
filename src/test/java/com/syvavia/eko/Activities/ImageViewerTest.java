/*
 * Checks the image viewer screen and the parts it uses: paging over mixed images and files, menu
 * visibility, swipe-to-close, saving to the pictures collection, delete confirmation,
 * ImageFragment loading and the card pager adapter. Tests that need the network start a
 * LocalServer and store its URL as the app's HTTP base URL, so requests reach it and are recorded
 * in server.requests. Saves and downloads finish asynchronously, so await polls a condition while
 * idling the main looper. openViewer always builds the same three items, image, file, image with
 * ids m1 to m3, so positions and types match across tests.
 */
package com.syvavia.eko.Activities;

import static com.syvavia.Screens.idle;
import static com.syvavia.Screens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.syvavia.LocalServer;
import com.syvavia.card.adapter.CardImageViewerPagerAdapter;
import com.syvavia.card.data.realm.ComponentDB;
import com.syvavia.card.data.realm.ComponentDataDB;
import com.syvavia.common.Settings;
import com.syvavia.common.dialog.ConfirmDialogFragment;
import com.syvavia.eko.Fragments.FileFragment;
import com.syvavia.eko.Fragments.ImageFragment;
import com.syvavia.eko.R;
import com.syvavia.eko.intent.OpenImageViewerIntent;
import com.syvavia.home.HomeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Tries up to 100 times with 50 ms sleeps, about 5 seconds in all, idling after each sleep so
     * callbacks posted to the main thread run; if the condition still fails, the final assert
     * fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * commit stores the server URL synchronously, before any screen opens and reads it; callers
     * close the server through try-with-resources.
     */
    private LocalServer serve(Map<String, byte[]> bodies) throws Exception {
        LocalServer server = new LocalServer(bodies);
        context.getSharedPreferences(Settings.sharedPreferencesAlias, Context.MODE_PRIVATE).edit()
                .putString("com.ekocustom.cpall.server.http.url", server.url()).commit();
        return server;
    }

    /**
     * The first URL is added on its own and the next two from a list, appended in order, so ids
     * and types line up with URLs by index and start selects the first page shown.
     */
    private ImageViewerActivity openViewer(String server, int start, boolean viewOnly, boolean canDelete) {
        return open(new OpenImageViewerIntent(context).add(server + "/img-a.jpg")
                .add(Arrays.asList(server + "/doc-b.pdf", server + "/img-c.jpg"))
                .addIds(Arrays.asList("m1", "m2", "m3")).addTypes(Arrays.asList("image", "file", "image"))
                .startAt(start).viewOnly(viewOnly).canDelete(canDelete));
    }

    private ImageViewerActivity openViewer(boolean viewOnly, boolean canDelete) {
        return openViewer("http://localhost", 2, viewOnly, canDelete);
    }

    @Test
    public void viewerPagesImagesAndFilesFromTheStartPosition() {
        ImageViewerActivity viewer = openViewer(false, false);
        ViewPager pager = viewer.getViewPager();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("image", viewer.getCurrentType());

        // getItem builds a fragment for each position: position 1, a file, gets a FileFragment
        // with mid "m2", and position 0 gets an ImageFragment holding its URL.
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        Fragment file = pages.getItem(1);
        assertTrue(file instanceof FileFragment);
        assertEquals("m2", file.getArguments().getString("mid"));
        Fragment image = pages.getItem(0);
        assertTrue(image instanceof ImageFragment);
        assertEquals("http://localhost/img-a.jpg", image.getArguments().getString(ImageFragment.EXTRA_IMAGE_URL));

        Menu menu = shadowOf(viewer).getOptionsMenu();
        // Delete stays hidden without canDelete, and save is visible on an image page but hidden
        // once the pager moves to the file page.
        assertFalse(menu.findItem(R.id.action_delete).isVisible());
        assertTrue(menu.findItem(R.id.action_save).isVisible());
        pager.setCurrentItem(1);
        assertFalse(menu.findItem(R.id.action_save).isVisible());

        // Opening on the file page starts with save hidden and shows it after moving to an image
        // page.
        ViewPager fromFile = openViewer("http://localhost", 1, false, false).getViewPager();
        MenuItem save = shadowOf((Activity) fromFile.getContext()).getOptionsMenu().findItem(R.id.action_save);
        assertFalse(save.isVisible());
        fromFile.setCurrentItem(0);
        assertTrue(save.isVisible());
        // In view-only mode the save item is not in the menu at all, even with canDelete set.
        assertEquals(null, shadowOf(openViewer(true, true)).getOptionsMenu().findItem(R.id.action_save));
    }

    /**
     * Sends down at step 0, moves at steps 1 and 2 and up at step 3, 10 ms apart, each step moving
     * by dx and dy from (200, 200); for example dy of 100 ends at (200, 500).
     */
    private static void fling(Activity screen, float dx, float dy) {
        for (int i = 0; i <= 3; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            screen.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, 200 + dx * i, 200 + dy * i, 0));
        }
    }

    @Test
    public void verticalSwipeClosesTheViewerOnlyWhenAsked() {
        ImageViewerActivity plain = openViewer(false, false);
        // Without dismissOnSwipe a vertical swipe leaves the viewer open.
        fling(plain, 0, 100);
        assertFalse(plain.isFinishing());

        ImageViewerActivity swipeable = open(new OpenImageViewerIntent(context).add(Arrays.asList("img-a", "img-b"))
                .dismissOnSwipe(true));
        // With dismissOnSwipe a horizontal swipe does nothing and only the vertical one finishes
        // the screen.
        fling(swipeable, -100, 0);
        assertFalse(swipeable.isFinishing());
        fling(swipeable, 0, 100);
        assertTrue(swipeable.isFinishing());
    }

    @Test
    public void saveWritesTheCurrentImageToThePictures() throws Exception {
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        try (LocalServer server = serve(Collections.singletonMap("/img-c.jpg", jpeg))) {
            ImageViewerActivity viewer = openViewer(server.url(), 2, false, false);
            ByteArrayOutputStream saved = new ByteArrayOutputStream();
            // The test expects the saved image at row id 1 of the external images collection, so
            // the bytes written there are captured and compared with what the server sent.
            shadowOf(context.getContentResolver()).registerOutputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
            shadowOf(viewer).clickMenuItem(R.id.action_save);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(context.getString(R.string.general_image_saved), ShadowToast.getTextOfLatestToast());
            assertArrayEquals(jpeg, saved.toByteArray());
        }
    }

    @Test
    public void aFailedSaveShowsTheErrorDialog() throws Exception {
        // The server has no body for any path, so the download of the current image is requested
        // but fails, and the error dialog is found by ConfirmDialogFragment.TAG.
        try (LocalServer server = serve(Collections.emptyMap())) {
            ImageViewerActivity viewer = openViewer(server.url(), 2, false, false);
            shadowOf(viewer).clickMenuItem(R.id.action_save);
            await(() -> viewer.getSupportFragmentManager().findFragmentByTag(ConfirmDialogFragment.TAG) != null);
            assertTrue(server.requests.contains("/img-c.jpg"));
        }
    }

    @Test
    public void confirmedDeleteReturnsTheCurrentPosition() {
        ImageViewerActivity viewer = openViewer(false, true);
        assertTrue(shadowOf(viewer).getOptionsMenu().findItem(R.id.action_delete).isVisible());
        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        idle();
        DialogFragment confirm = (DialogFragment) viewer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialogFragment).findFirst().get();
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // The result carries the deleted position, 2 here; the default of -1 makes a missing extra
        // fail the assert.
        assertEquals(2, shadowOf(viewer).getResultIntent().getIntExtra(ImageViewerActivity.DELETE_ITEM_POSITION, -1));
    }

    private PhotoView showImage(Bundle args) {
        HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so getView already returns the inflated view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(R.id.imageview);
    }

    @Test
    public void imagePageLoadsByIdOrByUrlWithItsThumbnail() throws Exception {
        Map<String, byte[]> bodies = new HashMap<>();
        try (LocalServer server = serve(bodies)) {
            Bundle byId = new Bundle();
            byId.putString(ImageFragment.EXTRA_IMAGE_ID, "abc");
            PhotoView photo = showImage(byId);
            // An image loaded by id allows zooming up to 10 times and is fetched from
            // "/v1/images/abc?size=large" on the configured server.
            assertEquals(10f, photo.getMaximumScale(), 0f);
            await(() -> server.requests.contains("/v1/images/abc?size=large"));

            Bundle byUrl = new Bundle();
            byUrl.putString(ImageFragment.EXTRA_IMAGE_URL, server.url() + "/full.jpg");
            byUrl.putString(ImageFragment.EXTRA_IMAGE_THUMBNAIL_URL, server.url() + "/thumb.jpg");
            showImage(byUrl);
            // An image given by URL requests both the full image and its thumbnail; the server has
            // no bodies, so only the recorded requests are checked.
            await(() -> server.requests.containsAll(Arrays.asList("/full.jpg", "/thumb.jpg")));
        }
    }

    @Test
    public void cardPagerFollowsItsComponents() {
        FragmentManager fragments = Robolectric.buildActivity(HomeActivity2.class).setup().get().getSupportFragmentManager();
        // The attachment JSON gives the name and size read back from position 0.
        ComponentDB withImage = new ComponentDB("c1", "u1",
                new ComponentDataDB("img-1", "{\"name\":\"plan.png\",\"mimeType\":\"image/png\",\"size\":42}"));
        ComponentDB empty = new ComponentDB("c2", "u2", null);
        ComponentDB duplicate = new ComponentDB("c1", "u3", new ComponentDataDB("img-3", null));
        CardImageViewerPagerAdapter adapter = new CardImageViewerPagerAdapter(fragments, Arrays.asList(withImage, empty, duplicate));

        // Each component gets a page, including the one with no data and the one repeating id
        // "c1".
        assertEquals(3, adapter.getCount());
        assertEquals("img-1", adapter.getItem(0).getArguments().getString(ImageFragment.EXTRA_IMAGE_ID));
        // A component without data yields "" as both its image id and image key, while its creator
        // id still comes from the component.
        assertEquals("", adapter.getItem(1).getArguments().getString(ImageFragment.EXTRA_IMAGE_ID));
        assertEquals("", adapter.getCurrentImageKey(1));
        assertEquals("u2", adapter.getCurrentCreatorId(1));
        assertEquals("plan.png", adapter.getCurrentAttachment(0).getName());
        assertEquals(42, adapter.getCurrentAttachment(0).getSize());
        // Data with no JSON yields a null attachment.
        assertEquals(null, adapter.getCurrentAttachment(2));
        // For the repeated id "c1" the first position, 0, is returned, and an unknown id also
        // gives 0.
        assertEquals(0, adapter.getPositionBySubComponentId("c1"));
        assertEquals(1, adapter.getPositionBySubComponentId("c2"));
        assertEquals(0, adapter.getPositionBySubComponentId("none"));
        assertNotNull(adapter.getCurrentComponent(2));
    }
}
