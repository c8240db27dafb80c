/*
 * Binds one row of the blood-fats history list: a LinearLayout root holding a SwipeMenuLayout, a
 * delDevice ImageView, and TextViews for dateTime, hdlValue, ldlValue and totalValue. inflate
 * builds the tree and hands it to bind. bind resolves all six children by id and throws a
 * NullPointerException naming the first that is absent. The constructor is private, so bind is the
 * only way to get an instance, and every public field is non-null once one exists.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.SwipeMenuLayout;

public final class ItemRvBloodFatsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView delDevice;

  @NonNull
  public final TextView hdlValue;

  @NonNull
  public final TextView ldlValue;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView totalValue;

  private ItemRvBloodFatsHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTime,
      @NonNull ImageView delDevice, @NonNull TextView hdlValue, @NonNull TextView ldlValue,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView totalValue) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.delDevice = delDevice;
    this.hdlValue = hdlValue;
    this.ldlValue = ldlValue;
    this.swipeMenuLayout = swipeMenuLayout;
    this.totalValue = totalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBloodFatsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBloodFatsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_rv_blood_fats_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBloodFatsHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the alphabetical order of the field names, so if hdlValue and totalValue are
    // both absent, the message names hdlValue.
    missingId: {
      // Each null result stores its id and breaks out of the labelled block to the throw; the
      // return is reached only when all six views exist.
      TextView dateTime = ViewBindings.findChildViewById(rootView, R.id.dateTime);
      if (dateTime == null) {
        id = R.id.dateTime;
        break missingId;
      }
      ImageView delDevice = ViewBindings.findChildViewById(rootView, R.id.delDevice);
      if (delDevice == null) {
        id = R.id.delDevice;
        break missingId;
      }
      TextView hdlValue = ViewBindings.findChildViewById(rootView, R.id.hdlValue);
      if (hdlValue == null) {
        id = R.id.hdlValue;
        break missingId;
      }
      TextView ldlValue = ViewBindings.findChildViewById(rootView, R.id.ldlValue);
      if (ldlValue == null) {
        id = R.id.ldlValue;
        break missingId;
      }
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, R.id.swipeMenuLayout);
      if (swipeMenuLayout == null) {
        id = R.id.swipeMenuLayout;
        break missingId;
      }
      TextView totalValue = ViewBindings.findChildViewById(rootView, R.id.totalValue);
      if (totalValue == null) {
        id = R.id.totalValue;
        break missingId;
      }
      // The arguments must follow the constructor's order: hdlValue, ldlValue and totalValue are
      // all TextViews, so a swap would compile and bind the wrong views.
      return new ItemRvBloodFatsHistoryBinding((LinearLayout) rootView, dateTime, delDevice,
          hdlValue, ldlValue, swipeMenuLayout, totalValue);
    }
    // getResourceName gives a package:id/name string, for example one ending in
    // id/swipeMenuLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
