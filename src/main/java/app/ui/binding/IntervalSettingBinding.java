/*
 * Binds the fragment_cw_interval_setting layout: a LinearLayout root with a nested LinearLayout,
 * two text views and an LmAppBar. Only the parent-taking inflate is defined. bind resolves the
 * four children by id and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class IntervalSettingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout intervalLayout;

  public final TextView intervalMinute;

  public final TextView intervalTitle;

  public final LmAppBar lmAppBar;

  public IntervalSettingBinding(LinearLayout rootView, LinearLayout intervalLayout,
      TextView intervalMinute, TextView intervalTitle, LmAppBar lmAppBar) {
    this.rootView = rootView;
    this.intervalLayout = intervalLayout;
    this.intervalMinute = intervalMinute;
    this.intervalTitle = intervalTitle;
    this.lmAppBar = lmAppBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself only if asked; with attachToParent true
   * and parent null, addView throws.
   */
  public static IntervalSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_cw_interval_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IntervalSettingBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // intervalLayout is searched for below rootView, so it is a separate LinearLayout from the
      // root, never the root itself.
      id = ViewIds.intervalLayout;
      LinearLayout intervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (intervalLayout == null) {
        break missingId;
      }

      id = ViewIds.intervalMinute;
      TextView intervalMinute = ViewBindings.findChildViewById(rootView, id);
      if (intervalMinute == null) {
        break missingId;
      }

      id = ViewIds.intervalTitle;
      TextView intervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (intervalTitle == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even though all
      // four children were found.
      return new IntervalSettingBinding((LinearLayout) rootView, intervalLayout, intervalMinute,
          intervalTitle, lmAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
