/*
 * Exposes the single TextView of the item_rv_f_series_profile layout together with its
 * LinearLayout root; bind resolves profileTitle, and the inflate overloads build the tree and call
 * bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvFSeriesProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileTitle;

  private ItemRvFSeriesProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileTitle) {
    this.rootView = rootView;
    this.profileTitle = profileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFSeriesProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root is left detached and its layout_ attributes
    // from the resource are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFSeriesProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_f_series_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFSeriesProfileBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block: a null lookup throws at once, naming
    // profileTitle via getResourceName.
    int id = R.id.profileTitle;
    TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
    if (profileTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast runs after the lookup succeeds, so a root of another type is reported
    // as ClassCastException, not as a missing view.
    return new ItemRvFSeriesProfileBinding((LinearLayout) rootView, profileTitle);
  }
}
