/*
 * Binds the fragment_phone_login layout to typed fields: fourteen required entries, thirteen of
 * them plain views and one the included app bar, wrapped in its own ViewAppBarBinding. The inflate
 * overloads create the tree and pass its root to bind, which can also wrap an existing tree. bind
 * resolves the app bar first, then the other views in a fixed order, and aborts with a
 * NullPointerException naming the first id it cannot find. Only when all of them are present does
 * it build the instance, whose root must be a ConstraintLayout.
 */
package com.zenvolix.xintai.databinding;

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

import com.zenvolix.xintai.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view; its own views are
   * reached through it.
   */
  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final EditText authCodeEdit;

  @NonNull
  public final FrameLayout authCodeEditLayout;

  @NonNull
  public final MaterialButton change;

  @NonNull
  public final MaterialButton forgetPwd;

  @NonNull
  public final MaterialButton getAuthCode;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText pwdEdit;

  @NonNull
  public final FrameLayout pwdEditLayout;

  @NonNull
  public final ImageView pwdEye;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView weChatLogin;

  /**
   * Private and called only from bind after every lookup succeeded, so no field is null.
   */
  private FragmentPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull EditText authCodeEdit,
      @NonNull FrameLayout authCodeEditLayout, @NonNull MaterialButton change,
      @NonNull MaterialButton forgetPwd, @NonNull MaterialButton getAuthCode,
      @NonNull MaterialButton login, @NonNull EditText phoneEdit, @NonNull EditText pwdEdit,
      @NonNull FrameLayout pwdEditLayout, @NonNull ImageView pwdEye, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull ImageView weChatLogin) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.authCodeEdit = authCodeEdit;
    this.authCodeEditLayout = authCodeEditLayout;
    this.change = change;
    this.forgetPwd = forgetPwd;
    this.getAuthCode = getAuthCode;
    this.login = login;
    this.phoneEdit = phoneEdit;
    this.pwdEdit = pwdEdit;
    this.pwdEditLayout = pwdEditLayout;
    this.pwdEye = pwdEye;
    this.subtitle = subtitle;
    this.title = title;
    this.weChatLogin = weChatLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false in every case, so parent only provides layout params, then
   * adds the root by hand when attachToParent is true. That path needs a non-null parent.
   */
  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id being searched in id before looking it up. A failed lookup then leaves
   * id pointing at the missing view, which the code after the labelled block reports.
   */
  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The app bar is found as an untyped View because it is wrapped into a binding instead of
      // being stored directly.
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Wrapping happens immediately, before any later lookup, so the nested binding is built from
      // the view just found under app_bar.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      // From here on, each lookup is typed by its variable, so a view of the wrong class throws
      // ClassCastException at assignment rather than reaching the missing-id message.
      id = R.id.authCodeEdit;
      EditText authCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (authCodeEdit == null) {
        break missingId;
      }

      id = R.id.authCodeEditLayout;
      FrameLayout authCodeEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (authCodeEditLayout == null) {
        break missingId;
      }

      id = R.id.change;
      MaterialButton change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.forgetPwd;
      MaterialButton forgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwd == null) {
        break missingId;
      }

      id = R.id.getAuthCode;
      MaterialButton getAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (getAuthCode == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.pwdEdit;
      EditText pwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (pwdEdit == null) {
        break missingId;
      }

      id = R.id.pwdEditLayout;
      FrameLayout pwdEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdEditLayout == null) {
        break missingId;
      }

      id = R.id.pwdEye;
      ImageView pwdEye = ViewBindings.findChildViewById(rootView, id);
      if (pwdEye == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weChatLogin;
      ImageView weChatLogin = ViewBindings.findChildViewById(rootView, id);
      if (weChatLogin == null) {
        break missingId;
      }

      // Passes the wrapped app bar binding, not the raw view found under app_bar. The cast
      // requires the root to be a ConstraintLayout.
      return new FragmentPhoneLoginBinding((ConstraintLayout) rootView, binding_appBar, authCodeEdit,
          authCodeEditLayout, change, forgetPwd, getAuthCode, login, phoneEdit, pwdEdit,
          pwdEditLayout, pwdEye, subtitle, title, weChatLogin);
    }
    // Example: if pwdEye is absent, id was last set to R.id.pwdEye, so the message ends in
    // id/pwdEye. subtitle, title and weChatLogin are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
