/*
 * Keeps typed references to the parts of a card layout: two button texts, a head title, a subtitle
 * and a tip, plus the root. inflate builds the layout and always ends in bind. bind finds each
 * child by id in a fixed order and either returns a binding with every field set or throws, naming
 * the first id it could not find. sportSummaryRiskLayout and getRoot refer to the same object.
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

public final class ViewSportRiskCardXtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardButton1;

  @NonNull
  public final TextView cardButton2;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final ConstraintLayout sportSummaryRiskLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tip;

  private ViewSportRiskCardXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardButton1, @NonNull TextView cardButton2, @NonNull TextView headTitle,
      @NonNull ConstraintLayout sportSummaryRiskLayout, @NonNull TextView subTitle,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.cardButton1 = cardButton1;
    this.cardButton2 = cardButton2;
    this.headTitle = headTitle;
    this.sportSummaryRiskLayout = sportSummaryRiskLayout;
    this.subTitle = subTitle;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportRiskCardXtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportRiskCardXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params without attaching it. The branch below does
    // the attaching, and a null parent there fails at addView.
    View root = inflater.inflate(R.layout.view_sport_risk_card_xt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportRiskCardXtBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still holding that view's id,
    // and no later view is searched. A child found under the right id but of another type fails
    // its assignment with ClassCastException.
    missingId: {
      id = R.id.cardButton1;
      TextView cardButton1 = ViewBindings.findChildViewById(rootView, id);
      if (cardButton1 == null) {
        break missingId;
      }

      id = R.id.cardButton2;
      TextView cardButton2 = ViewBindings.findChildViewById(rootView, id);
      if (cardButton2 == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      // Not looked up by id but cast from the root, so it can never be the missing view.
      ConstraintLayout sportSummaryRiskLayout = (ConstraintLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new ViewSportRiskCardXtBinding((ConstraintLayout) rootView, cardButton1, cardButton2,
          headTitle, sportSummaryRiskLayout, subTitle, tip);
    }
    // For example, if cardButton1 is found and cardButton2 is not, id still holds
    // R.id.cardButton2. The message then carries that full resource name, ending in
    // id/cardButton2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
