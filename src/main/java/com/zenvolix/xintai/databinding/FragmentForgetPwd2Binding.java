/*
 * Binds the views of the fragment_forget_pwd2 layout to typed fields: a MaterialButton and two
 * EditText fields under a LinearLayout root. Both inflate overloads delegate to bind. bind
 * resolves finish, pwd1 and pwd2 in that order and constructs the binding only if all three are
 * found. The first missing one triggers a NullPointerException naming its resource.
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

public final class FragmentForgetPwd2Binding implements ViewBinding {
  /**
   * Private and reachable through getRoot; it is the root view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton finish;

  @NonNull
  public final EditText pwd1;

  @NonNull
  public final EditText pwd2;

  private FragmentForgetPwd2Binding(@NonNull LinearLayout rootView, @NonNull MaterialButton finish,
      @NonNull EditText pwd1, @NonNull EditText pwd2) {
    this.rootView = rootView;
    this.finish = finish;
    this.pwd1 = pwd1;
    this.pwd2 = pwd2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPwd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_forget_pwd2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwd2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Whichever lookup fails leaves its id in id when the break exits. For example, a missing pwd1
    // ends the block with id equal to R.id.pwd1, and pwd2 is not searched.
    missingId: {
      id = R.id.finish;
      MaterialButton finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.pwd1;
      EditText pwd1 = ViewBindings.findChildViewById(rootView, id);
      if (pwd1 == null) {
        break missingId;
      }

      id = R.id.pwd2;
      EditText pwd2 = ViewBindings.findChildViewById(rootView, id);
      if (pwd2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentForgetPwd2Binding((LinearLayout) rootView, finish, pwd1, pwd2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
