/*
 * Binds the interval setting layout: a LinearLayout root holding an LmAppBar, a PageStateLayout
 * and a RecyclerView for the interval list. inflate builds the tree, and bind looks up the three
 * children by id, returning a binding only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.zenvolix.xintai.view.PageStateLayout;

public final class HbandIntervalSetBinding implements RootViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LmAppBar lmAppBar;

  @NonNull
  public final PageStateLayout pageStateLayout;

  @NonNull
  public final RecyclerView rvInterval;

  public HbandIntervalSetBinding(@NonNull LinearLayout root, @NonNull LmAppBar lmAppBar,
      @NonNull PageStateLayout pageStateLayout, @NonNull RecyclerView rvInterval) {
    this.root = root;
    this.lmAppBar = lmAppBar;
    this.pageStateLayout = pageStateLayout;
    this.rvInterval = rvInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HbandIntervalSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Adding the view is done below, so the
    // returned view is the layout root, and attaching needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_hband_interval_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbandIntervalSetBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order app bar, page state layout, recycler view. The first null breaks
    // out with id naming that view, so later ones are not searched.
    missingId: {
      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = (LmAppBar) ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.pageStateLayout;
      PageStateLayout pageStateLayout = (PageStateLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageStateLayout == null) {
        break missingId;
      }

      id = ViewIds.rvInterval;
      RecyclerView rvInterval = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInterval == null) {
        break missingId;
      }

      // rvInterval is handed over as found; no adapter or layout manager is set here.
      return new HbandIntervalSetBinding((LinearLayout) rootView, lmAppBar, pageStateLayout,
          rvInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
