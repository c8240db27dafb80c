/*
 * Gives typed access to a small list-item layout: a FrameLayout root with two text views. inflate
 * creates the tree and passes it to bind. bind finds both children by id and returns a holder, or
 * throws naming the first child it could not find.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvRiskFactorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView factorMain;

  @NonNull
  public final TextView factorSub;

  private ItemRvRiskFactorBinding(@NonNull FrameLayout rootView, @NonNull TextView factorMain,
      @NonNull TextView factorSub) {
    this.rootView = rootView;
    this.factorMain = factorMain;
    this.factorSub = factorSub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRiskFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRiskFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the following check does that when asked, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_risk_factor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRiskFactorBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      // The resource ids use snake_case, factor_main and factor_sub, while the fields are
      // camelCase; renaming an id in the layout needs the same change here.
      id = R.id.factor_main;
      TextView factorMain = ViewBindings.findChildViewById(rootView, id);
      if (factorMain == null) {
        break missingId;
      }

      id = R.id.factor_sub;
      // Only reached once factor_main was found; if this lookup fails, id holds R.id.factor_sub
      // for the message.
      TextView factorSub = ViewBindings.findChildViewById(rootView, id);
      if (factorSub == null) {
        break missingId;
      }

      return new ItemRvRiskFactorBinding((FrameLayout) rootView, factorMain, factorSub);
    }
    // The name takes the form package:id/factor_sub, taken from the resources of the view's own
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
