/*
 * Binds the set-sleep fragment layout, whose root is a LinearLayout, to its app bar, the only
 * required child. inflate builds fragment_set_sleep, optionally attaches it and then calls bind,
 * which throws with the resource name if the app bar is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;

import app.res.LayoutIds;
import app.res.ViewIds;

/** fragment_set_sleep；只绑定 lmAppBar。 */
public final class SleepSettingBinding implements ViewBinding {
  public final LinearLayout root;

  public final LmAppBar appBar;

  public SleepSettingBinding(LinearLayout root, LmAppBar appBar) {
    this.root = root;
    this.appBar = appBar;
  }

  public static SleepSettingBinding bind(View rootView) {
    int id = ViewIds.lmAppBar;
    LmAppBar appBar = ViewBindings.findChildViewById(rootView, id);
    // With just one lookup there is no nesting, and id here can only be ViewIds.lmAppBar.
    if (appBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the app bar is found, so a root of the wrong type throws
    // ClassCastException at this point.
    return new SleepSettingBinding((LinearLayout) rootView, appBar);
  }

  public static SleepSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies layout params only, and attaching is left to the addView
    // branch.
    View root = inflater.inflate(LayoutIds.fragment_set_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
