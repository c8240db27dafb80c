/*
 * Binds the views of the fragment_forget_pwd1 layout to typed fields: two EditText inputs and two
 * MaterialButtons under a LinearLayout root. Both inflate overloads end in bind. bind looks up
 * authCode, editAccount, getAuthCode and nextStep in that order and builds the binding only if all
 * four exist. Otherwise it throws a NullPointerException naming the first missing id's resource.
 * The binding stores only final references.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentForgetPwd1Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText authCode;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final MaterialButton getAuthCode;

  @NonNull
  public final MaterialButton nextStep;

  /**
   * Private so that bind, which null-checks all four views first, is the only source of instances.
   */
  private FragmentForgetPwd1Binding(@NonNull LinearLayout rootView, @NonNull EditText authCode,
      @NonNull EditText editAccount, @NonNull MaterialButton getAuthCode,
      @NonNull MaterialButton nextStep) {
    this.rootView = rootView;
    this.authCode = authCode;
    this.editAccount = editAccount;
    this.getAuthCode = getAuthCode;
    this.nextStep = nextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPwd1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, and attachment happens below. Requesting
    // attachment with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_forget_pwd1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwd1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks with id set to that view's id. For example, if getAuthCode is
    // missing, id is R.id.getAuthCode and nextStep is never searched, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.authCode;
      EditText authCode = ViewBindings.findChildViewById(rootView, id);
      if (authCode == null) {
        break missingId;
      }

      id = R.id.editAccount;
      EditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.getAuthCode;
      MaterialButton getAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (getAuthCode == null) {
        break missingId;
      }

      id = R.id.nextStep;
      MaterialButton nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentForgetPwd1Binding((LinearLayout) rootView, authCode, editAccount,
          getAuthCode, nextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
