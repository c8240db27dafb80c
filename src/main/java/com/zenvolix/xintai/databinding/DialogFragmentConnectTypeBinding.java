/*
 * Gives typed access to the views of the connection type dialog layout. The layout has three
 * ConstraintLayout groups, each with an avatar image and a title, plus a close image and a dialog
 * title. The inflate overloads inflate the layout and pass its top view to bind. bind can also be
 * called on a tree the caller already has. bind finds the eleven children by id in a fixed order
 * and constructs the instance only after every one is found, so every public field is non-null.
 * getRoot returns the CardView top view given to bind.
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

public final class DialogFragmentConnectTypeBinding implements ViewBinding {
  /**
   * bind casts the top view to CardView only after all eleven lookups succeed, so a layout with
   * another top-level type fails with ClassCastException at that point.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bindFamilyAvatar;

  @NonNull
  public final TextView bindFamilyTitle;

  @NonNull
  public final ConstraintLayout bindForFamilyGroup;

  @NonNull
  public final ConstraintLayout bindForMyselfGroup;

  @NonNull
  public final ImageView bindSelfAvatar;

  @NonNull
  public final TextView bindSelfTitle;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView huaweiAvatar;

  @NonNull
  public final ConstraintLayout huaweiDeviceGroup;

  @NonNull
  public final TextView huaweiTitle;

  private DialogFragmentConnectTypeBinding(@NonNull CardView rootView,
      @NonNull ImageView bindFamilyAvatar, @NonNull TextView bindFamilyTitle,
      @NonNull ConstraintLayout bindForFamilyGroup,
      @NonNull ConstraintLayout bindForMyselfGroup, @NonNull ImageView bindSelfAvatar,
      @NonNull TextView bindSelfTitle, @NonNull ImageView closeDialog,
      @NonNull TextView dialogTitle, @NonNull ImageView huaweiAvatar,
      @NonNull ConstraintLayout huaweiDeviceGroup, @NonNull TextView huaweiTitle) {
    this.rootView = rootView;
    this.bindFamilyAvatar = bindFamilyAvatar;
    this.bindFamilyTitle = bindFamilyTitle;
    this.bindForFamilyGroup = bindForFamilyGroup;
    this.bindForMyselfGroup = bindForMyselfGroup;
    this.bindSelfAvatar = bindSelfAvatar;
    this.bindSelfTitle = bindSelfTitle;
    this.closeDialog = closeDialog;
    this.dialogTitle = dialogTitle;
    this.huaweiAvatar = huaweiAvatar;
    this.huaweiDeviceGroup = huaweiDeviceGroup;
    this.huaweiTitle = huaweiTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConnectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConnectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's top view and not parent. Parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_connect_type, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent there throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConnectTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The lookups run in the order shown. For example, if dialogTitle is missing, the seven
    // lookups before it have succeeded, id holds R.id.dialogTitle, and the last three lookups
    // never run.
    missingId: {
      id = R.id.bindFamilyAvatar;
      ImageView bindFamilyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bindFamilyAvatar == null) {
        break missingId;
      }

      id = R.id.bindFamilyTitle;
      TextView bindFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindFamilyTitle == null) {
        break missingId;
      }

      id = R.id.bindForFamilyGroup;
      ConstraintLayout bindForFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (bindForFamilyGroup == null) {
        break missingId;
      }

      id = R.id.bindForMyselfGroup;
      ConstraintLayout bindForMyselfGroup = ViewBindings.findChildViewById(rootView, id);
      if (bindForMyselfGroup == null) {
        break missingId;
      }

      id = R.id.bindSelfAvatar;
      ImageView bindSelfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bindSelfAvatar == null) {
        break missingId;
      }

      id = R.id.bindSelfTitle;
      TextView bindSelfTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindSelfTitle == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.huaweiAvatar;
      ImageView huaweiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (huaweiAvatar == null) {
        break missingId;
      }

      id = R.id.huaweiDeviceGroup;
      ConstraintLayout huaweiDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (huaweiDeviceGroup == null) {
        break missingId;
      }

      id = R.id.huaweiTitle;
      TextView huaweiTitle = ViewBindings.findChildViewById(rootView, id);
      if (huaweiTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new DialogFragmentConnectTypeBinding((CardView) rootView, bindFamilyAvatar,
          bindFamilyTitle, bindForFamilyGroup, bindForMyselfGroup, bindSelfAvatar, bindSelfTitle,
          closeDialog, dialogTitle, huaweiAvatar, huaweiDeviceGroup, huaweiTitle);
    }
    // The numeric id is turned into its full resource name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
