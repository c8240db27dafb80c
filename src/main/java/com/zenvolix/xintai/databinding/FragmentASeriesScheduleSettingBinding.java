/*
 * Wraps the schedule setting layout, whose binding holds only its LinearLayout root and no child
 * views. inflate inflates the layout and passes the root to bind, which only checks for null and
 * casts.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class FragmentASeriesScheduleSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentASeriesScheduleSettingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentASeriesScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentASeriesScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_a_series_schedule_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentASeriesScheduleSettingBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id message; a null root fails here with the
    // parameter name alone.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentASeriesScheduleSettingBinding((LinearLayout) rootView);
  }
}
