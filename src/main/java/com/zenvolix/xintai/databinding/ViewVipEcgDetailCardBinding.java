/*
 * Exposes the parts of a detail card with a ConstraintLayout root: text actions, a button row, and
 * a shade with its own title, description and tip. inflate creates the layout and hands it to
 * bind. bind finds each child by id in order and throws on the first one absent. shadeLayout is
 * the root itself, so it and getRoot return the same view. Only a complete set of children yields
 * a binding.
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

public final class ViewVipEcgDetailCardBinding implements ViewBinding {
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

  private ViewVipEcgDetailCardBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewVipEcgDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipEcgDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by the branch below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_vip_ecg_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipEcgDetailCardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id naming the view that was not found, so the exception
    // below reports it and no later child is searched.
    missingId: {
      id = R.id.analyzeOnce;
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

      id = R.id.openMember;
      TextView openMember = ViewBindings.findChildViewById(rootView, id);
      if (openMember == null) {
        break missingId;
      }

      id = R.id.shadeDesc;
      TextView shadeDesc = ViewBindings.findChildViewById(rootView, id);
      if (shadeDesc == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so shadeLayout can never be reported as missing,
      // and it is the same object as rootView.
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

      // The first argument casts the same rootView again. A root that is not a ConstraintLayout
      // would already have failed at the shadeLayout cast above.
      return new ViewVipEcgDetailCardBinding((ConstraintLayout) rootView, analyzeOnce, buttonLayout,
          interpret, openMember, shadeDesc, shadeLayout, shadeTip, shadeTitle);
    }
    // For example, if shadeDesc is the first view not found, id holds R.id.shadeDesc. shadeTip and
    // shadeTitle are then never looked up, and the message ends in id/shadeDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
