/*
 * Maps the dialog_fragment_bind_doctor layout, rooted at a CardView, onto eight typed views: a
 * dialog title, a close icon, two ConstraintLayouts, and two more icons and titles. inflate
 * creates the tree and calls bind. bind fetches each view by id and builds the immutable binding
 * only after all eight are found. A missing view aborts with an exception that names it. Callers
 * reach every view through the public final fields.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentBindDoctorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bindDefMgrIcon;

  /**
   * Bound on its own, like bindDefMgrIcon and bindDefMgrTitle; those two are also searched for
   * from the root, not from inside this layout.
   */
  @NonNull
  public final ConstraintLayout bindDefMgrLayout;

  @NonNull
  public final TextView bindDefMgrTitle;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView scanToBindIcon;

  /**
   * Second ConstraintLayout field, resolved the same way as bindDefMgrLayout and independently of
   * scanToBindIcon and scanToBindTitle.
   */
  @NonNull
  public final ConstraintLayout scanToBindLayout;

  @NonNull
  public final TextView scanToBindTitle;

  private DialogFragmentBindDoctorBinding(@NonNull CardView rootView,
      @NonNull ImageView bindDefMgrIcon, @NonNull ConstraintLayout bindDefMgrLayout,
      @NonNull TextView bindDefMgrTitle, @NonNull ImageView closeDialog,
      @NonNull TextView dialogTitle, @NonNull ImageView scanToBindIcon,
      @NonNull ConstraintLayout scanToBindLayout, @NonNull TextView scanToBindTitle) {
    this.rootView = rootView;
    this.bindDefMgrIcon = bindDefMgrIcon;
    this.bindDefMgrLayout = bindDefMgrLayout;
    this.bindDefMgrTitle = bindDefMgrTitle;
    this.closeDialog = closeDialog;
    this.dialogTitle = dialogTitle;
    this.scanToBindIcon = scanToBindIcon;
    this.scanToBindLayout = scanToBindLayout;
    this.scanToBindTitle = scanToBindTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBindDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBindDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the addView below does that and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_bind_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBindDoctorBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, the break jumps past the return to the error path. Because id was
    // written just before that lookup, it identifies the view that was missing.
    missingId: {
      id = R.id.bindDefMgrIcon;
      ImageView bindDefMgrIcon = ViewBindings.findChildViewById(rootView, R.id.bindDefMgrIcon);
      if (bindDefMgrIcon == null) {
        break missingId;
      }

      id = R.id.bindDefMgrLayout;
      ConstraintLayout bindDefMgrLayout = ViewBindings.findChildViewById(rootView, R.id.bindDefMgrLayout);
      if (bindDefMgrLayout == null) {
        break missingId;
      }

      id = R.id.bindDefMgrTitle;
      TextView bindDefMgrTitle = ViewBindings.findChildViewById(rootView, R.id.bindDefMgrTitle);
      if (bindDefMgrTitle == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, R.id.closeDialog);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, R.id.dialogTitle);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.scanToBindIcon;
      ImageView scanToBindIcon = ViewBindings.findChildViewById(rootView, R.id.scanToBindIcon);
      if (scanToBindIcon == null) {
        break missingId;
      }

      id = R.id.scanToBindLayout;
      ConstraintLayout scanToBindLayout = ViewBindings.findChildViewById(rootView, R.id.scanToBindLayout);
      if (scanToBindLayout == null) {
        break missingId;
      }

      id = R.id.scanToBindTitle;
      TextView scanToBindTitle = ViewBindings.findChildViewById(rootView, R.id.scanToBindTitle);
      if (scanToBindTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order. The root is cast to CardView, so a layout
      // with another root type throws ClassCastException here.
      return new DialogFragmentBindDoctorBinding((CardView) rootView, bindDefMgrIcon, bindDefMgrLayout,
          bindDefMgrTitle, closeDialog, dialogTitle, scanToBindIcon, scanToBindLayout,
          scanToBindTitle);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
