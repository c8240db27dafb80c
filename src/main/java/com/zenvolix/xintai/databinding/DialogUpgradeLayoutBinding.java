/*
 * Binds dialog_upgrade_layout, whose root is a ConstraintLayout holding one required ImageView,
 * upgrade_banner. The inflate methods pass the inflated root to bind. bind returns the binding
 * only when the banner is found and throws otherwise.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class DialogUpgradeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Camel-case form of the layout id upgrade_banner that bind looks up.
   */
  @NonNull
  public final ImageView upgradeBanner;

  private DialogUpgradeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView upgradeBanner) {
    this.rootView = rootView;
    this.upgradeBanner = upgradeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below; a true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_upgrade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.upgrade_banner;
      ImageView upgradeBanner = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBanner == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, unlike the LinearLayout roots of the other dialog bindings here;
      // a root of another type throws ClassCastException.
      return new DialogUpgradeLayoutBinding((ConstraintLayout) rootView, upgradeBanner);
    }
    // Only R.id.upgrade_banner can be in id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
