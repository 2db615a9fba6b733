/*
 * View binding for item_markdown_table_cell_sent, a layout whose root is a single TextView, so the
 * root and the textView field are the same view. Inflation builds the view detached and adds it to
 * the parent only on request. bind does no child lookup; it only checks and casts the root.
 */
package com.syvavia.eko.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvavia.eko.R;

public final class ItemMarkdownTableCellSentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemMarkdownTableCellSentBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkdownTableCellSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkdownTableCellSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_markdown_table_cell_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkdownTableCellSentBinding bind(@NonNull View rootView) {
    // A null rootView is rejected with a NullPointerException naming the argument, since the
    // @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextView.
    TextView textView = (TextView) rootView;

    return new ItemMarkdownTableCellSentBinding((TextView) rootView, textView);
  }
}
