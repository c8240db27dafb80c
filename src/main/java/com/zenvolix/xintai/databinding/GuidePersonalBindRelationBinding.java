/*
 * Binds the relation-binding guide screen: a ConstraintLayout root, which is also exposed as
 * guideRelationBindTopLayout, holding a tip text, a device row, a placeholder and two watch
 * images. inflate builds the tree and passes it to bind, and bind can also be called directly on a
 * tree the caller already has. bind finds the five children in a fixed order and stops at the
 * first one that is absent. It either returns a binding whose seven fields are all non-null or
 * throws a NullPointerException carrying that view's resource name.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class GuidePersonalBindRelationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since the layout's top element has this id and bind reuses the
   * root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout guideRelationBindTopLayout;

  @NonNull
  public final TextView guideTip;

  @NonNull
  public final LinearLayout myDeviceLayout;

  @NonNull
  public final View placeholderGuideRelationBind;

  /**
   * watchIcon and watchStatus are both ImageViews, so a swap in the constructor call would compile
   * unnoticed. The argument order below matches the parameter order.
   */
  @NonNull
  public final ImageView watchIcon;

  @NonNull
  public final ImageView watchStatus;

  private GuidePersonalBindRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideRelationBindTopLayout, @NonNull TextView guideTip,
      @NonNull LinearLayout myDeviceLayout, @NonNull View placeholderGuideRelationBind,
      @NonNull ImageView watchIcon, @NonNull ImageView watchStatus) {
    this.rootView = rootView;
    this.guideRelationBindTopLayout = guideRelationBindTopLayout;
    this.guideTip = guideTip;
    this.myDeviceLayout = myDeviceLayout;
    this.placeholderGuideRelationBind = placeholderGuideRelationBind;
    this.watchIcon = watchIcon;
    this.watchStatus = watchStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePersonalBindRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePersonalBindRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_personal_bind_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePersonalBindRelationBinding bind(@NonNull View rootView) {
    // Cast once at the start. If the root is not a ConstraintLayout, this throws
    // ClassCastException before any child is checked.
    ConstraintLayout guideRelationBindTopLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.guideTip;
      TextView guideTip = ViewBindings.findChildViewById(rootView, id);
      if (guideTip == null) {
        break missingId;
      }

      id = R.id.myDeviceLayout;
      LinearLayout myDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (myDeviceLayout == null) {
        break missingId;
      }

      // Typed as a plain View, so this lookup succeeds whatever widget class carries the id.
      id = R.id.placeholderGuideRelationBind;
      View placeholderGuideRelationBind = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGuideRelationBind == null) {
        break missingId;
      }

      id = R.id.watchIcon;
      ImageView watchIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchIcon == null) {
        break missingId;
      }

      id = R.id.watchStatus;
      ImageView watchStatus = ViewBindings.findChildViewById(rootView, id);
      if (watchStatus == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as guideRelationBindTopLayout.
      return new GuidePersonalBindRelationBinding((ConstraintLayout) rootView,
          guideRelationBindTopLayout, guideTip, myDeviceLayout, placeholderGuideRelationBind,
          watchIcon, watchStatus);
    }
    // For example, if guideTip and myDeviceLayout are found but the placeholder is not, id is
    // R.id.placeholderGuideRelationBind and the message names it, so watchIcon and watchStatus are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
