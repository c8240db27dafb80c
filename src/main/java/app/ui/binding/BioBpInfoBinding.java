/*
 * Binds the device info screen: a serial-number text, a disconnect button, a latest-time text and
 * an app bar, all under a LinearLayout root. inflate creates the layout and calls bind. bind looks
 * up each child by id and either returns a binding with every field set or throws naming the first
 * child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class BioBpInfoBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final TextView bioBpDeviceSN;

  public final MaterialButton disconnect;

  public final TextView latestTime;

  public final LmAppBar lmAppBar;

  public BioBpInfoBinding(LinearLayout rootView, TextView bioBpDeviceSN,
      MaterialButton disconnect, TextView latestTime, LmAppBar lmAppBar) {
    this.rootView = rootView;
    this.bioBpDeviceSN = bioBpDeviceSN;
    this.disconnect = disconnect;
    this.latestTime = latestTime;
    this.lmAppBar = lmAppBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches beneath view, not view itself. So the root is never matched by id
   * and is cast directly when the binding is built.
   */
  public static BioBpInfoBinding bind(View view) {
    int id;
    // The labeled block gives every lookup one shared failure path. Each step stores its id before
    // searching, so a break leaves id pointing at the first missing view. For example, if
    // latestTime and lmAppBar are both absent, id holds ViewIds.latestTime and the message names
    // it.
    missingId: {
      id = ViewIds.bioBpDeviceSN;
      TextView bioBpDeviceSN = (TextView) ViewBindings.findChildViewById(view, id);
      if (bioBpDeviceSN == null) {
        break missingId;
      }

      id = ViewIds.disconnect;
      MaterialButton disconnect = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (disconnect == null) {
        break missingId;
      }

      id = ViewIds.latestTime;
      TextView latestTime = (TextView) ViewBindings.findChildViewById(view, id);
      if (latestTime == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(view, id);
      if (lmAppBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all four
      // children have been found.
      return new BioBpInfoBinding((LinearLayout) view, bioBpDeviceSN, disconnect, latestTime,
          lmAppBar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BioBpInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and attaching separately means bind always receives the
    // layout's own root, not the parent.
    View root = inflater.inflate(LayoutIds.fragment_bio_bp_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
