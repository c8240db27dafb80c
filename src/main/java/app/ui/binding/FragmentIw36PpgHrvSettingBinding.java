/*
 * Binds the fragment_iw36_ppg_hrv_setting layout, a LinearLayout holding an app bar, a
 * DetectMeasureSetView and two MaterialButtons for measuring now and saving the setting. inflate
 * creates the view and bind resolves its four children in order, throwing with the resource name
 * of the first missing id, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvolix.xintai.view.DetectMeasureSetView;
import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class FragmentIw36PpgHrvSettingBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final LmAppBar lmAppBar;

  public final MaterialButton measureNow;

  public final DetectMeasureSetView measureSet;

  public final MaterialButton saveSetting;

  public FragmentIw36PpgHrvSettingBinding(LinearLayout root, LmAppBar lmAppBar,
      MaterialButton measureNow, DetectMeasureSetView measureSet, MaterialButton saveSetting) {
    this.rootView = root;
    this.lmAppBar = lmAppBar;
    this.measureNow = measureNow;
    this.measureSet = measureSet;
    this.saveSetting = saveSetting;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentIw36PpgHrvSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach, so the LinearLayout root comes back; addView below attaches it
    // when asked, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.fragment_iw36_ppg_hrv_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIw36PpgHrvSettingBinding bind(View rootView) {
    // Each child is looked up by id; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar;
      lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.measureNow;
      MaterialButton measureNow;
      measureNow = ViewBindings.findChildViewById(rootView, id);
      if (measureNow == null) {
        break missingId;
      }

      id = ViewIds.measureSet;
      DetectMeasureSetView measureSet;
      // DetectMeasureSetView is resolved the same way as the stock widgets; it was already
      // constructed during inflation, and bind only finds it.
      measureSet = ViewBindings.findChildViewById(rootView, id);
      if (measureSet == null) {
        break missingId;
      }

      id = ViewIds.saveSetting;
      MaterialButton saveSetting;
      saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // All four lookups have passed at this point; the only check left is the LinearLayout cast
      // of the root.
      return new FragmentIw36PpgHrvSettingBinding((LinearLayout) rootView, lmAppBar, measureNow, measureSet, saveSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The name from getResourceName goes into the NullPointerException message; for example, a
    // missing measureSet stops the search before saveSetting is tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
