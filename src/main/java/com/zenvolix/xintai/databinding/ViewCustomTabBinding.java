/*
 * Binds the view_custom_tab layout, whose root is a ConstraintLayout, to typed references for
 * count, the large and small tab texts and tabIndicator. Both inflate overloads end in bind. bind
 * searches for the four children in declaration order and throws on the first one absent, so a
 * returned binding has no null field.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewCustomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView largeTabText;

  @NonNull
  public final TextView smallTabText;

  @NonNull
  public final View tabIndicator;

  private ViewCustomTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull TextView largeTabText, @NonNull TextView smallTabText,
      @NonNull View tabIndicator) {
    this.rootView = rootView;
    this.count = count;
    this.largeTabText = largeTabText;
    this.smallTabText = smallTabText;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_tab, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent. The inflate call
      // above passed false, so the view is not added twice.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTabBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path, with id still
    // holding the ID of the view that was not found.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.largeTabText;
      TextView largeTabText = ViewBindings.findChildViewById(rootView, id);
      if (largeTabText == null) {
        break missingId;
      }

      id = R.id.smallTabText;
      TextView smallTabText = ViewBindings.findChildViewById(rootView, id);
      if (smallTabText == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new ViewCustomTabBinding((ConstraintLayout) rootView, count, largeTabText,
          smallTabText, tabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
