/*
 * Binds one interval setting item whose top view is a LinearLayout holding a minute label, a title
 * and a MaterialSwitch. Only bind is offered, so the caller inflates the view itself and passes
 * its root here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class IntervalSettingItemBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  /**
   * Same view as root: bind assigns the root itself to this field.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView intervalMinute;

  @NonNull
  public final MaterialSwitch intervalSwitch;

  @NonNull
  public final TextView intervalTitle;

  public IntervalSettingItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout,
      @NonNull TextView intervalMinute, @NonNull MaterialSwitch intervalSwitch,
      @NonNull TextView intervalTitle) {
    this.root = root;
    this.layout = layout;
    this.intervalMinute = intervalMinute;
    this.intervalSwitch = intervalSwitch;
    this.intervalTitle = intervalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IntervalSettingItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    LinearLayout layout = (LinearLayout) rootView;

    int id;
    // Each null lookup breaks out with id set to that child's id. If intervalSwitch is absent, the
    // message names its resource and intervalTitle is never searched.
    missingId: {
      id = ViewIds.intervalMinute;
      TextView intervalMinute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (intervalMinute == null) {
        break missingId;
      }

      id = ViewIds.intervalSwitch;
      MaterialSwitch intervalSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (intervalSwitch == null) {
        break missingId;
      }

      id = ViewIds.intervalTitle;
      TextView intervalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (intervalTitle == null) {
        break missingId;
      }

      // root and layout receive the same rootView reference.
      return new IntervalSettingItemBinding((LinearLayout) rootView, layout, intervalMinute,
          intervalSwitch, intervalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
