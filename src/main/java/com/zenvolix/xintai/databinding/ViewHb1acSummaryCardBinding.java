/*
 * Binds the view_hb1ac_summary_card layout, a ConstraintLayout root, to typed references for seven
 * TextViews, an ImageView, a divider view and the root again as hb1AcSummaryLayout. The inflate
 * overloads inflate the layout and hand its root to bind. bind resolves nine descendants in order
 * and throws a NullPointerException naming the first ID it cannot find. rootView and
 * hb1AcSummaryLayout end up as the same object.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewHb1acSummaryCardBinding implements ViewBinding {
  /**
   * Same instance as hb1AcSummaryLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hb1AcControlTarget;

  @NonNull
  public final TextView hb1AcDescText;

  @NonNull
  public final View hb1AcDivider;

  @NonNull
  public final TextView hb1AcSubModuleData1;

  @NonNull
  public final TextView hb1AcSubModuleData2;

  @NonNull
  public final ImageView hb1AcSubModuleIcon;

  @NonNull
  public final TextView hb1AcSubModuleName;

  @NonNull
  public final TextView hb1AcSubModuleRiskContent;

  @NonNull
  public final TextView hb1AcSubModuleTime;

  /**
   * Not searched for: bind fills it by casting the root, since the root view itself plays this
   * role.
   */
  @NonNull
  public final ConstraintLayout hb1AcSummaryLayout;

  private ViewHb1acSummaryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hb1AcControlTarget, @NonNull TextView hb1AcDescText,
      @NonNull View hb1AcDivider, @NonNull TextView hb1AcSubModuleData1,
      @NonNull TextView hb1AcSubModuleData2, @NonNull ImageView hb1AcSubModuleIcon,
      @NonNull TextView hb1AcSubModuleName, @NonNull TextView hb1AcSubModuleRiskContent,
      @NonNull TextView hb1AcSubModuleTime, @NonNull ConstraintLayout hb1AcSummaryLayout) {
    this.rootView = rootView;
    this.hb1AcControlTarget = hb1AcControlTarget;
    this.hb1AcDescText = hb1AcDescText;
    this.hb1AcDivider = hb1AcDivider;
    this.hb1AcSubModuleData1 = hb1AcSubModuleData1;
    this.hb1AcSubModuleData2 = hb1AcSubModuleData2;
    this.hb1AcSubModuleIcon = hb1AcSubModuleIcon;
    this.hb1AcSubModuleName = hb1AcSubModuleName;
    this.hb1AcSubModuleRiskContent = hb1AcSubModuleRiskContent;
    this.hb1AcSubModuleTime = hb1AcSubModuleTime;
    this.hb1AcSummaryLayout = hb1AcSummaryLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHb1acSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHb1acSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call, so parent only shapes layout params. attachToParent true needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_hb1ac_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHb1acSummaryCardBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its search, so a break leaves id naming the missing view.
    // For example, if hb1AcSubModuleIcon is missing, id is R.id.hb1AcSubModuleIcon and the name,
    // risk content and time views are never searched.
    missingId: {
      id = R.id.hb1AcControlTarget;
      TextView hb1AcControlTarget = ViewBindings.findChildViewById(rootView, id);
      if (hb1AcControlTarget == null) {
        break missingId;
      }

      id = R.id.hb1AcDescText;
      TextView hb1AcDescText = ViewBindings.findChildViewById(rootView, id);
      if (hb1AcDescText == null) {
        break missingId;
      }

      id = R.id.hb1AcDivider;
      View hb1AcDivider = ViewBindings.findChildViewById(rootView, id);
      if (hb1AcDivider == null) {
        break missingId;
      }

      id = R.id.hb1AcSubModuleData1;
      TextView hb1AcSubModuleData1 = ViewBindings.findChildViewById(rootView, id);
      if (hb1AcSubModuleData1 == null) {
        break missingId;
      }

      id = R.id.hb1AcSubModuleData2;
      TextView hb1AcSubModuleData2 = ViewBindings.findChildViewById(rootView, id);
      if (hb1AcSubModuleData2 == null) {
        break missingId;
      }

      id = R.id.hb1AcSubModuleIcon;
      ImageView hb1AcSubModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (hb1AcSubModuleIcon == null) {
        break missingId;
      }

      id = R.id.hb1AcSubModuleName;
      TextView hb1AcSubModuleName = ViewBindings.findChildViewById(rootView, id);
      if (hb1AcSubModuleName == null) {
        break missingId;
      }

      id = R.id.hb1AcSubModuleRiskContent;
      TextView hb1AcSubModuleRiskContent = ViewBindings.findChildViewById(rootView, id);
      if (hb1AcSubModuleRiskContent == null) {
        break missingId;
      }

      id = R.id.hb1AcSubModuleTime;
      TextView hb1AcSubModuleTime = ViewBindings.findChildViewById(rootView, id);
      if (hb1AcSubModuleTime == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-ID error.
      ConstraintLayout hb1AcSummaryLayout = (ConstraintLayout) rootView;

      return new ViewHb1acSummaryCardBinding((ConstraintLayout) rootView, hb1AcControlTarget,
          hb1AcDescText, hb1AcDivider, hb1AcSubModuleData1, hb1AcSubModuleData2, hb1AcSubModuleIcon,
          hb1AcSubModuleName, hb1AcSubModuleRiskContent, hb1AcSubModuleTime, hb1AcSummaryLayout);
    }
    // getResourceName gives the package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
