/*
 * Binds the fragment_surgery_his layout: two RecyclerViews (surgeryRecyclerView and
 * selectSurgeryRecyclerView), four TextViews and the LinearLayout root. Callers get an instance
 * from inflate or bind; bind looks up the six ids in the alphabetical order of the fields and
 * calls the private constructor only after all of them are present. The field references point
 * into the inflated tree and are never reassigned.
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

public final class FragmentSurgeryHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addOtherRisk;

  /**
   * Here commit is a TextView, unlike the MaterialButton of the same name in the tongue question
   * binding, so only TextView methods apply to it without a cast.
   */
  @NonNull
  public final TextView commit;

  @NonNull
  public final RecyclerView selectSurgeryRecyclerView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subTitleTip;

  @NonNull
  public final RecyclerView surgeryRecyclerView;

  /**
   * Several parameters share a type (four TextViews, two RecyclerViews), so the order here must
   * match the call in bind; a swapped pair would still compile but would bind the wrong view to a
   * field.
   */
  private FragmentSurgeryHisBinding(@NonNull LinearLayout rootView, @NonNull TextView addOtherRisk,
      @NonNull TextView commit, @NonNull RecyclerView selectSurgeryRecyclerView,
      @NonNull TextView subTitle, @NonNull TextView subTitleTip,
      @NonNull RecyclerView surgeryRecyclerView) {
    this.rootView = rootView;
    this.addOtherRisk = addOtherRisk;
    this.commit = commit;
    this.selectSurgeryRecyclerView = selectSurgeryRecyclerView;
    this.subTitle = subTitle;
    this.subTitleTip = subTitleTip;
    this.surgeryRecyclerView = surgeryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurgeryHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurgeryHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build the root's layout params from
    // the parent while still returning the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_surgery_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurgeryHisBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed; with
    // commit and subTitle both absent, the message names only commit.
    missingId: {
      id = R.id.addOtherRisk;
      TextView addOtherRisk = ViewBindings.findChildViewById(rootView, id);
      if (addOtherRisk == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.selectSurgeryRecyclerView;
      RecyclerView selectSurgeryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectSurgeryRecyclerView == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subTitleTip;
      TextView subTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTip == null) {
        break missingId;
      }

      id = R.id.surgeryRecyclerView;
      RecyclerView surgeryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (surgeryRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, even when all six children were
      // found.
      return new FragmentSurgeryHisBinding((LinearLayout) rootView, addOtherRisk, commit,
          selectSurgeryRecyclerView, subTitle, subTitleTip, surgeryRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
