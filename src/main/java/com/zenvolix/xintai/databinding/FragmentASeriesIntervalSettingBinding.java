/*
 * Binds the interval setting layout, holding its LinearLayout root, a RulerView, a value TextView
 * and a save TextView in final fields. Inflation always ends in bind, which checks the three
 * children in a fixed order. If one is missing, bind throws a NullPointerException naming the
 * first absent view, so a returned binding has every field set.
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
import com.zenvolix.xintai.view.RulerView;

public final class FragmentASeriesIntervalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RulerView intervalRulerView;

  @NonNull
  public final TextView intervalValue;

  @NonNull
  public final TextView saveSetting;

  private FragmentASeriesIntervalSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RulerView intervalRulerView, @NonNull TextView intervalValue,
      @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.intervalRulerView = intervalRulerView;
    this.intervalValue = intervalValue;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentASeriesIntervalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentASeriesIntervalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for LayoutParams; attaching by addView keeps the
    // returned view the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_a_series_interval_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentASeriesIntervalSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is intervalRulerView, intervalValue, saveSetting; if the last two are both
      // missing, only intervalValue is reported because the first break ends the block.
      id = R.id.intervalRulerView;
      RulerView intervalRulerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalRulerView == null) {
        break missingId;
      }

      id = R.id.intervalValue;
      TextView intervalValue = ViewBindings.findChildViewById(rootView, id);
      if (intervalValue == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      return new FragmentASeriesIntervalSettingBinding((LinearLayout) rootView, intervalRulerView,
          intervalValue, saveSetting);
    }
    // getResourceName yields the package-qualified name for id, so the message shows a readable
    // name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
