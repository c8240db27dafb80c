/*
 * Wraps the fragment_s_series_weather layout and gives typed access to an all-day container, a
 * city name label and a Material switch under a LinearLayout root. Both inflate overloads end in
 * bind, which looks up the three views in a fixed order and stops at the first one that is absent.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSSeriesWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allDayLayout;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final SwitchMaterial functionToggle;

  private FragmentSSeriesWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allDayLayout, @NonNull TextView cityName,
      @NonNull SwitchMaterial functionToggle) {
    this.rootView = rootView;
    this.allDayLayout = allDayLayout;
    this.cityName = cityName;
    this.functionToggle = functionToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSSeriesWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSSeriesWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only contributes layout params here. Attachment happens in the next
    // step, so bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_s_series_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSSeriesWeatherBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Labelled so that each failed lookup can jump straight to the shared error path below.
    missingId: {
      id = R.id.allDayLayout;
      LinearLayout allDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (allDayLayout == null) {
        break missingId;
      }

      id = R.id.cityName;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.functionToggle;
      // Typed as SwitchMaterial, so a view with this id of an incompatible type fails with a
      // ClassCastException at the assignment instead of returning null.
      SwitchMaterial functionToggle = ViewBindings.findChildViewById(rootView, id);
      if (functionToggle == null) {
        break missingId;
      }

      return new FragmentSSeriesWeatherBinding((LinearLayout) rootView, allDayLayout, cityName,
          functionToggle);
    }
    // Example: if cityName is missing, id holds R.id.cityName and the exception text ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
