/*
 * Wraps the item_rv_doctor_team layout, a single TextView root exposed both through getRoot and as
 * teamDoctorInfo.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;

public final class ItemRvDoctorTeamBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView teamDoctorInfo;

  private ItemRvDoctorTeamBinding(@NonNull TextView rootView, @NonNull TextView teamDoctorInfo) {
    this.rootView = rootView;
    this.teamDoctorInfo = teamDoctorInfo;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvDoctorTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvDoctorTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_doctor_team, parent, false);
    if (attachToParent) {
      // Adds the root after inflation; a true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvDoctorTeamBinding bind(@NonNull View rootView) {
    // An explicit null check is needed, since binding a bare TextView performs no lookup that
    // would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView teamDoctorInfo = (TextView) rootView;

    // Both constructor arguments are the same view object.
    return new ItemRvDoctorTeamBinding((TextView) rootView, teamDoctorInfo);
  }
}
