/*
 * Gives typed access to the fragment_mobile_input_num layout: a ConstraintLayout root with a
 * collapsing app bar, a phone number field inside its TextInputLayout, a hint text and a next-step
 * text. inflate builds the view tree and passes its root to bind. bind resolves five required
 * children in a fixed order and fails at the first one that is absent. The app bar is not kept as
 * a plain view but as its own nested binding, built from the view that was found.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMobileInputNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose root is the view found under R.id.collapseAppBar, so its own child views
   * are looked up only inside that subtree.
   */
  @NonNull
  public final ViewCollapseAppBarBinding collapseAppBar;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final TextInputEditText phoneNum;

  @NonNull
  public final TextInputLayout phoneNumLayout;

  private FragmentMobileInputNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCollapseAppBarBinding collapseAppBar, @NonNull TextView nextStep,
      @NonNull TextView phoneHint, @NonNull TextInputEditText phoneNum,
      @NonNull TextInputLayout phoneNumLayout) {
    this.rootView = rootView;
    this.collapseAppBar = collapseAppBar;
    this.nextStep = nextStep;
    this.phoneHint = phoneHint;
    this.phoneNum = phoneNum;
    this.phoneNumLayout = phoneNumLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileInputNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileInputNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that layout params come from the parent. The explicit addView
    // below attaches the root when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mobile_input_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileInputNumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The check order decides the error: if both phone_hint and phone_num are absent, the block
      // breaks at phone_hint and only that name appears in the message.
      id = R.id.collapseAppBar;
      View collapseAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBar == null) {
        break missingId;
      }
      ViewCollapseAppBarBinding binding_collapseAppBar = ViewCollapseAppBarBinding.bind(collapseAppBar);

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.phone_hint;
      TextView phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = R.id.phone_num;
      TextInputEditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.phone_num_layout;
      TextInputLayout phoneNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMobileInputNumBinding((ConstraintLayout) rootView,
          binding_collapseAppBar, nextStep, phoneHint, phoneNum, phoneNumLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
