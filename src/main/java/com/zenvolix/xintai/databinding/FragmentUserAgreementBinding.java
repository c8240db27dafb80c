/*
 * Binds the fragment_user_agreement layout, whose root is a FrameLayout, to six child views,
 * including an ImageView and a ProgressBar. The inflate overloads produce the tree, and bind
 * resolves each child by id. The private constructor stores the views only after all six lookups
 * succeed, so every field of an existing instance refers to a real view in that tree.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentUserAgreementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreeToUse;

  @NonNull
  public final TextView agreementContent;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView checkFull;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView quitApp;

  /**
   * Reachable only from bind, after each argument has passed its null check.
   */
  private FragmentUserAgreementBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreeToUse, @NonNull TextView agreementContent,
      @NonNull ImageView appLogo, @NonNull TextView checkFull, @NonNull ProgressBar loading,
      @NonNull TextView quitApp) {
    this.rootView = rootView;
    this.agreeToUse = agreeToUse;
    this.agreementContent = agreementContent;
    this.appLogo = appLogo;
    this.checkFull = checkFull;
    this.loading = loading;
    this.quitApp = quitApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters; attaching is done separately below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The six lookups stop at the first miss. If agree_to_use, agreement_content and appLogo are
      // found but check_full is not, id is left as R.id.check_full, and loading and quit_app are
      // never searched.
      id = R.id.agree_to_use;
      TextView agreeToUse = ViewBindings.findChildViewById(rootView, id);
      if (agreeToUse == null) {
        break missingId;
      }

      id = R.id.agreement_content;
      TextView agreementContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.check_full;
      TextView checkFull = ViewBindings.findChildViewById(rootView, id);
      if (checkFull == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.quit_app;
      TextView quitApp = ViewBindings.findChildViewById(rootView, id);
      if (quitApp == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; another root type throws ClassCastException.
      return new FragmentUserAgreementBinding((FrameLayout) rootView, agreeToUse, agreementContent,
          appLogo, checkFull, loading, quitApp);
    }
    // Turns the last id tried into its full resource name for the exception message, so the
    // missing view can be identified from the error alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
