/*
 * Binds the fragment_w_series_contact layout, rooted in a LinearLayout, to a RecyclerView and a
 * save TextView. Both inflate overloads inflate the layout and route its root through bind. Bind
 * checks each child by id before the private constructor stores it, so instances exist only when
 * the whole layout is present.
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

public final class FragmentWSeriesContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final TextView saveSetting;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private FragmentWSeriesContactBinding(@NonNull LinearLayout rootView,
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
  public static FragmentWSeriesContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWSeriesContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only provides layout parameters; the addView below attaches on
    // request and fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_w_series_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWSeriesContactBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookups run in the order contactRecyclerView, then saveSetting, and id tracks the
      // current one. If the RecyclerView is missing, saveSetting is not searched and the error
      // names contactRecyclerView.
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

      // The cast assumes a LinearLayout root; another type throws ClassCastException.
      return new FragmentWSeriesContactBinding((LinearLayout) rootView, contactRecyclerView,
          saveSetting);
    }
    // Reports the last id tried by its full resource name, so the error identifies exactly which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
