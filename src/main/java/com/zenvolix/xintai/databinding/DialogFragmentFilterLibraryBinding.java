/*
 * Binds the views of the dialog_fragment_filter_library layout to typed final fields, so callers
 * can use them without looking them up. A caller either inflates the layout through one of the
 * inflate methods, which both end in bind, or passes an already inflated root to bind directly.
 * bind looks up fourteen required child views by id in a fixed order and builds the binding only
 * when all of them are present. Otherwise it throws, naming the first id it could not find. Once
 * built, the binding holds no other state and its fields never change.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class DialogFragmentFilterLibraryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. The layout root must be a ConstraintLayout,
   * or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Scroll container bound from the calendar_view id.
   */
  @NonNull
  public final NestedScrollView calendarView;

  /**
   * Chips bound from chip_0 to chip_4 and, below, chip_a to chip_e. They are held as separate
   * fields alongside the two chip groups; which group each chip sits in is set by the layout, not
   * here.
   */
  @NonNull
  public final Chip chip0;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final Chip chipA;

  @NonNull
  public final Chip chipB;

  @NonNull
  public final Chip chipC;

  @NonNull
  public final Chip chipD;

  @NonNull
  public final Chip chipE;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ChipGroup durationGroup;

  @NonNull
  public final ChipGroup intensityGroup;

  /**
   * Private, so bind is the only way to create an instance. It receives views already checked for
   * null, which is what lets every field be marked NonNull.
   */
  private DialogFragmentFilterLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView calendarView, @NonNull Chip chip0, @NonNull Chip chip1,
      @NonNull Chip chip2, @NonNull Chip chip3, @NonNull Chip chip4, @NonNull Chip chipA,
      @NonNull Chip chipB, @NonNull Chip chipC, @NonNull Chip chipD, @NonNull Chip chipE,
      @NonNull ImageView closeDialog, @NonNull ChipGroup durationGroup,
      @NonNull ChipGroup intensityGroup) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.chip0 = chip0;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chipA = chipA;
    this.chipB = chipB;
    this.chipC = chipC;
    this.chipD = chipD;
    this.chipE = chipE;
    this.closeDialog = closeDialog;
    this.durationGroup = durationGroup;
    this.intensityGroup = intensityGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no layout parameters derived
   * from a container.
   */
  @NonNull
  public static DialogFragmentFilterLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static DialogFragmentFilterLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout root itself rather than parent,
    // which bind needs. Passing parent still lets the inflater build layout parameters suited to
    // it.
    View root = inflater.inflate(R.layout.dialog_fragment_filter_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are missing. For example, if both
   * chip_2 and close_dialog are absent, the message names chip_2.
   */
  @NonNull
  public static DialogFragmentFilterLibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_view;
      NestedScrollView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.chip_0;
      Chip chip0 = ViewBindings.findChildViewById(rootView, id);
      if (chip0 == null) {
        break missingId;
      }

      id = R.id.chip_1;
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip_2;
      Chip chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip_3;
      Chip chip3 = ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip_4;
      Chip chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip_a;
      Chip chipA = ViewBindings.findChildViewById(rootView, id);
      if (chipA == null) {
        break missingId;
      }

      id = R.id.chip_b;
      Chip chipB = ViewBindings.findChildViewById(rootView, id);
      if (chipB == null) {
        break missingId;
      }

      id = R.id.chip_c;
      Chip chipC = ViewBindings.findChildViewById(rootView, id);
      if (chipC == null) {
        break missingId;
      }

      id = R.id.chip_d;
      Chip chipD = ViewBindings.findChildViewById(rootView, id);
      if (chipD == null) {
        break missingId;
      }

      id = R.id.chip_e;
      Chip chipE = ViewBindings.findChildViewById(rootView, id);
      if (chipE == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.duration_group;
      ChipGroup durationGroup = ViewBindings.findChildViewById(rootView, id);
      if (durationGroup == null) {
        break missingId;
      }

      id = R.id.intensity_group;
      ChipGroup intensityGroup = ViewBindings.findChildViewById(rootView, id);
      if (intensityGroup == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogFragmentFilterLibraryBinding((ConstraintLayout) rootView, calendarView,
          chip0, chip1, chip2, chip3, chip4, chipA, chipB, chipC, chipD, chipE, closeDialog,
          durationGroup, intensityGroup);
    }
    // id still holds the last id tried, which is the one whose lookup came back null. Its full
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
