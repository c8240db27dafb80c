/*
 * Binds the VIP ECG detail card layout, view_xt_vip_ecg_detail_card, to fields for its shade
 * title, description and tip texts, a button layout and the analyze_once, interpret and
 * open_member texts. bind resolves seven children by id in a fixed order and throws
 * NullPointerException naming the first absent one. The ConstraintLayout root is stored both as
 * rootView and as shadeLayout.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewXtVipEcgDetailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView analyzeOnce;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView interpret;

  @NonNull
  public final TextView openMember;

  @NonNull
  public final TextView shadeDesc;

  @NonNull
  public final ConstraintLayout shadeLayout;

  @NonNull
  public final TextView shadeTip;

  @NonNull
  public final TextView shadeTitle;

  private ViewXtVipEcgDetailCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView analyzeOnce, @NonNull LinearLayout buttonLayout,
      @NonNull TextView interpret, @NonNull TextView openMember, @NonNull TextView shadeDesc,
      @NonNull ConstraintLayout shadeLayout, @NonNull TextView shadeTip,
      @NonNull TextView shadeTitle) {
    this.rootView = rootView;
    this.analyzeOnce = analyzeOnce;
    this.buttonLayout = buttonLayout;
    this.interpret = interpret;
    this.openMember = openMember;
    this.shadeDesc = shadeDesc;
    this.shadeLayout = shadeLayout;
    this.shadeTip = shadeTip;
    this.shadeTitle = shadeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXtVipEcgDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the returned root and supplies
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXtVipEcgDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attaching is done separately below,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_xt_vip_ecg_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXtVipEcgDetailCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      // id is assigned before every lookup so a break leaves it naming the first view not found;
      // the checks run as analyze_once, buttonLayout, interpret, open_member, shadeDesc, shadeTip,
      // shadeTitle.
      id = R.id.analyze_once;
      TextView analyzeOnce = ViewBindings.findChildViewById(rootView, id);
      if (analyzeOnce == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.interpret;
      TextView interpret = ViewBindings.findChildViewById(rootView, id);
      if (interpret == null) {
        break missingId;
      }

      id = R.id.open_member;
      TextView openMember = ViewBindings.findChildViewById(rootView, id);
      if (openMember == null) {
        break missingId;
      }

      id = R.id.shadeDesc;
      TextView shadeDesc = ViewBindings.findChildViewById(rootView, id);
      if (shadeDesc == null) {
        break missingId;
      }

      // shadeLayout is the root itself rather than a child, so it sits between lookups without a
      // check and cannot be the reported id; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout shadeLayout = (ConstraintLayout) rootView;

      id = R.id.shadeTip;
      TextView shadeTip = ViewBindings.findChildViewById(rootView, id);
      if (shadeTip == null) {
        break missingId;
      }

      id = R.id.shadeTitle;
      TextView shadeTitle = ViewBindings.findChildViewById(rootView, id);
      if (shadeTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView fills both the root and the
      // shadeLayout slots.
      return new ViewXtVipEcgDetailCardBinding((ConstraintLayout) rootView, analyzeOnce,
          buttonLayout, interpret, openMember, shadeDesc, shadeLayout, shadeTip, shadeTitle);
    }
    // Turns the int id into its package:type/entry name so the exception message says which view
    // is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
