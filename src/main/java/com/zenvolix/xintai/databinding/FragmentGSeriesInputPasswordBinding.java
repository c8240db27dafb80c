/*
 * Binds the password-entry layout's views once so callers reach them as final fields. Either
 * inflate overload builds the tree from R.layout.fragment_g_series_input_password and hands the
 * root to bind. bind resolves every child by id and either returns a full instance or throws,
 * naming the first view that is absent.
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
import com.zenvolix.xintai.view.VerificationCodeEditText;

public final class FragmentGSeriesInputPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeSentHint;

  @NonNull
  public final VerificationCodeEditText codeVerificationLayout;

  /**
   * Holds the included app bar's own binding rather than the raw view, so the app bar's children
   * are reached through this field.
   */
  @NonNull
  public final ViewCollapseAppBarBinding collapseAppBar;

  @NonNull
  public final TextView confirm;

  private FragmentGSeriesInputPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeSentHint, @NonNull VerificationCodeEditText codeVerificationLayout,
      @NonNull ViewCollapseAppBarBinding collapseAppBar, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.codeSentHint = codeSentHint;
    this.codeVerificationLayout = codeVerificationLayout;
    this.collapseAppBar = collapseAppBar;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left detached.
   */
  @NonNull
  public static FragmentGSeriesInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGSeriesInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done below, so when
    // attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_g_series_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGSeriesInputPasswordBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.codeSentHint;
      TextView codeSentHint = ViewBindings.findChildViewById(rootView, id);
      if (codeSentHint == null) {
        break missingId;
      }

      id = R.id.codeVerificationLayout;
      VerificationCodeEditText codeVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeVerificationLayout == null) {
        break missingId;
      }

      id = R.id.collapseAppBar;
      View collapseAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBar == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before confirm is searched.
      ViewCollapseAppBarBinding binding_collapseAppBar = ViewCollapseAppBarBinding.bind(collapseAppBar);

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentGSeriesInputPasswordBinding((ConstraintLayout) rootView, codeSentHint,
          codeVerificationLayout, binding_collapseAppBar, confirm);
    }
    // For example, if codeVerificationLayout is absent, id still holds R.id.codeVerificationLayout
    // at the break, so the message names it and confirm is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
