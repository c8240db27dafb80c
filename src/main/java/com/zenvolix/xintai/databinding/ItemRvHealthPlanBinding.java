/*
 * Holds typed references to the views of the health plan list item, so an adapter can fill the
 * cover image and four text views without repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each required child by id and throws as soon as one
 * is absent, and it also accepts a root inflated elsewhere. Once built, a binding holds only these
 * final references.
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

public final class ItemRvHealthPlanBinding implements ViewBinding {
  /**
   * Root of the item layout, returned by getRoot; bind casts the given view to ConstraintLayout,
   * so a root of any other type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView articleCover;

  @NonNull
  public final TextView planDesc;

  @NonNull
  public final TextView planExtraDesc;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final TextView planUnderGoingLabel;

  private ItemRvHealthPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView articleCover, @NonNull TextView planDesc,
      @NonNull TextView planExtraDesc, @NonNull TextView planTitle,
      @NonNull TextView planUnderGoingLabel) {
    this.rootView = rootView;
    this.articleCover = articleCover;
    this.planDesc = planDesc;
    this.planExtraDesc = planExtraDesc;
    this.planTitle = planTitle;
    this.planUnderGoingLabel = planUnderGoingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHealthPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHealthPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the inflater returns
    // the item view itself rather than the parent; any attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_rv_health_plan, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvHealthPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a null result leaves the label with the id of the
      // first missing view; e.g. a layout lacking plan_desc passes article_cover, breaks at
      // plan_desc, and that id is reported.
      id = R.id.article_cover;
      ShapeableImageView articleCover = ViewBindings.findChildViewById(rootView, id);
      if (articleCover == null) {
        break missingId;
      }

      id = R.id.plan_desc;
      TextView planDesc = ViewBindings.findChildViewById(rootView, id);
      if (planDesc == null) {
        break missingId;
      }

      id = R.id.plan_extra_desc;
      TextView planExtraDesc = ViewBindings.findChildViewById(rootView, id);
      if (planExtraDesc == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.plan_under_going_label;
      TextView planUnderGoingLabel = ViewBindings.findChildViewById(rootView, id);
      if (planUnderGoingLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ItemRvHealthPlanBinding((ConstraintLayout) rootView, articleCover, planDesc,
          planExtraDesc, planTitle, planUnderGoingLabel);
    }
    // getResourceName gives a package-qualified name such as package:id/plan_desc, which names the
    // absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
