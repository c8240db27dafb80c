package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds R.layout.item_rv_submodule_heart_rate, the submodule row with a LineChart in addition to
 * the shared text and icon views.
 */
public final class ItemRvSubmoduleHeartRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subModuleData1;

  @NonNull
  public final TextView subModuleData2;

  @NonNull
  public final LineChart subModuleHeartChart;

  @NonNull
  public final ImageView subModuleIcon;

  @NonNull
  public final TextView subModuleName;

  @NonNull
  public final TextView subModuleRiskContent;

  @NonNull
  public final TextView subModuleTime;

  private ItemRvSubmoduleHeartRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subModuleData1, @NonNull TextView subModuleData2,
      @NonNull LineChart subModuleHeartChart, @NonNull ImageView subModuleIcon,
      @NonNull TextView subModuleName, @NonNull TextView subModuleRiskContent,
      @NonNull TextView subModuleTime) {
    this.rootView = rootView;
    this.subModuleData1 = subModuleData1;
    this.subModuleData2 = subModuleData2;
    this.subModuleHeartChart = subModuleHeartChart;
    this.subModuleIcon = subModuleIcon;
    this.subModuleName = subModuleName;
    this.subModuleRiskContent = subModuleRiskContent;
    this.subModuleTime = subModuleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSubmoduleHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSubmoduleHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.item_rv_submodule_heart_rate, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSubmoduleHeartRateBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // Checks stop at the first missing id in field order, and that id is the one reported below.
    missingId: {
      id = R.id.sub_module_data_1;
      TextView subModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData1 == null) {
        break missingId;
      }

      id = R.id.sub_module_data_2;
      TextView subModuleData2 = ViewBindings.findChildViewById(rootView, id);
      if (subModuleData2 == null) {
        break missingId;
      }

      id = R.id.sub_module_heart_chart;
      // The view with this id must be a LineChart from the charting library in the layout, or the
      // assignment fails.
      LineChart subModuleHeartChart = ViewBindings.findChildViewById(rootView, id);
      if (subModuleHeartChart == null) {
        break missingId;
      }

      id = R.id.sub_module_icon;
      ImageView subModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subModuleIcon == null) {
        break missingId;
      }

      id = R.id.sub_module_name;
      TextView subModuleName = ViewBindings.findChildViewById(rootView, id);
      if (subModuleName == null) {
        break missingId;
      }

      id = R.id.sub_module_risk_content;
      TextView subModuleRiskContent = ViewBindings.findChildViewById(rootView, id);
      if (subModuleRiskContent == null) {
        break missingId;
      }

      id = R.id.sub_module_time;
      TextView subModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (subModuleTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ItemRvSubmoduleHeartRateBinding((ConstraintLayout) rootView, subModuleData1,
          subModuleData2, subModuleHeartChart, subModuleIcon, subModuleName, subModuleRiskContent,
          subModuleTime);
    }
    // The id is resolved to its resource name so the failure message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
