/*
 * View binding for the item_markdown_table_block layout: a HorizontalScrollView root wrapping a
 * TableLayout with id table_layout. Inflation and attachment follow the same pattern as the other
 * bindings. bind looks the table up before the root cast, so a missing table is reported before a
 * wrong root type.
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

public final class ItemMarkdownTableBlockBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TableLayout tableLayout;

  private ItemMarkdownTableBlockBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TableLayout tableLayout) {
    this.rootView = rootView;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkdownTableBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkdownTableBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root even when it is added to parent
    // afterwards.
    View root = inflater.inflate(R.layout.item_markdown_table_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkdownTableBlockBinding bind(@NonNull View rootView) {
    // The search covers the root's children and their descendants, not the root itself.
    TableLayout tableLayout = ViewBindings.findChildViewById(rootView, R.id.table_layout);
    if (tableLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.table_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a HorizontalScrollView.
    return new ItemMarkdownTableBlockBinding((HorizontalScrollView) rootView, tableLayout);
  }
}
