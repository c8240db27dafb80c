/*
 * Gives typed access to the views of the layout LayoutIds.fragment_m3_hr_setting: an app bar, two
 * ruler views, two buttons and a measure-set view. inflate builds the view tree and passes it to
 * bind. bind looks up six children by id and constructs the binding only if all six are present.
 * Otherwise it throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolix.xintai.view.AlertRulerView;
import com.zenvolix.xintai.view.DetectMeasureSetView;
import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class M3HrSettingBinding implements ViewBinding {
  /**
   * Filled by a cast in bind, so the root of the layout must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LmAppBar lmAppBar;

  /**
   * maxRulerView and minRulerView share the AlertRulerView type. Only their ids tell them apart,
   * so swapping the two in the constructor call would still compile.
   */
  @NonNull
  public final AlertRulerView maxRulerView;

  @NonNull
  public final MaterialButton measureNow;

  @NonNull
  public final DetectMeasureSetView measureSet;

  @NonNull
  public final AlertRulerView minRulerView;

  @NonNull
  public final MaterialButton saveSetting;

  /**
   * The arguments are positional and several share a type: two AlertRulerViews and two
   * MaterialButtons. bind passes them in declaration order.
   */
  public M3HrSettingBinding(@NonNull LinearLayout root, @NonNull LmAppBar lmAppBar,
      @NonNull AlertRulerView maxRulerView, @NonNull MaterialButton measureNow,
      @NonNull DetectMeasureSetView measureSet, @NonNull AlertRulerView minRulerView,
      @NonNull MaterialButton saveSetting) {
    this.root = root;
    this.lmAppBar = lmAppBar;
    this.maxRulerView = maxRulerView;
    this.measureNow = measureNow;
    this.measureSet = measureSet;
    this.minRulerView = minRulerView;
    this.saveSetting = saveSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static M3HrSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent is used only for layout params. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View view = inflater.inflate(LayoutIds.fragment_m3_hr_setting, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static M3HrSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is assigned before each lookup, so after a break it holds the id that was not found. No
    // lookup after it runs.
    missingId: {
      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.maxRulerView;
      AlertRulerView maxRulerView = (AlertRulerView) ViewBindings.findChildViewById(rootView, id);
      if (maxRulerView == null) {
        break missingId;
      }

      id = ViewIds.measureNow;
      MaterialButton measureNow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (measureNow == null) {
        break missingId;
      }

      id = ViewIds.measureSet;
      DetectMeasureSetView measureSet = (DetectMeasureSetView) ViewBindings.findChildViewById(rootView, id);
      if (measureSet == null) {
        break missingId;
      }

      id = ViewIds.minRulerView;
      AlertRulerView minRulerView = (AlertRulerView) ViewBindings.findChildViewById(rootView, id);
      if (minRulerView == null) {
        break missingId;
      }

      id = ViewIds.saveSetting;
      MaterialButton saveSetting = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // Reached only when all six lookups return views. A root of another type than LinearLayout
      // fails this cast with a ClassCastException.
      return new M3HrSettingBinding((LinearLayout) rootView, lmAppBar, maxRulerView, measureNow,
          measureSet, minRulerView, saveSetting);
    }
    // Reports the resource name of the failing id. For example, if measureSet is missing, the
    // three lookups before it succeed and the exception names measureSet's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
