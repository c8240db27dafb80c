/*
 * Binds fragment_iw36_series_alarm_list: a LinearLayout root with an LmAppBar, a PageStateLayout,
 * a RecyclerView and a MaterialButton. inflate with a parent creates the tree and optionally
 * attaches it. bind resolves the four children by id, checking lmAppBar first and saveSetting
 * last, and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.zenvolix.xintai.view.PageStateLayout;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SeriesAlarmListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LmAppBar lmAppBar;

  public final PageStateLayout pageStateLayout;

  public final RecyclerView recyclerView;

  public final MaterialButton saveSetting;

  /**
   * Trusts its arguments; only bind guarantees they are non-null views taken from the same tree.
   */
  public SeriesAlarmListBinding(LinearLayout rootView, LmAppBar lmAppBar,
      PageStateLayout pageStateLayout, RecyclerView recyclerView, MaterialButton saveSetting) {
    this.rootView = rootView;
    this.lmAppBar = lmAppBar;
    this.pageStateLayout = pageStateLayout;
    this.recyclerView = recyclerView;
    this.saveSetting = saveSetting;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SeriesAlarmListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater itself never attaches the root; addView below attaches it when requested, after
    // which parent holds it as a child.
    View root = inflater.inflate(LayoutIds.fragment_iw36_series_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SeriesAlarmListBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.pageStateLayout;
      PageStateLayout pageStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageStateLayout == null) {
        break missingId;
      }

      // The search covers the whole subtree below rootView, not only its direct children, so how
      // deeply this view is nested does not matter.
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.saveSetting;
      MaterialButton saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      return new SeriesAlarmListBinding((LinearLayout) rootView, lmAppBar, pageStateLayout,
          recyclerView, saveSetting);
    }
    // Turns the integer id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
