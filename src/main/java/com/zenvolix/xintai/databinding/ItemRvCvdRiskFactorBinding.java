/*
 * Binds the item_rv_cvd_risk_factor layout to public fields: a ConstraintLayout root with title
 * and description text views, a ShapeableImageView icon and a SwitchMaterial. Both inflate
 * overloads end in bind, which looks up the four children in order and throws a
 * NullPointerException naming the first missing one. The constructor is private, so bind is the
 * only way an instance is created, and none of its fields can be null.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemRvCvdRiskFactorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView riskDesc;

  @NonNull
  public final ShapeableImageView riskFactorIcon;

  @NonNull
  public final SwitchMaterial riskFactorSwitch;

  @NonNull
  public final TextView riskTitle;

  private ItemRvCvdRiskFactorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView riskDesc, @NonNull ShapeableImageView riskFactorIcon,
      @NonNull SwitchMaterial riskFactorSwitch, @NonNull TextView riskTitle) {
    this.rootView = rootView;
    this.riskDesc = riskDesc;
    this.riskFactorIcon = riskFactorIcon;
    this.riskFactorSwitch = riskFactorSwitch;
    this.riskTitle = riskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCvdRiskFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCvdRiskFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params from it, while attachToRoot false
    // keeps the returned view the item root.
    View root = inflater.inflate(R.layout.item_rv_cvd_risk_factor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCvdRiskFactorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.riskDesc;
      TextView riskDesc = ViewBindings.findChildViewById(rootView, id);
      if (riskDesc == null) {
        break missingId;
      }

      id = R.id.riskFactorIcon;
      ShapeableImageView riskFactorIcon = ViewBindings.findChildViewById(rootView, id);
      if (riskFactorIcon == null) {
        break missingId;
      }

      // A view with this id but of a different type throws ClassCastException on assignment
      // instead of reaching the missing-view message.
      id = R.id.riskFactorSwitch;
      SwitchMaterial riskFactorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (riskFactorSwitch == null) {
        break missingId;
      }

      id = R.id.riskTitle;
      TextView riskTitle = ViewBindings.findChildViewById(rootView, id);
      if (riskTitle == null) {
        break missingId;
      }

      // The root cast comes only after all four children were found, so a wrong root type surfaces
      // after every lookup has succeeded.
      return new ItemRvCvdRiskFactorBinding((ConstraintLayout) rootView, riskDesc, riskFactorIcon,
          riskFactorSwitch, riskTitle);
    }
    // With riskDesc and riskFactorIcon found but riskFactorSwitch absent, id is
    // R.id.riskFactorSwitch, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
