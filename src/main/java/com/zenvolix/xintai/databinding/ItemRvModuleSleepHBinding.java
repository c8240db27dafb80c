/*
 * Binds the layout item_rv_module_sleep_h to typed references for its eight named children: a
 * ShapeableImageView background, a SleepBar, an ImageView icon and five TextViews. Both inflate
 * overloads inflate the layout and end in bind, which also accepts a view that is already
 * inflated. bind looks each child up by id in a fixed order and creates the instance only once
 * every lookup has succeeded. Apart from those final view references, the object holds no state.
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
import com.zenvolix.xintai.view.SleepBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvModuleSleepHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView hSleepCardBgImage;

  /**
   * Typed as the SleepBar class and found by id like the other children.
   */
  @NonNull
  public final SleepBar hSleepChart;

  @NonNull
  public final ImageView hSleepIcon;

  @NonNull
  public final TextView hSleepRisk;

  @NonNull
  public final TextView hSleepText1;

  @NonNull
  public final TextView hSleepText2;

  @NonNull
  public final TextView hSleepText3;

  @NonNull
  public final TextView hSleepTime;

  /**
   * Called only from bind once all eight children were found, so every field is non-null.
   */
  private ItemRvModuleSleepHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView hSleepCardBgImage, @NonNull SleepBar hSleepChart,
      @NonNull ImageView hSleepIcon, @NonNull TextView hSleepRisk, @NonNull TextView hSleepText1,
      @NonNull TextView hSleepText2, @NonNull TextView hSleepText3, @NonNull TextView hSleepTime) {
    this.rootView = rootView;
    this.hSleepCardBgImage = hSleepCardBgImage;
    this.hSleepChart = hSleepChart;
    this.hSleepIcon = hSleepIcon;
    this.hSleepRisk = hSleepRisk;
    this.hSleepText1 = hSleepText1;
    this.hSleepText2 = hSleepText2;
    this.hSleepText3 = hSleepText3;
    this.hSleepTime = hSleepTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemRvModuleSleepHBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvModuleSleepHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only shapes the root's layout params. The flag
    // below decides whether the root is attached.
    View root = inflater.inflate(R.layout.item_rv_module_sleep_h, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens on the new root in both the attached and the detached case.
    return bind(root);
  }

  @NonNull
  public static ItemRvModuleSleepHBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks to the throw with id left at the failing id. For example, if
    // hSleepChart is absent, the hSleepIcon to hSleepTime checks are skipped.
    missingId: {
      id = R.id.hSleepCardBgImage;
      ShapeableImageView hSleepCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (hSleepCardBgImage == null) {
        break missingId;
      }

      id = R.id.hSleepChart;
      SleepBar hSleepChart = ViewBindings.findChildViewById(rootView, id);
      if (hSleepChart == null) {
        break missingId;
      }

      id = R.id.hSleepIcon;
      ImageView hSleepIcon = ViewBindings.findChildViewById(rootView, id);
      if (hSleepIcon == null) {
        break missingId;
      }

      id = R.id.hSleepRisk;
      TextView hSleepRisk = ViewBindings.findChildViewById(rootView, id);
      if (hSleepRisk == null) {
        break missingId;
      }

      id = R.id.hSleepText1;
      TextView hSleepText1 = ViewBindings.findChildViewById(rootView, id);
      if (hSleepText1 == null) {
        break missingId;
      }

      id = R.id.hSleepText2;
      TextView hSleepText2 = ViewBindings.findChildViewById(rootView, id);
      if (hSleepText2 == null) {
        break missingId;
      }

      id = R.id.hSleepText3;
      TextView hSleepText3 = ViewBindings.findChildViewById(rootView, id);
      if (hSleepText3 == null) {
        break missingId;
      }

      id = R.id.hSleepTime;
      TextView hSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (hSleepTime == null) {
        break missingId;
      }

      // Throws ClassCastException when the view passed in is not a ConstraintLayout.
      return new ItemRvModuleSleepHBinding((ConstraintLayout) rootView, hSleepCardBgImage,
          hSleepChart, hSleepIcon, hSleepRisk, hSleepText1, hSleepText2, hSleepText3, hSleepTime);
    }
    // Looks up the resource name of the failing id for the message. The call throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // All fields are required, so one absent view fails the bind rather than yielding a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
