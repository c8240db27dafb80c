/*
 * Gives typed access to the eleven required views of the fragment_personal_info_2 layout, three of
 * them RulerView instances. The inflate overloads create the tree from that layout and pass its
 * root to bind, and bind can also wrap an existing tree. bind resolves each id in a fixed order
 * and stops at the first absent view with a NullPointerException that names it. Only a complete
 * set of views reaches the private constructor, so every field of a returned instance is non-null
 * and the root is a CoordinatorLayout.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.RulerView;

public final class FragmentPersonalInfo2Binding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; not otherwise reachable from outside.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView heightUnit;

  /**
   * Lookups are typed by the field, so a view with this id that is not a RulerView fails with
   * ClassCastException at the assignment instead of reporting a missing id.
   */
  @NonNull
  public final RulerView rulerHeight;

  @NonNull
  public final RulerView rulerWaist;

  @NonNull
  public final RulerView rulerWeight;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView waistText;

  @NonNull
  public final ImageView waistTipImage;

  @NonNull
  public final TextView waistUnit;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView weightUnit;

  /**
   * Private, so bind is the only way to create an instance and each argument has already been
   * checked for null.
   */
  private FragmentPersonalInfo2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView heightText, @NonNull TextView heightUnit, @NonNull RulerView rulerHeight,
      @NonNull RulerView rulerWaist, @NonNull RulerView rulerWeight, @NonNull TextView submit,
      @NonNull TextView waistText, @NonNull ImageView waistTipImage, @NonNull TextView waistUnit,
      @NonNull TextView weightText, @NonNull TextView weightUnit) {
    this.rootView = rootView;
    this.heightText = heightText;
    this.heightUnit = heightUnit;
    this.rulerHeight = rulerHeight;
    this.rulerWaist = rulerWaist;
    this.rulerWeight = rulerWeight;
    this.submit = submit;
    this.waistText = waistText;
    this.waistTipImage = waistTipImage;
    this.waistUnit = waistUnit;
    this.weightText = weightText;
    this.weightUnit = weightUnit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent container, so the root receives no parent layout params and is not
   * attached.
   */
  @NonNull
  public static FragmentPersonalInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand when asked. A
   * null parent together with attachToParent true makes addView fail on null.
   */
  @NonNull
  public static FragmentPersonalInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_info_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The local id always holds the id of the lookup in progress, which lets the single error path
   * after the labelled block report whichever view was missing.
   */
  @NonNull
  public static FragmentPersonalInfo2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.heightText;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.heightUnit;
      TextView heightUnit = ViewBindings.findChildViewById(rootView, id);
      if (heightUnit == null) {
        break missingId;
      }

      // The three rulers are looked up in the same way as the plain TextView and ImageView fields,
      // so a missing ruler is reported by name like any other view.
      id = R.id.rulerHeight;
      RulerView rulerHeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerHeight == null) {
        break missingId;
      }

      id = R.id.rulerWaist;
      RulerView rulerWaist = ViewBindings.findChildViewById(rootView, id);
      if (rulerWaist == null) {
        break missingId;
      }

      id = R.id.rulerWeight;
      RulerView rulerWeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerWeight == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.waistText;
      TextView waistText = ViewBindings.findChildViewById(rootView, id);
      if (waistText == null) {
        break missingId;
      }

      id = R.id.waistTipImage;
      ImageView waistTipImage = ViewBindings.findChildViewById(rootView, id);
      if (waistTipImage == null) {
        break missingId;
      }

      id = R.id.waistUnit;
      TextView waistUnit = ViewBindings.findChildViewById(rootView, id);
      if (waistUnit == null) {
        break missingId;
      }

      id = R.id.weightText;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = R.id.weightUnit;
      TextView weightUnit = ViewBindings.findChildViewById(rootView, id);
      if (weightUnit == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups broke out. The cast requires the root of the
      // given tree to be a CoordinatorLayout.
      return new FragmentPersonalInfo2Binding((CoordinatorLayout) rootView, heightText, heightUnit,
          rulerHeight, rulerWaist, rulerWeight, submit, waistText, waistTipImage, waistUnit,
          weightText, weightUnit);
    }
    // Example: if waistTipImage is absent, id was set to R.id.waistTipImage just before the break,
    // so the message ends in id/waistTipImage. waistUnit, weightText and weightUnit are then never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
