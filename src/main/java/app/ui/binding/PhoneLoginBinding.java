/*
 * Gives typed access to the fourteen required views of the fragment_phone_login layout under a
 * ConstraintLayout root: three EditText fields, two FrameLayouts, the pwdEye ImageView, two
 * TextViews, the app bar and five MaterialButtons. A caller inflates through the single inflate
 * method or binds an existing root, and both paths end in bind, which finds each view in a fixed
 * order and throws naming the first ID that is absent. The binding stores references only; it
 * changes no visibility and reads no input.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

public final class PhoneLoginBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout root has to stay a ConstraintLayout for
   * bind to succeed.
   */
  public final ConstraintLayout rootView;

  public final EditText authCodeEdit;

  public final FrameLayout authCodeEditLayout;

  public final MaterialButton change;

  public final MaterialButton forgetPwd;

  public final MaterialButton getAuthCode;

  public final LmAppBar lmAppBar;

  public final MaterialButton login;

  public final MaterialButton otherLogin;

  public final EditText phoneEdit;

  public final EditText pwdEdit;

  public final FrameLayout pwdEditLayout;

  public final ImageView pwdEye;

  public final TextView subtitle;

  public final TextView title;

  /**
   * Parameter order must match the constructor call in bind; several parameters share a type, five
   * MaterialButtons and three EditTexts, so swapping two would still compile but would put the
   * wrong views in the fields.
   */
  public PhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText authCodeEdit,
      @NonNull FrameLayout authCodeEditLayout, @NonNull MaterialButton change,
      @NonNull MaterialButton forgetPwd, @NonNull MaterialButton getAuthCode,
      @NonNull LmAppBar lmAppBar, @NonNull MaterialButton login, @NonNull MaterialButton otherLogin,
      @NonNull EditText phoneEdit, @NonNull EditText pwdEdit, @NonNull FrameLayout pwdEditLayout,
      @NonNull ImageView pwdEye, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.authCodeEdit = authCodeEdit;
    this.authCodeEditLayout = authCodeEditLayout;
    this.change = change;
    this.forgetPwd = forgetPwd;
    this.getAuthCode = getAuthCode;
    this.lmAppBar = lmAppBar;
    this.login = login;
    this.otherLogin = otherLogin;
    this.phoneEdit = phoneEdit;
    this.pwdEdit = pwdEdit;
    this.pwdEditLayout = pwdEditLayout;
    this.pwdEye = pwdEye;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here; pass null and false to inflate without a parent.
   */
  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; a non-null parent still
    // supplies layout params, and attaching is done by addView only when asked.
    View root = inflater.inflate(LayoutIds.fragment_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves the failed ID in place for the
    // error message.
    int id;
    missingId: {
      id = ViewIds.authCodeEdit;
      EditText authCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (authCodeEdit == null) {
        break missingId;
      }

      id = ViewIds.authCodeEditLayout;
      FrameLayout authCodeEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (authCodeEditLayout == null) {
        break missingId;
      }

      id = ViewIds.change;
      MaterialButton change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = ViewIds.forgetPwd;
      MaterialButton forgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwd == null) {
        break missingId;
      }

      id = ViewIds.getAuthCode;
      MaterialButton getAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (getAuthCode == null) {
        break missingId;
      }

      id = ViewIds.lmAppBar;
      LmAppBar lmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (lmAppBar == null) {
        break missingId;
      }

      // If both login and title were missing, the scan stops at login, which is looked up earlier,
      // and the exception names only login's ID.
      id = ViewIds.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = ViewIds.otherLogin;
      MaterialButton otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      id = ViewIds.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = ViewIds.pwdEdit;
      EditText pwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (pwdEdit == null) {
        break missingId;
      }

      id = ViewIds.pwdEditLayout;
      FrameLayout pwdEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdEditLayout == null) {
        break missingId;
      }

      id = ViewIds.pwdEye;
      ImageView pwdEye = ViewBindings.findChildViewById(rootView, id);
      if (pwdEye == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found; the root is cast here, so a
      // non-ConstraintLayout root throws ClassCastException.
      return new PhoneLoginBinding((ConstraintLayout) rootView, authCodeEdit, authCodeEditLayout,
          change, forgetPwd, getAuthCode, lmAppBar, login, otherLogin, phoneEdit, pwdEdit,
          pwdEditLayout, pwdEye, subtitle, title);
    }
    // Converts the numeric ID into its package:id/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
