/*
 * Gives typed access to the views of the watch purchase tip dialog layout, including its two
 * MaterialButtons and its image. Both inflate overloads inflate the layout resource and pass the
 * resulting top view to bind, which can also be called on an existing tree. bind finds the eight
 * child views by id in a fixed order and creates the instance through the private constructor only
 * after every lookup has succeeded. Every field is final and non-null, and getRoot returns the top
 * view passed to bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.button.MaterialButton;

public final class DialogFragmentBuyWatchTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView notPrompted;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton toBind;

  @NonNull
  public final MaterialButton toBuy;

  @NonNull
  public final TextView toHealthCard;

  @NonNull
  public final ImageView watchImg;

  private DialogFragmentBuyWatchTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull TextView notPrompted, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull MaterialButton toBind, @NonNull MaterialButton toBuy,
      @NonNull TextView toHealthCard, @NonNull ImageView watchImg) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.notPrompted = notPrompted;
    this.subtitle = subtitle;
    this.title = title;
    this.toBind = toBind;
    this.toBuy = toBuy;
    this.toHealthCard = toHealthCard;
    this.watchImg = watchImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBuyWatchTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBuyWatchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view for bind. A non-null parent is used
    // only for the root's layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_buy_watch_tip, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which makes a non-null parent a precondition for
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBuyWatchTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // If toBuy is the first view missing, id still holds R.id.toBuy at the break. The five lookups
    // before it have succeeded, and the exception names toBuy.
    missingId: {
      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.notPrompted;
      TextView notPrompted = ViewBindings.findChildViewById(rootView, id);
      if (notPrompted == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toBind;
      MaterialButton toBind = ViewBindings.findChildViewById(rootView, id);
      if (toBind == null) {
        break missingId;
      }

      id = R.id.toBuy;
      MaterialButton toBuy = ViewBindings.findChildViewById(rootView, id);
      if (toBuy == null) {
        break missingId;
      }

      id = R.id.toHealthCard;
      TextView toHealthCard = ViewBindings.findChildViewById(rootView, id);
      if (toHealthCard == null) {
        break missingId;
      }

      id = R.id.watchImg;
      ImageView watchImg = ViewBindings.findChildViewById(rootView, id);
      if (watchImg == null) {
        break missingId;
      }

      // Only reached once all eight views are found, so no field of the new instance is null.
      return new DialogFragmentBuyWatchTipBinding((ConstraintLayout) rootView, btnLayout,
          notPrompted, subtitle, title, toBind, toBuy, toHealthCard, watchImg);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
