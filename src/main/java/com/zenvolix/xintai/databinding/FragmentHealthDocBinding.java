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

/** View binding for layout fragment_health_doc. */
public final class FragmentHealthDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView surgeryRecyclerView;

  @NonNull
  public final TextView emptyTip;

  @NonNull
  public final RecyclerView selectSurgeryRecyclerView;

  @NonNull
  public final TextView addOtherRisk;

  @NonNull
  public final TextView save;

  private FragmentHealthDocBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView surgeryRecyclerView, @NonNull TextView emptyTip, @NonNull RecyclerView selectSurgeryRecyclerView, @NonNull TextView addOtherRisk, @NonNull TextView save) {
    this.rootView = rootView;
    this.surgeryRecyclerView = surgeryRecyclerView;
    this.emptyTip = emptyTip;
    this.selectSurgeryRecyclerView = selectSurgeryRecyclerView;
    this.addOtherRisk = addOtherRisk;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthDocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.surgeryRecyclerView;
      RecyclerView surgeryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (surgeryRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyTip;
      TextView emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = R.id.selectSurgeryRecyclerView;
      RecyclerView selectSurgeryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectSurgeryRecyclerView == null) {
        break missingId;
      }

      id = R.id.addOtherRisk;
      TextView addOtherRisk = ViewBindings.findChildViewById(rootView, id);
      if (addOtherRisk == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new FragmentHealthDocBinding((LinearLayout) rootView, surgeryRecyclerView, emptyTip, selectSurgeryRecyclerView, addOtherRisk, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
