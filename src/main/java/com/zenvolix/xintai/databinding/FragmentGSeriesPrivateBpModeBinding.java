/*
 * Binds R.layout.fragment_g_series_private_bp_mode, exposing nine children as final fields. They
 * are a bpLayout and a modeSelectLayout, texts named bpMode, bpPrivateSetting, systolic, diastolic
 * and measureNow, and one RulerView each for systolic and diastolic. The inflate overloads build
 * the tree and pass its root to bind. bind resolves the ids one after another and returns a
 * populated instance or throws on the first absent id.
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

public final class FragmentGSeriesPrivateBpModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bpLayout;

  @NonNull
  public final TextView bpMode;

  @NonNull
  public final TextView bpPrivateSetting;

  @NonNull
  public final TextView diastolic;

  /**
   * The two rulers are separate views with separate ids; nothing here links diastolicRulerView to
   * systolicRulerView or to the diastolic text.
   */
  @NonNull
  public final RulerView diastolicRulerView;

  @NonNull
  public final TextView measureNow;

  @NonNull
  public final LinearLayout modeSelectLayout;

  @NonNull
  public final TextView systolic;

  @NonNull
  public final RulerView systolicRulerView;

  private FragmentGSeriesPrivateBpModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bpLayout, @NonNull TextView bpMode, @NonNull TextView bpPrivateSetting,
      @NonNull TextView diastolic, @NonNull RulerView diastolicRulerView,
      @NonNull TextView measureNow, @NonNull LinearLayout modeSelectLayout,
      @NonNull TextView systolic, @NonNull RulerView systolicRulerView) {
    this.rootView = rootView;
    this.bpLayout = bpLayout;
    this.bpMode = bpMode;
    this.bpPrivateSetting = bpPrivateSetting;
    this.diastolic = diastolic;
    this.diastolicRulerView = diastolicRulerView;
    this.measureNow = measureNow;
    this.modeSelectLayout = modeSelectLayout;
    this.systolic = systolic;
    this.systolicRulerView = systolicRulerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGSeriesPrivateBpModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGSeriesPrivateBpModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false plus a manual addView keeps one route into bind; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_g_series_private_bp_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGSeriesPrivateBpModeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Order is alphabetical by id, so diastolic views are checked before systolic ones; if both
    // rulers are absent the error names diastolicRulerView.
    missingId: {
      id = R.id.bpLayout;
      LinearLayout bpLayout = ViewBindings.findChildViewById(rootView, id);
      if (bpLayout == null) {
        break missingId;
      }

      id = R.id.bpMode;
      TextView bpMode = ViewBindings.findChildViewById(rootView, id);
      if (bpMode == null) {
        break missingId;
      }

      id = R.id.bpPrivateSetting;
      TextView bpPrivateSetting = ViewBindings.findChildViewById(rootView, id);
      if (bpPrivateSetting == null) {
        break missingId;
      }

      id = R.id.diastolic;
      TextView diastolic = ViewBindings.findChildViewById(rootView, id);
      if (diastolic == null) {
        break missingId;
      }

      id = R.id.diastolicRulerView;
      // A view of another type under this id throws ClassCastException on assignment instead of
      // taking the break.
      RulerView diastolicRulerView = ViewBindings.findChildViewById(rootView, id);
      if (diastolicRulerView == null) {
        break missingId;
      }

      id = R.id.measureNow;
      TextView measureNow = ViewBindings.findChildViewById(rootView, id);
      if (measureNow == null) {
        break missingId;
      }

      id = R.id.modeSelectLayout;
      LinearLayout modeSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeSelectLayout == null) {
        break missingId;
      }

      id = R.id.systolic;
      TextView systolic = ViewBindings.findChildViewById(rootView, id);
      if (systolic == null) {
        break missingId;
      }

      id = R.id.systolicRulerView;
      RulerView systolicRulerView = ViewBindings.findChildViewById(rootView, id);
      if (systolicRulerView == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root must be a LinearLayout for the cast.
      return new FragmentGSeriesPrivateBpModeBinding((LinearLayout) rootView, bpLayout, bpMode,
          bpPrivateSetting, diastolic, diastolicRulerView, measureNow, modeSelectLayout, systolic,
          systolicRulerView);
    }
    // For instance, if only measureNow is absent, the five earlier lookups pass, id equals
    // R.id.measureNow here, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
