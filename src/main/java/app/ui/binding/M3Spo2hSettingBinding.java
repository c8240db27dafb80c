/*
 * Binds the fragment_m3_spo2h_setting layout: a LinearLayout root holding an LmAppBar, a
 * DetectMeasureSetView, an AlertRulerView, and buttons to measure now and to save the setting.
 * inflate builds the view tree and passes its root to bind, which looks up the five children by id
 * in a fixed order. All five must be found for a binding to be returned; the first absent one ends
 * the search with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.AlertRulerView;
import com.zenvolix.xintai.view.DetectMeasureSetView;
import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

public final class M3Spo2hSettingBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LmAppBar lmAppBar;

  @NonNull
  public final MaterialButton measureNow;

  @NonNull
  public final DetectMeasureSetView measureSet;

  @NonNull
  public final MaterialButton saveSetting;

  @NonNull
  public final AlertRulerView spo2hRulerView;

  public M3Spo2hSettingBinding(@NonNull LinearLayout root, @NonNull LmAppBar lmAppBar,
      @NonNull MaterialButton measureNow, @NonNull DetectMeasureSetView measureSet,
      @NonNull MaterialButton saveSetting, @NonNull AlertRulerView spo2hRulerView) {
    this.root = root;
    this.lmAppBar = lmAppBar;
    this.measureNow = measureNow;
    this.measureSet = measureSet;
    this.saveSetting = saveSetting;
    this.spo2hRulerView = spo2hRulerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static M3Spo2hSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects.
    // The optional attach below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_m3_spo2h_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M3Spo2hSettingBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw with id holding that
    // lookup's value. For example, a missing saveSetting leaves id at ViewIds.saveSetting, and
    // spo2hRulerView is never searched.
    missingId: {
      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.measureNow;
      MaterialButton measureNow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (measureNow == null) {
        break missingId;
      }

      id = ViewIds.measureSet;
      // A view under this id of any type other than DetectMeasureSetView fails the cast rather
      // than being reported as missing.
      DetectMeasureSetView measureSet = (DetectMeasureSetView) ViewBindings.findChildViewById(rootView, id);
      if (measureSet == null) {
        break missingId;
      }

      id = ViewIds.saveSetting;
      MaterialButton saveSetting = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      id = ViewIds.spo2hRulerView;
      AlertRulerView spo2hRulerView = (AlertRulerView) ViewBindings.findChildViewById(rootView, id);
      if (spo2hRulerView == null) {
        break missingId;
      }

      return new M3Spo2hSettingBinding((LinearLayout) rootView, lmAppBar, measureNow, measureSet,
          saveSetting, spo2hRulerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
