/*
 * Gives typed access to the twelve identified views of dialog_fragment_bind_and_get_member under a
 * ConstraintLayout root. The inflate overloads create the tree, optionally attach it, and pass it
 * to bind. bind resolves every child by id in a fixed sequence and constructs the binding only
 * when all are present. Otherwise it throws a NullPointerException that names the first missing
 * id. The binding holds references only; it sets no text, images or listeners on the views.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogFragmentBindAndGetMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bind;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView fun1;

  @NonNull
  public final TextView fun2;

  @NonNull
  public final TextView fun3;

  @NonNull
  public final TextView fun4;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView headText;

  /**
   * Declared as plain View, so callers get only base View methods on line1 and line2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * mainLayout is a FrameLayout found by id below the root like the other fields; it is not the
   * root itself.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView tip;

  private DialogFragmentBindAndGetMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bind, @NonNull ImageView close, @NonNull TextView fun1,
      @NonNull TextView fun2, @NonNull TextView fun3, @NonNull TextView fun4,
      @NonNull ImageView headImg, @NonNull TextView headText, @NonNull View line1,
      @NonNull View line2, @NonNull FrameLayout mainLayout, @NonNull TextView tip) {
    this.rootView = rootView;
    this.bind = bind;
    this.close = close;
    this.fun1 = fun1;
    this.fun2 = fun2;
    this.fun3 = fun3;
    this.fun4 = fun4;
    this.headImg = headImg;
    this.headText = headText;
    this.line1 = line1;
    this.line2 = line2;
    this.mainLayout = mainLayout;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBindAndGetMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so getRoot() is not inside any
    // container when this returns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBindAndGetMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the inflated layout root as the
    // result. With true, the inflater would return the parent instead, and bind would search from
    // the wrong view.
    View root = inflater.inflate(R.layout.dialog_fragment_bind_and_get_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBindAndGetMemberBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in this order: bind, close, fun1 to fun4, headImg, headText, line1,
    // line2, mainLayout, tip. Each assigns id first. If fun3 and tip were both absent, the break
    // after fun3 leaves id at R.id.fun3, and only fun3 is reported.
    missingId: {
      id = R.id.bind;
      TextView bind = ViewBindings.findChildViewById(rootView, R.id.bind);
      if (bind == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.fun1;
      TextView fun1 = ViewBindings.findChildViewById(rootView, R.id.fun1);
      if (fun1 == null) {
        break missingId;
      }

      id = R.id.fun2;
      TextView fun2 = ViewBindings.findChildViewById(rootView, R.id.fun2);
      if (fun2 == null) {
        break missingId;
      }

      id = R.id.fun3;
      TextView fun3 = ViewBindings.findChildViewById(rootView, R.id.fun3);
      if (fun3 == null) {
        break missingId;
      }

      id = R.id.fun4;
      TextView fun4 = ViewBindings.findChildViewById(rootView, R.id.fun4);
      if (fun4 == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, R.id.headImg);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.headText;
      TextView headText = ViewBindings.findChildViewById(rootView, R.id.headText);
      if (headText == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, R.id.tip);
      if (tip == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new DialogFragmentBindAndGetMemberBinding((ConstraintLayout) rootView, bind, close,
          fun1, fun2, fun3, fun4, headImg, headText, line1, line2, mainLayout, tip);
    }
    // Turns the failing integer id into its resource name, which requires the id to exist in
    // rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
