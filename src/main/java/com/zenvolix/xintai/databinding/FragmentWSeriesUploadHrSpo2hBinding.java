/*
 * Binds the fragment_w_series_upload_hr_spo2h layout under a LinearLayout root. It holds three
 * RulerViews, the labels beside them, three FrameLayout ruler containers, the measureNow, reset
 * and saveSetting text views, and a nested ViewMeasureSettingBinding for the measureLayout
 * container. Both inflate methods end in bind, which resolves the thirteen children in a fixed
 * order and throws on the first one that is absent. The finished binding is immutable: every field
 * is final and set once by the private constructor.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;

public final class FragmentWSeriesUploadHrSpo2hBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RulerView alertRulerView;

  @NonNull
  public final TextView alertValue;

  @NonNull
  public final TextView highAlertValue;

  @NonNull
  public final RulerView highValueRulerView;

  @NonNull
  public final TextView lowAlertValue;

  @NonNull
  public final RulerView lowValueRulerView;

  /**
   * Holds a nested binding object built from the measureLayout container, not the container view
   * itself; the container is reached through that binding.
   */
  @NonNull
  public final ViewMeasureSettingBinding measureLayout;

  @NonNull
  public final TextView measureNow;

  @NonNull
  public final TextView reset;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final FrameLayout rulerLayout2;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final FrameLayout spo2hRulerLayout;

  /**
   * Private so that instances only come from bind, which has checked every argument for null
   * before calling this.
   */
  private FragmentWSeriesUploadHrSpo2hBinding(@NonNull LinearLayout rootView,
      @NonNull RulerView alertRulerView, @NonNull TextView alertValue,
      @NonNull TextView highAlertValue, @NonNull RulerView highValueRulerView,
      @NonNull TextView lowAlertValue, @NonNull RulerView lowValueRulerView,
      @NonNull ViewMeasureSettingBinding measureLayout, @NonNull TextView measureNow,
      @NonNull TextView reset, @NonNull FrameLayout rulerLayout, @NonNull FrameLayout rulerLayout2,
      @NonNull TextView saveSetting, @NonNull FrameLayout spo2hRulerLayout) {
    this.rootView = rootView;
    this.alertRulerView = alertRulerView;
    this.alertValue = alertValue;
    this.highAlertValue = highAlertValue;
    this.highValueRulerView = highValueRulerView;
    this.lowAlertValue = lowAlertValue;
    this.lowValueRulerView = lowValueRulerView;
    this.measureLayout = measureLayout;
    this.measureNow = measureNow;
    this.reset = reset;
    this.rulerLayout = rulerLayout;
    this.rulerLayout2 = rulerLayout2;
    this.saveSetting = saveSetting;
    this.spo2hRulerLayout = spo2hRulerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWSeriesUploadHrSpo2hBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWSeriesUploadHrSpo2hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root; the root is
    // added to parent manually afterwards only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_w_series_upload_hr_spo2h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWSeriesUploadHrSpo2hBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; on any break it still holds the id that returned null,
    // which the error path below turns into a name.
    int id;
    missingId: {
      id = R.id.alertRulerView;
      RulerView alertRulerView = ViewBindings.findChildViewById(rootView, id);
      if (alertRulerView == null) {
        break missingId;
      }

      id = R.id.alertValue;
      TextView alertValue = ViewBindings.findChildViewById(rootView, id);
      if (alertValue == null) {
        break missingId;
      }

      id = R.id.highAlertValue;
      TextView highAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (highAlertValue == null) {
        break missingId;
      }

      id = R.id.highValueRulerView;
      RulerView highValueRulerView = ViewBindings.findChildViewById(rootView, id);
      if (highValueRulerView == null) {
        break missingId;
      }

      id = R.id.lowAlertValue;
      TextView lowAlertValue = ViewBindings.findChildViewById(rootView, id);
      if (lowAlertValue == null) {
        break missingId;
      }

      id = R.id.lowValueRulerView;
      RulerView lowValueRulerView = ViewBindings.findChildViewById(rootView, id);
      if (lowValueRulerView == null) {
        break missingId;
      }

      id = R.id.measureLayout;
      // Fetched as a plain View because only the nested binding needs it; its own type is not
      // checked here.
      View measureLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. id is still
      // R.id.measureLayout during this call, but the missingId path below only reports failed
      // lookups in this method, not anything that call rejects.
      ViewMeasureSettingBinding binding_measureLayout = ViewMeasureSettingBinding.bind(measureLayout);

      id = R.id.measureNow;
      TextView measureNow = ViewBindings.findChildViewById(rootView, id);
      if (measureNow == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.rulerLayout2;
      FrameLayout rulerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout2 == null) {
        break missingId;
      }

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // Last lookup: if only spo2hRulerLayout is missing, the twelve views found before it are
      // discarded and the message names spo2hRulerLayout.
      id = R.id.spo2hRulerLayout;
      FrameLayout spo2hRulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spo2hRulerLayout == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; if it is not, ClassCastException is
      // thrown here after every lookup has already succeeded.
      return new FragmentWSeriesUploadHrSpo2hBinding((LinearLayout) rootView, alertRulerView,
          alertValue, highAlertValue, highValueRulerView, lowAlertValue, lowValueRulerView,
          binding_measureLayout, measureNow, reset, rulerLayout, rulerLayout2, saveSetting,
          spo2hRulerLayout);
    }
    // The numeric id is turned into its resource name so the NullPointerException message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
