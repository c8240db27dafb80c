/*
 * Binds the item_rv_predict layout, a ConstraintLayout with one ImageView and three TextViews, to
 * typed fields. Both inflate overloads finish in bind, which finds the four children by id in
 * field order and passes them to the private constructor. If any child is absent, bind throws, so
 * no instance is ever built with a missing view.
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

public final class ItemRvPredictBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView predictIcon;

  @NonNull
  public final TextView predictText1;

  @NonNull
  public final TextView predictText2;

  @NonNull
  public final TextView predictTitle;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private ItemRvPredictBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView predictIcon,
      @NonNull TextView predictText1, @NonNull TextView predictText2,
      @NonNull TextView predictTitle) {
    this.rootView = rootView;
    this.predictIcon = predictIcon;
    this.predictText1 = predictText1;
    this.predictText2 = predictText2;
    this.predictTitle = predictTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPredictBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the full overload with a null parent and attachToParent false, so the root is
    // neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPredictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_rv_predict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPredictBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first id not found and leave id set to it. For example, a missing
    // predictText2 means predictTitle is never looked up.
    missingId: {
      id = R.id.predictIcon;
      ImageView predictIcon = ViewBindings.findChildViewById(rootView, id);
      if (predictIcon == null) {
        break missingId;
      }

      id = R.id.predictText1;
      TextView predictText1 = ViewBindings.findChildViewById(rootView, id);
      if (predictText1 == null) {
        break missingId;
      }

      id = R.id.predictText2;
      TextView predictText2 = ViewBindings.findChildViewById(rootView, id);
      if (predictText2 == null) {
        break missingId;
      }

      id = R.id.predictTitle;
      TextView predictTitle = ViewBindings.findChildViewById(rootView, id);
      if (predictTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemRvPredictBinding((ConstraintLayout) rootView, predictIcon, predictText1,
          predictText2, predictTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
