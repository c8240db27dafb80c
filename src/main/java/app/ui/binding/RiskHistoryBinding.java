/*
 * Binds the fragment_risk_his layout, whose LinearLayout root holds a text view, an LmAppBar, two
 * MaterialButtons and two RecyclerViews. inflate creates the tree and hands it to bind, which
 * checks the six children in the order emptyTip, lmAppBar, other, rvAll, rvSelect, save. Either
 * every field of the returned holder is set, or a NullPointerException names the first missing id;
 * nothing is partly bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RiskHistoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView emptyTip;

  public final LmAppBar lmAppBar;

  public final MaterialButton other;

  public final RecyclerView rvAll;

  public final RecyclerView rvSelect;

  public final MaterialButton save;

  /**
   * Fields are stored unchanged; no null checks happen here, so direct callers must supply all the
   * views.
   */
  public RiskHistoryBinding(LinearLayout rootView, TextView emptyTip, LmAppBar lmAppBar,
      MaterialButton other, RecyclerView rvAll, RecyclerView rvSelect, MaterialButton save) {
    this.rootView = rootView;
    this.emptyTip = emptyTip;
    this.lmAppBar = lmAppBar;
    this.other = other;
    this.rvAll = rvAll;
    this.rvSelect = rvSelect;
    this.save = save;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent, when given, only informs the inflater's layout parameters; the false flag keeps the
   * root detached until the optional addView below.
   */
  public static RiskHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_risk_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RiskHistoryBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // rvAll and rvSelect are found under separate ids, so they are distinct views; if only
    // rvSelect is absent, the message names rvSelect after four successful lookups.
    missingId: {
      id = ViewIds.emptyTip;
      TextView emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      id = ViewIds.other;
      MaterialButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = ViewIds.rvAll;
      RecyclerView rvAll = ViewBindings.findChildViewById(rootView, id);
      if (rvAll == null) {
        break missingId;
      }

      id = ViewIds.rvSelect;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = ViewIds.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new RiskHistoryBinding((LinearLayout) rootView, emptyTip, lmAppBar, other, rvAll, rvSelect, save);
    }
    // id is the last value assigned before the break, which is the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
