/*
 * Wraps a LinearLayout-rooted layout with two radio buttons, ring and silent, and a saveSetting
 * text view. The inflate overloads inflate the layout and then call bind on its root. bind looks
 * up the three children in order and either returns an instance with all of them set or throws a
 * NullPointerException naming the first one absent.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentTwSeriesProfileModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton ring;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final RadioButton silent;

  private FragmentTwSeriesProfileModeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton ring, @NonNull TextView saveSetting, @NonNull RadioButton silent) {
    this.rootView = rootView;
    this.ring = ring;
    this.saveSetting = saveSetting;
    this.silent = silent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwSeriesProfileModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwSeriesProfileModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params, and attaching happens through addView
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tw_series_profile_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwSeriesProfileModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order is ring, saveSetting, then silent. If ring is absent, the other two are
      // never searched and ring is the view reported.
      id = R.id.ring;
      RadioButton ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = R.id.silent;
      RadioButton silent = ViewBindings.findChildViewById(rootView, id);
      if (silent == null) {
        break missingId;
      }

      // The unchecked cast assumes a LinearLayout root; any other root throws ClassCastException
      // instead of the missing-view error.
      return new FragmentTwSeriesProfileModeBinding((LinearLayout) rootView, ring, saveSetting,
          silent);
    }
    // For example, a layout lacking silent makes this message end in ":id/silent", because id was
    // last set to that view before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
