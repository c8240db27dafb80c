/*
 * Binds the views of the fragment_f_series_spo2h layout to typed fields so callers do not repeat
 * id lookups. Both inflate overloads end in bind, and callers may also pass an existing root view
 * to bind directly. bind resolves six child views by id and builds the binding only when all of
 * them are found. Otherwise it throws with the missing id's resource name. The object holds only
 * final references plus the LinearLayout root that getRoot returns.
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

public final class FragmentFSeriesSpo2hBinding implements ViewBinding {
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
   * Private so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentFSeriesSpo2hBinding(@NonNull LinearLayout rootView,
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
  public static FragmentFSeriesSpo2hBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFSeriesSpo2hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the inflater use the parent for
    // layout parameters and leaves attaching to the next step. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_f_series_spo2h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFSeriesSpo2hBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skips the remaining lookups and reaches the throw
    // below with id still set to the failed lookup. For example, a missing alertValue leaves id as
    // R.id.alertValue, and measureNow, reset, rulerLayout and saveSetting are never searched.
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentFSeriesSpo2hBinding((LinearLayout) rootView, alertRulerView, alertValue,
          measureNow, reset, rulerLayout, saveSetting);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message ends in
    // something like id/alertValue rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
