/*
 * Holds the views of the item_rv_marital_info row, a LinearLayout with a title, a subtitle and an
 * image button, removeMaritalInfo. The inflate overloads produce the root and pass it to bind,
 * which can also take any root already inflated from this layout. bind finds the three children by
 * id in order. It either returns a binding with every field set or throws a NullPointerException
 * naming the first missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvMaritalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maritalSubTitle;

  @NonNull
  public final TextView maritalTitle;

  /**
   * An ImageButton is clickable and focusable by default; any click handling is attached by
   * whoever holds the binding.
   */
  @NonNull
  public final ImageButton removeMaritalInfo;

  private ItemRvMaritalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView maritalSubTitle, @NonNull TextView maritalTitle,
      @NonNull ImageButton removeMaritalInfo) {
    this.rootView = rootView;
    this.maritalSubTitle = maritalSubTitle;
    this.maritalTitle = maritalTitle;
    this.removeMaritalInfo = removeMaritalInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvMaritalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMaritalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root's layout attributes become the
    // parent's LayoutParams without adding the row yet.
    View root = inflater.inflate(R.layout.item_rv_marital_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMaritalInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.maritalSubTitle;
      TextView maritalSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (maritalSubTitle == null) {
        break missingId;
      }

      id = R.id.maritalTitle;
      TextView maritalTitle = ViewBindings.findChildViewById(rootView, id);
      if (maritalTitle == null) {
        break missingId;
      }

      id = R.id.removeMaritalInfo;
      // Typed as ImageButton, so a different view class at this id makes the assignment throw
      // ClassCastException before the null check runs.
      ImageButton removeMaritalInfo = ViewBindings.findChildViewById(rootView, id);
      if (removeMaritalInfo == null) {
        break missingId;
      }

      return new ItemRvMaritalInfoBinding((LinearLayout) rootView, maritalSubTitle, maritalTitle,
          removeMaritalInfo);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
