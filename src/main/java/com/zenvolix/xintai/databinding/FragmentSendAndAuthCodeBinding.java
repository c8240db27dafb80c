/*
 * Wraps the fragment_send_and_auth_code layout. Its ConstraintLayout root carries two text labels,
 * a VerificationCodeEditText, a TimerTextView and a collapsing app bar that is bound as its own
 * nested ViewCollapseAppBarBinding. inflate creates the tree and passes it to bind. bind finds the
 * five views in a set order, binds the app bar include along the way, and throws on the first view
 * it cannot find. The result keeps one reference per view, all inside the tree that getRoot
 * returns.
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
import com.zenvolix.xintai.view.TimerTextView;
import com.zenvolix.xintai.view.VerificationCodeEditText;

public final class FragmentSendAndAuthCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeSentDestination;

  @NonNull
  public final TextView codeSentHint;

  @NonNull
  public final VerificationCodeEditText codeVerificationLayout;

  /**
   * Nested binding for the included app bar; its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ViewCollapseAppBarBinding collapseAppBar;

  @NonNull
  public final TimerTextView sendCode;

  private FragmentSendAndAuthCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeSentDestination, @NonNull TextView codeSentHint,
      @NonNull VerificationCodeEditText codeVerificationLayout,
      @NonNull ViewCollapseAppBarBinding collapseAppBar, @NonNull TimerTextView sendCode) {
    this.rootView = rootView;
    this.codeSentDestination = codeSentDestination;
    this.codeSentHint = codeSentHint;
    this.codeVerificationLayout = codeVerificationLayout;
    this.collapseAppBar = collapseAppBar;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendAndAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendAndAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching to the parent
    // is done explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_send_and_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendAndAuthCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.code_sent_destination;
      TextView codeSentDestination = ViewBindings.findChildViewById(rootView, id);
      if (codeSentDestination == null) {
        break missingId;
      }

      id = R.id.code_sent_hint;
      TextView codeSentHint = ViewBindings.findChildViewById(rootView, id);
      if (codeSentHint == null) {
        break missingId;
      }

      id = R.id.code_verification_layout;
      // Typed lookup for a project view class; a view with this id but of another type fails on
      // assignment.
      VerificationCodeEditText codeVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeVerificationLayout == null) {
        break missingId;
      }

      id = R.id.collapseAppBar;
      // Fetched as a plain View first so the null check runs before the nested bind.
      View collapseAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBar == null) {
        break missingId;
      }
      // ViewCollapseAppBarBinding.bind checks the include's own children and can throw its own
      // missing-view exception.
      ViewCollapseAppBarBinding binding_collapseAppBar = ViewCollapseAppBarBinding.bind(collapseAppBar);

      id = R.id.send_code;
      TimerTextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      return new FragmentSendAndAuthCodeBinding((ConstraintLayout) rootView, codeSentDestination,
          codeSentHint, codeVerificationLayout, binding_collapseAppBar, sendCode);
    }
    // Example: with send_code absent, the four earlier lookups pass, id is left at R.id.send_code,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
