/*
 * Binds the view_home_doctor_info layout, a LinearLayout with three ShapeableImageView avatars and
 * a title text. inflate hands the new view to bind, which checks the avatars in numeric order and
 * then the title, and builds the binding only if all four exist. The container field needs no
 * lookup because it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.RootViewProvider;
import androidx.viewbinding.ViewBindings;

public final class ViewHomeDoctorInfoBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final ShapeableImageView doctorAvatar1;

  public final ShapeableImageView doctorAvatar2;

  public final ShapeableImageView doctorAvatar3;

  /**
   * Holds the same LinearLayout as rootView, because bind passes the root for both arguments.
   */
  public final LinearLayout container;

  public final TextView doctorTitle;

  public ViewHomeDoctorInfoBinding(LinearLayout root, ShapeableImageView doctorAvatar1,
      ShapeableImageView doctorAvatar2, ShapeableImageView doctorAvatar3, LinearLayout container,
      TextView doctorTitle) {
    this.rootView = root;
    this.doctorAvatar1 = doctorAvatar1;
    this.doctorAvatar2 = doctorAvatar2;
    this.doctorAvatar3 = doctorAvatar3;
    this.container = container;
    this.doctorTitle = doctorTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewHomeDoctorInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated LinearLayout; attaching to parent
    // happens below only when requested, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.view_home_doctor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewHomeDoctorInfoBinding bind(View rootView) {
    // Each child is looked up by id; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = ViewIds.doctorAvatar1;
      ShapeableImageView doctorAvatar1;
      doctorAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (doctorAvatar1 == null) {
        break missingId;
      }

      id = ViewIds.doctorAvatar2;
      ShapeableImageView doctorAvatar2;
      doctorAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (doctorAvatar2 == null) {
        break missingId;
      }

      // doctorAvatar3 is checked before doctorTitle, so if both are missing the error names
      // doctorAvatar3.
      id = ViewIds.doctorAvatar3;
      ShapeableImageView doctorAvatar3;
      doctorAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (doctorAvatar3 == null) {
        break missingId;
      }

      id = ViewIds.doctorTitle;
      TextView doctorTitle;
      doctorTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorTitle == null) {
        break missingId;
      }

      return new ViewHomeDoctorInfoBinding((LinearLayout) rootView, doctorAvatar1, doctorAvatar2, doctorAvatar3, (LinearLayout) rootView, doctorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is turned into its resource name for the message; an id unknown to the resources
    // would make getResourceName throw instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
