/*
 * Connects the dialog_fragment_bind_doctor_info layout to typed fields: a LinearLayout root, an
 * avatar and a close image, four text views, and a RecyclerView with its title text. inflate
 * produces the view tree, and bind resolves the eight children by id. bind returns a binding only
 * when none is missing and otherwise throws with the missing id's name.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentBindDoctorInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindAction;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView doctorAvatar;

  @NonNull
  public final TextView doctorDep;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView doctorSubName;

  /**
   * Only the RecyclerView reference is held; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView doctorTeamRecyclerView;

  @NonNull
  public final TextView doctorTeamTitle;

  private DialogFragmentBindDoctorInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindAction, @NonNull ImageView close, @NonNull ImageView doctorAvatar,
      @NonNull TextView doctorDep, @NonNull TextView doctorName, @NonNull TextView doctorSubName,
      @NonNull RecyclerView doctorTeamRecyclerView, @NonNull TextView doctorTeamTitle) {
    this.rootView = rootView;
    this.bindAction = bindAction;
    this.close = close;
    this.doctorAvatar = doctorAvatar;
    this.doctorDep = doctorDep;
    this.doctorName = doctorName;
    this.doctorSubName = doctorSubName;
    this.doctorTeamRecyclerView = doctorTeamRecyclerView;
    this.doctorTeamTitle = doctorTeamTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBindDoctorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBindDoctorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so the inflated root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_fragment_bind_doctor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBindDoctorInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is bindAction, close, doctorAvatar, doctorDep, doctorName, doctorSubName,
    // doctorTeamRecyclerView, doctorTeamTitle. id is reassigned before each, so the error names
    // the first failure.
    missingId: {
      id = R.id.bindAction;
      TextView bindAction = ViewBindings.findChildViewById(rootView, R.id.bindAction);
      if (bindAction == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.doctorAvatar;
      ImageView doctorAvatar = ViewBindings.findChildViewById(rootView, R.id.doctorAvatar);
      if (doctorAvatar == null) {
        break missingId;
      }

      id = R.id.doctorDep;
      TextView doctorDep = ViewBindings.findChildViewById(rootView, R.id.doctorDep);
      if (doctorDep == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorName = ViewBindings.findChildViewById(rootView, R.id.doctorName);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.doctorSubName;
      TextView doctorSubName = ViewBindings.findChildViewById(rootView, R.id.doctorSubName);
      if (doctorSubName == null) {
        break missingId;
      }

      id = R.id.doctorTeamRecyclerView;
      RecyclerView doctorTeamRecyclerView = ViewBindings.findChildViewById(rootView, R.id.doctorTeamRecyclerView);
      if (doctorTeamRecyclerView == null) {
        break missingId;
      }

      id = R.id.doctorTeamTitle;
      TextView doctorTeamTitle = ViewBindings.findChildViewById(rootView, R.id.doctorTeamTitle);
      if (doctorTeamTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout matches the getRoot return type; any other root class fails here.
      return new DialogFragmentBindDoctorInfoBinding((LinearLayout) rootView, bindAction, close,
          doctorAvatar, doctorDep, doctorName, doctorSubName, doctorTeamRecyclerView,
          doctorTeamTitle);
    }
    // Converts the failing id to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
