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

public final class FragmentJiaiSeriesSpo2hBinding implements ViewBinding {
  /**
   * The root is stored privately and handed out by getRoot. It is a LinearLayout because bind
   * casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RulerView alertRulerView;

  @NonNull
  public final TextView alertValue;

  @NonNull
  public final TextView measureNow;

  @NonNull
  public final TextView reset;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final TextView saveSetting;

  /**
   * Private, so bind is the only way to create an instance. It runs only after every view argument
   * has been found non-null.
   */
  private FragmentJiaiSeriesSpo2hBinding(@NonNull LinearLayout rootView,
      @NonNull RulerView alertRulerView, @NonNull TextView alertValue,
      @NonNull TextView measureNow, @NonNull TextView reset, @NonNull FrameLayout rulerLayout,
      @NonNull TextView saveSetting) {
    this.rootView = rootView;
    this.alertRulerView = alertRulerView;
    this.alertValue = alertValue;
    this.measureNow = measureNow;
    this.reset = reset;
    this.rulerLayout = rulerLayout;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiaiSeriesSpo2hBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent. Root layout attributes from the XML are
    // therefore not applied, and the returned view is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiaiSeriesSpo2hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when a parent is given, so the parent only shapes layout
    // parameters. The explicit addView below does the attaching, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_jiai_series_spo2h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiaiSeriesSpo2hBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. A break therefore carries the failing ID out of the
    // block; for example, a missing reset view leaves id equal to R.id.reset.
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

      id = R.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups. A root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new FragmentJiaiSeriesSpo2hBinding((LinearLayout) rootView, alertRulerView, alertValue,
          measureNow, reset, rulerLayout, saveSetting);
    }
    // Resolves the ID to its resource name for the message and throws NullPointerException instead
    // of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
