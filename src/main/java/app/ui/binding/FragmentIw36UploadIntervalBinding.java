package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.DetectMeasureSetView;
import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the IW36 upload-interval screen (fragment_iw36_upload_setting): an app bar, the
 * interval row and the save button.
 */
public final class FragmentIw36UploadIntervalBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final LmAppBar lmAppBar;

  public final DetectMeasureSetView intervalSet;

  public final MaterialButton saveSetting;

  public FragmentIw36UploadIntervalBinding(LinearLayout root, LmAppBar lmAppBar,
      DetectMeasureSetView intervalSet, MaterialButton saveSetting) {
    this.rootView = root;
    this.lmAppBar = lmAppBar;
    this.intervalSet = intervalSet;
    this.saveSetting = saveSetting;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentIw36UploadIntervalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_iw36_upload_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIw36UploadIntervalBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = R.id.intervalSet;
      DetectMeasureSetView intervalSet = ViewBindings.findChildViewById(rootView, id);
      if (intervalSet == null) {
        break missingId;
      }

      id = ViewIds.saveSetting;
      MaterialButton saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      return new FragmentIw36UploadIntervalBinding((LinearLayout) rootView, lmAppBar, intervalSet, saveSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
