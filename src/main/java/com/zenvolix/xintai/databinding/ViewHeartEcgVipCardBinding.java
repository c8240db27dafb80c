/*
 * Binds the view_heart_ecg_vip_card layout. Its LinearLayout root is exposed both through getRoot
 * and as featureServiceLayout, alongside the one child view, checkEcg, which is found by id.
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

public final class ViewHeartEcgVipCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkEcg;

  /**
   * Not a child: bind assigns the root itself, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout featureServiceLayout;

  private ViewHeartEcgVipCardBinding(@NonNull LinearLayout rootView, @NonNull TextView checkEcg,
      @NonNull LinearLayout featureServiceLayout) {
    this.rootView = rootView;
    this.checkEcg = checkEcg;
    this.featureServiceLayout = featureServiceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartEcgVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeartEcgVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; attachToParent is applied by the addView call,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_heart_ecg_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartEcgVipCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Only checkEcg is searched for; when it is absent, id still holds R.id.checkEcg, and the
    // throw below names it.
    missingId: {
      id = R.id.checkEcg;
      TextView checkEcg = ViewBindings.findChildViewById(rootView, id);
      if (checkEcg == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so it can never be missing, but a
      // root of another type throws ClassCastException here.
      LinearLayout featureServiceLayout = (LinearLayout) rootView;

      return new ViewHeartEcgVipCardBinding((LinearLayout) rootView, checkEcg, featureServiceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
