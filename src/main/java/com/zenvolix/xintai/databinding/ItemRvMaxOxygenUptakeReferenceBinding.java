/*
 * Binds the item_rv_max_oxygen_uptake_reference row, a LinearLayout with a label dot image and two
 * text views for a level's text and range. Callers use inflate, which inflates detached and can
 * add the row to a parent before calling bind, or they call bind on an existing root. bind
 * resolves labelDot, levelRange and levelText in that order. It throws a NullPointerException with
 * the resource name of the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ItemRvMaxOxygenUptakeReferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView labelDot;

  @NonNull
  public final TextView levelRange;

  @NonNull
  public final TextView levelText;

  private ItemRvMaxOxygenUptakeReferenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView labelDot, @NonNull TextView levelRange, @NonNull TextView levelText) {
    this.rootView = rootView;
    this.labelDot = labelDot;
    this.levelRange = levelRange;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast the root to, the same view that was inflated or
    // passed in.
    return rootView;
  }

  @NonNull
  public static ItemRvMaxOxygenUptakeReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMaxOxygenUptakeReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_max_oxygen_uptake_reference, parent, false);
    if (attachToParent) {
      // Skipped when attachToParent is false, and the caller then decides where the row is added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMaxOxygenUptakeReferenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failing lookup breaks to the code after this block, so the constructor runs only when
    // all three lookups succeed.
    missingId: {
      id = R.id.labelDot;
      ImageView labelDot = ViewBindings.findChildViewById(rootView, id);
      if (labelDot == null) {
        break missingId;
      }

      id = R.id.levelRange;
      TextView levelRange = ViewBindings.findChildViewById(rootView, id);
      if (levelRange == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout.
      return new ItemRvMaxOxygenUptakeReferenceBinding((LinearLayout) rootView, labelDot,
          levelRange, levelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
