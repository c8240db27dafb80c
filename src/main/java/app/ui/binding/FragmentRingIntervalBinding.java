/*
 * Exposes the ring interval screen: a LinearLayout root with an app bar, a text view for the
 * interval, a RulerView and a FrameLayout, and a save button. inflate inflates
 * fragment_ring_interval and calls bind, which looks up the five children in the order listed and
 * returns a binding only when all of them exist, so code using the fields needs no null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvolix.xintai.view.LmAppBar;
import com.zenvolix.xintai.view.RulerView;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class FragmentRingIntervalBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final TextView interval;

  public final LmAppBar lmAppBar;

  public final FrameLayout rulerLayout;

  public final RulerView rulerView;

  public final MaterialButton saveSetting;

  public FragmentRingIntervalBinding(LinearLayout root, TextView interval, LmAppBar lmAppBar,
      FrameLayout rulerLayout, RulerView rulerView, MaterialButton saveSetting) {
    this.rootView = root;
    this.interval = interval;
    this.lmAppBar = lmAppBar;
    this.rulerLayout = rulerLayout;
    this.rulerView = rulerView;
    this.saveSetting = saveSetting;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRingIntervalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the inflated LinearLayout rather than parent because attachToRoot is
    // false; attaching through addView is then optional, and it requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_ring_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRingIntervalBinding bind(View rootView) {
    // Each child is looked up by id; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = ViewIds.interval;
      TextView interval;
      interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar;
      lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      // rulerLayout and rulerView are each found by their own id under rootView; nothing here
      // checks that one contains the other.
      id = ViewIds.rulerLayout;
      FrameLayout rulerLayout;
      rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = ViewIds.rulerView;
      RulerView rulerView;
      rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = ViewIds.saveSetting;
      MaterialButton saveSetting;
      saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new FragmentRingIntervalBinding((LinearLayout) rootView, interval, lmAppBar, rulerLayout, rulerView, saveSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing child; for example, with lmAppBar absent the lookups
    // stop right after interval succeeds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
