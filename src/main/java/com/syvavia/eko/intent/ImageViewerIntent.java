/*
 * Builds and reads the extras that an image viewer screen is launched with: message ids, message
 * types, image URLs, a start position, and flags for deleting, view-only and dismissing on swipe.
 * The instance setters return this so calls can be chained. The static getters read the same keys
 * from a received Intent and fall back to an empty list, 0 or false when a key is absent.
 * Subclasses supply the target activity class through the protected constructor.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ImageViewerIntent extends EkoIntent {

  public static final String EXTRA_CAN_DELETE = EXTRA + "canDelete";

  private static final String EXTRA_MESSAGE_IDS = EXTRA + "message.ids";
  private static final String EXTRA_MESSAGE_TYPES = EXTRA + "message.types";
  private static final String EXTRA_IMAGE_URLS = EXTRA + "image.urls";
  private static final String EXTRA_START_POSITION = EXTRA + "start.position";
  private static final String EXTRA_VIEW_ONLY = EXTRA + "viewOnly";
  private static final String EXTRA_DISMISS_ON_SWIPE = EXTRA + "dismiss_on_swipe";

  protected ImageViewerIntent(Context context, Class<?> clss) {
    super(context, clss);
  }

  /**
   * Collects URLs across add calls, and each add re-puts the whole list under the URL key. After
   * add("a") and then add(List.of("b","c")), the extra holds a, b, c in that order.
   */
  private ArrayList<String> mImageUrls = new ArrayList<>();

  public static boolean getViewOnly(Intent intent) {
    return intent.getBooleanExtra(EXTRA_VIEW_ONLY, false);
  }

  public static boolean getDismissOnSwipe(Intent intent) {
    return intent.getBooleanExtra(EXTRA_DISMISS_ON_SWIPE, false);
  }

  /**
   * Copies into an ArrayList because putStringArrayListExtra accepts only that type, so callers
   * can pass any List.
   */
  public ImageViewerIntent addIds(List<String> ids) {
    putStringArrayListExtra(EXTRA_MESSAGE_IDS, Lists.newArrayList(ids));
    return this;
  }

  public ImageViewerIntent addTypes(List<String> types) {
    putStringArrayListExtra(EXTRA_MESSAGE_TYPES, Lists.newArrayList(types));
    return this;
  }

  public ImageViewerIntent add(String url) {
    mImageUrls.add(url);
    putStringArrayListExtra(EXTRA_IMAGE_URLS, mImageUrls);
    return this;
  }

  public ImageViewerIntent add(Collection<String> urls) {
    mImageUrls.addAll(urls);
    putStringArrayListExtra(EXTRA_IMAGE_URLS, mImageUrls);
    return this;
  }

  public ImageViewerIntent startAt(int at) {
    putExtra(EXTRA_START_POSITION, at);
    return this;
  }

  public ImageViewerIntent canDelete(boolean canDelete) {
    putExtra(EXTRA_CAN_DELETE, canDelete);
    return this;
  }

  /**
   * Never returns null, because a missing extra yields a new empty list. getTypes and getImageUrls
   * follow the same rule.
   */
  public static List<String> getIds(Intent intent) {
    ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_MESSAGE_IDS);
    if (ids != null) {
      return ids;
    }
    return new ArrayList<>();
  }

  public static List<String> getTypes(Intent intent) {
    ArrayList<String> types = intent.getStringArrayListExtra(EXTRA_MESSAGE_TYPES);
    if (types != null) {
      return types;
    }
    return new ArrayList<>();
  }

  public static List<String> getImageUrls(Intent intent) {
    ArrayList<String> urls = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS);
    if (urls != null) {
      return urls;
    }
    return new ArrayList<>();
  }

  public static int getStartPosition(Intent intent) {
    return intent.getIntExtra(EXTRA_START_POSITION, 0);
  }

  public ImageViewerIntent viewOnly(Boolean viewOnly) {
    putExtra(EXTRA_VIEW_ONLY, viewOnly);
    return this;
  }

  public ImageViewerIntent dismissOnSwipe(Boolean dismissOnSwipe) {
    putExtra(EXTRA_DISMISS_ON_SWIPE, dismissOnSwipe);
    return this;
  }

}
