/*
 * Inflates a layout with a LinearLayout root and binds seven views into typed fields: five text
 * views and two RecyclerViews. bind searches for each id in a fixed order and calls the private
 * constructor only after all seven are found. A missing view ends the search with a
 * NullPointerException naming the first absent id, so no instance exists with a missing reference.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentRiskHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addOtherRisk;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView emptyTip;

  @NonNull
  public final RecyclerView riskRecyclerView;

  @NonNull
  public final RecyclerView selectRiskRecyclerView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subTitleTip;

  private FragmentRiskHisBinding(@NonNull LinearLayout rootView, @NonNull TextView addOtherRisk,
      @NonNull TextView commit, @NonNull TextView emptyTip,
      @NonNull RecyclerView riskRecyclerView, @NonNull RecyclerView selectRiskRecyclerView,
      @NonNull TextView subTitle, @NonNull TextView subTitleTip) {
    this.rootView = rootView;
    this.addOtherRisk = addOtherRisk;
    this.commit = commit;
    this.emptyTip = emptyTip;
    this.riskRecyclerView = riskRecyclerView;
    this.selectRiskRecyclerView = selectRiskRecyclerView;
    this.subTitle = subTitle;
    this.subTitleTip = subTitleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiskHisBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and takes no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiskHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value makes the inflater return parent instead of
    // the new root, which bind needs. addView then attaches the root and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_risk_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiskHisBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run in the order below, and the first missing id breaks out. For example, with commit
    // and sub_title both absent, add_other_risk is found, commit fails, and the message names
    // commit.
    missingId: {
      id = R.id.add_other_risk;
      TextView addOtherRisk = ViewBindings.findChildViewById(rootView, id);
      if (addOtherRisk == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.empty_tip;
      TextView emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = R.id.riskRecyclerView;
      RecyclerView riskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (riskRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectRiskRecyclerView;
      RecyclerView selectRiskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectRiskRecyclerView == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subTitleTip;
      TextView subTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentRiskHisBinding((LinearLayout) rootView, addOtherRisk, commit, emptyTip,
          riskRecyclerView, selectRiskRecyclerView, subTitle, subTitleTip);
    }
    // Reached only by a break; id holds the failed lookup, which getResourceName turns into a
    // package-qualified name such as one ending in ":id/commit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
