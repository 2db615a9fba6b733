/*
 * View binding for the item_bot_table layout, whose root is itself a HorizontalScrollView holding
 * a TableLayout. Both inflate overloads inflate without attaching, then add the root to the parent
 * themselves when asked, before bind checks for the table child. The root is exposed twice, as
 * getRoot() and as horizontalScrollView, because the scroll view is the root.
 */
package com.syvavia.eko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvavia.eko.R;

public final class ItemBotTableBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TableLayout tableLayout;

  private ItemBotTableBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull TableLayout tableLayout) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps the returned view the new layout
    // root; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.item_bot_table, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotTableBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout root is not a HorizontalScrollView.
    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) rootView;

    TableLayout tableLayout = ViewBindings.findChildViewById(rootView, R.id.tableLayout);
    // A layout without R.id.tableLayout fails at once, with the resource's full name in the
    // message.
    if (tableLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tableLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemBotTableBinding((HorizontalScrollView) rootView, horizontalScrollView,
        tableLayout);
  }
}
