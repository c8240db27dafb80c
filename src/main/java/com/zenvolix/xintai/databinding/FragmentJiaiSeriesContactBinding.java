/*
 * Binds the contact layout to a holder exposing its root LinearLayout, a RecyclerView and the save
 * TextView. Both inflate overloads end in bind, which checks both children before calling the
 * private constructor.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentJiaiSeriesContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final TextView saveSetting;

  private FragmentJiaiSeriesContactBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contactRecyclerView, @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.contactRecyclerView = contactRecyclerView;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiaiSeriesContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiaiSeriesContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the false flag makes the result the layout's own
    // root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_jiai_series_contact, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiaiSeriesContactBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contactRecyclerView;
      RecyclerView contactRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactRecyclerView == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentJiaiSeriesContactBinding((LinearLayout) rootView, contactRecyclerView,
          saveSetting);
    }
    // The reported id is the first one not found; with the RecyclerView present and the save view
    // absent, the message names a resource of the form package:id/saveSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
