/*
 * Binds a list row whose root is a SwipeMenuLayout holding two text views and an image control.
 * Both inflate overloads inflate the layout detached, optionally attach it, and call bind, which
 * looks up dateTime, del_device and weight by id. The swipeMenuLayout field is not looked up at
 * all. It is the root view itself, so the field and getRoot return the same object.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.SwipeMenuLayout;

public final class ItemRvWeightItemWithDeleteBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView delDevice;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView weight;

  private ItemRvWeightItemWithDeleteBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull TextView dateTime, @NonNull ImageView delDevice,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView weight) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.delDevice = delDevice;
    this.swipeMenuLayout = swipeMenuLayout;
    this.weight = weight;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWeightItemWithDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWeightItemWithDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_rv_weight_item_with_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWeightItemWithDeleteBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.del_device;
      ImageView delDevice = ViewBindings.findChildViewById(rootView, id);
      if (delDevice == null) {
        break missingId;
      }

      // The root is cast in the middle of the search, so a root that is not a SwipeMenuLayout
      // throws ClassCastException here, before weight is checked.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // rootView and swipeMenuLayout are both this same cast root.
      return new ItemRvWeightItemWithDeleteBinding((SwipeMenuLayout) rootView, dateTime, delDevice,
          swipeMenuLayout, weight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
