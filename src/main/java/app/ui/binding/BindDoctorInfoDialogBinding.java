/*
 * Gives typed access to the eight child views of the doctor info dialog layout, rooted at a
 * LinearLayout. Both inflate overloads end in bind; the one-argument form inflates with no parent
 * and never attaches the result. bind resolves every ID once, in declaration order. It either
 * returns a full holder or throws, so these factories never hand back a holder with null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindDoctorInfoDialogBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns this object, which a caller can use as the dialog's content
   * view.
   */
  public final LinearLayout rootLayout;

  public final TextView bindAction;
  public final ImageView close;
  public final ImageView doctorAvatar;
  public final TextView doctorDep;
  public final TextView doctorName;
  public final TextView doctorSubName;
  public final RecyclerView doctorTeamRecyclerView;
  public final TextView doctorTeamTitle;

  /**
   * Keeps the references as passed, without null checks; bind is the caller that guarantees they
   * are present.
   */
  public BindDoctorInfoDialogBinding(LinearLayout rootLayout, TextView bindAction, ImageView close,
                                     ImageView doctorAvatar, TextView doctorDep,
                                     TextView doctorName, TextView doctorSubName,
                                     RecyclerView doctorTeamRecyclerView,
                                     TextView doctorTeamTitle) {
    this.rootLayout = rootLayout;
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
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * The order is bindAction, close, doctorAvatar, doctorDep, doctorName, doctorSubName,
   * doctorTeamRecyclerView, doctorTeamTitle. With both doctorName and doctorTeamTitle absent, the
   * error names doctorName.
   */
  public static BindDoctorInfoDialogBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = app.res.ViewIds.bindAction;
      TextView bindAction = ViewBindings.findChildViewById(rootView, id);
      if (bindAction == null) {
        break missingId;
      }

      id = app.res.ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = app.res.ViewIds.doctorAvatar;
      ImageView doctorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (doctorAvatar == null) {
        break missingId;
      }

      id = app.res.ViewIds.doctorDep;
      TextView doctorDep = ViewBindings.findChildViewById(rootView, id);
      if (doctorDep == null) {
        break missingId;
      }

      id = app.res.ViewIds.doctorName;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = app.res.ViewIds.doctorSubName;
      TextView doctorSubName = ViewBindings.findChildViewById(rootView, id);
      if (doctorSubName == null) {
        break missingId;
      }

      id = app.res.ViewIds.doctorTeamRecyclerView;
      // Only fetched here: bind sets no adapter or layout manager on it, so the caller must do
      // that before the list can show anything.
      RecyclerView doctorTeamRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (doctorTeamRecyclerView == null) {
        break missingId;
      }

      id = app.res.ViewIds.doctorTeamTitle;
      TextView doctorTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorTeamTitle == null) {
        break missingId;
      }

      // The cast of the root runs only after all eight lookups succeed, and throws
      // ClassCastException if the root is not a LinearLayout.
      return new BindDoctorInfoDialogBinding((LinearLayout) rootView, bindAction, close,
          doctorAvatar, doctorDep, doctorName, doctorSubName, doctorTeamRecyclerView,
          doctorTeamTitle);
    }
    // Reached only through a break, so id is the ID of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent the inflater has no container from which to build LayoutParams, so the
   * root's layout_* attributes are not applied. Since attachToParent is false, the null parent is
   * never passed to addView.
   */
  public static BindDoctorInfoDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BindDoctorInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned View is the new root itself; adding it to parent
    // afterwards requires a non-null parent.
    View root = inflater.inflate(app.res.LayoutIds.dialog_fragment_bind_doctor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
