/*
 * Binds the password set-or-change screen to typed fields. inflate builds the view tree from
 * fragment_set_or_change_pwd and hands its root to bind. bind looks up six child views by id and
 * stores them, with the root, in one immutable object. Callers either go through inflate or pass
 * an already inflated root straight to bind. Either way every field is non-null once an instance
 * exists, because bind throws rather than build a partial binding.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class FragmentSetOrChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView useOldPwd;

  private FragmentSetOrChangePwdBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull TextInputEditText confirmPassword,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordLayout, @NonNull TextView useOldPwd) {
    this.rootView = rootView;
    this.commit = commit;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.useOldPwd = useOldPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetOrChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetOrChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here because inflating with attach true would return parent
    // instead of the new layout, and bind would then search the wrong view; attaching is done by
    // hand below instead.
    View root = inflater.inflate(R.layout.fragment_set_or_change_pwd, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetOrChangePwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if confirm_password is
    // absent, id still holds R.id.confirm_password at the break, so the message ends with
    // id/confirm_password and the later views are never searched.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.use_old_pwd;
      TextView useOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (useOldPwd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException even when all six children were found.
      return new FragmentSetOrChangePwdBinding((LinearLayout) rootView, commit, confirmPassword,
          confirmPasswordLayout, password, passwordLayout, useOldPwd);
    }
    // Reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
