/*
 * Binds the iw36 SpO2 settings layout to typed fields: app bar, ruler view, measure-set view and
 * two buttons. inflate builds fragment_iw36_spo2h_setting, optionally attaches it to a parent and
 * calls bind. bind looks up five child ids in a fixed order and throws on the first one missing,
 * naming its resource. It casts the root to LinearLayout only once all five have been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.AlertRulerView;
import com.zenvolix.xintai.view.DetectMeasureSetView;
import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * iw36 SpO2 settings screen: app bar, alert ruler view, detect-measure set view,
 * "Measure now" and "Save" buttons.
 */
public final class Spo2hSettingBinding implements ViewBinding {
  public final LinearLayout root;

  public final LmAppBar appBar;
  public final AlertRulerView maxRulerView;
  public final MaterialButton measureNowButton;
  public final DetectMeasureSetView measureSetView;
  public final MaterialButton saveSettingButton;

  public Spo2hSettingBinding(
      LinearLayout root,
      LmAppBar appBar,
      AlertRulerView maxRulerView,
      MaterialButton measureNowButton,
      DetectMeasureSetView measureSetView,
      MaterialButton saveSettingButton) {
    this.root = root;
    this.appBar = appBar;
    this.maxRulerView = maxRulerView;
    this.measureNowButton = measureNowButton;
    this.measureSetView = measureSetView;
    this.saveSettingButton = saveSettingButton;
  }

  /**
   * Each lookup is nested inside the previous success. Adding a view means adding a field, a
   * constructor parameter and a level here, kept in constructor order.
   */
  public static Spo2hSettingBinding bind(View rootView) {
    // id always holds the id being looked up. If measureSet is missing, id equals
    // ViewIds.measureSet when the throw runs.
    int id = ViewIds.lmAppBar;
    LmAppBar appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = ViewIds.maxRulerView;
      AlertRulerView maxRulerView = ViewBindings.findChildViewById(rootView, id);
      if (maxRulerView != null) {
        id = ViewIds.measureNow;
        MaterialButton measureNowButton = ViewBindings.findChildViewById(rootView, id);
        if (measureNowButton != null) {
          id = ViewIds.measureSet;
          DetectMeasureSetView measureSetView = ViewBindings.findChildViewById(rootView, id);
          if (measureSetView != null) {
            id = ViewIds.saveSetting;
            MaterialButton saveSettingButton = ViewBindings.findChildViewById(rootView, id);
            if (saveSettingButton != null) {
              // measureNowButton and saveSettingButton share a type, so swapping them in this call
              // would compile and miswire the two buttons.
              return new Spo2hSettingBinding((LinearLayout) rootView, appBar, maxRulerView, measureNowButton, measureSetView, saveSettingButton);
            }
          }
        }
      }
    }
    // This is reached from any failed level. getResourceName turns the failing id into a name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static Spo2hSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. The explicit addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_iw36_spo2h_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    // This returns the LinearLayout that bind cast from its argument, which is the same view
    // inflate may have attached.
    return root;
  }
}
