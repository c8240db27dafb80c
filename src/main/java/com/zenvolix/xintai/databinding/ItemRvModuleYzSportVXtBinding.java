/*
 * Binds the item_rv_module_yz_sport_v_xt row layout, a ConstraintLayout with one
 * ShapeableImageView and four TextViews, to typed fields. Both inflate overloads end in bind,
 * which looks up every child by id before it calls the private constructor, so an instance never
 * holds a null child. A missing child makes bind throw instead of returning a partial binding.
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

public final class ItemRvModuleYzSportVXtBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as ConstraintLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView vYzSportCardBgImage;

  @NonNull
  public final TextView vYzSportText1;

  @NonNull
  public final TextView vYzSportText3;

  @NonNull
  public final TextView vYzSportText4;

  @NonNull
  public final TextView vYzSportTime;

  /**
   * Private, so instances come only from bind after all five children have been found.
   */
  private ItemRvModuleYzSportVXtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView vYzSportCardBgImage, @NonNull TextView vYzSportText1,
      @NonNull TextView vYzSportText3, @NonNull TextView vYzSportText4,
      @NonNull TextView vYzSportTime) {
    this.rootView = rootView;
    this.vYzSportCardBgImage = vYzSportCardBgImage;
    this.vYzSportText1 = vYzSportText1;
    this.vYzSportText3 = vYzSportText3;
    this.vYzSportText4 = vYzSportText4;
    this.vYzSportTime = vYzSportTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvModuleYzSportVXtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleYzSportVXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand below, so bind
    // always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_rv_module_yz_sport_v_xt, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleYzSportVXtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so breaking out leaves id holding the first lookup
    // that failed, and the later lookups are skipped.
    missingId: {
      id = R.id.v_yz_sport_card_bg_image;
      ShapeableImageView vYzSportCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (vYzSportCardBgImage == null) {
        break missingId;
      }

      id = R.id.v_yz_sport_text1;
      TextView vYzSportText1 = ViewBindings.findChildViewById(rootView, id);
      if (vYzSportText1 == null) {
        break missingId;
      }

      id = R.id.v_yz_sport_text3;
      TextView vYzSportText3 = ViewBindings.findChildViewById(rootView, id);
      if (vYzSportText3 == null) {
        break missingId;
      }

      id = R.id.v_yz_sport_text4;
      TextView vYzSportText4 = ViewBindings.findChildViewById(rootView, id);
      if (vYzSportText4 == null) {
        break missingId;
      }

      id = R.id.v_yz_sport_time;
      TextView vYzSportTime = ViewBindings.findChildViewById(rootView, id);
      if (vYzSportTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, as when another layout's
      // root is passed in.
      return new ItemRvModuleYzSportVXtBinding((ConstraintLayout) rootView, vYzSportCardBgImage,
          vYzSportText1, vYzSportText3, vYzSportText4, vYzSportTime);
    }
    // Example: if the image and vYzSportText1 are found but vYzSportText3 is not, id is still
    // R.id.v_yz_sport_text3, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
