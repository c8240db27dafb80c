/*
 * Binds the filter-library dialog layout, which has a scroll container, ten chips, a close icon
 * and two chip groups, to typed final fields. inflate builds dialog_fragment_filter_library,
 * optionally attaches it and hands the root to bind. bind checks fourteen child ids in a fixed
 * order, nested so that each lookup runs only after the previous one succeeded. It throws on the
 * first missing id, naming its resource. The one-argument inflate is a shortcut for no parent and
 * no attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;

/** Filter-library dialog：篩選條件（強度 / 時長）。 */
public final class FilterLibraryDialogBinding implements ViewBinding {
  /**
   * This is the dialog's root. bind casts the inflated view to ConstraintLayout, so a different
   * root type throws ClassCastException after all children are found.
   */
  public final ConstraintLayout root;

  public final NestedScrollView scrollView;
  public final Chip chip0;
  public final Chip chip1;
  public final Chip chip2;
  public final Chip chip3;
  public final Chip chip4;
  public final Chip chipA;
  public final Chip chipB;
  public final Chip chipC;
  public final Chip chipD;
  public final Chip chipE;
  public final ImageView closeButton;
  public final ChipGroup durationGroup;
  public final ChipGroup intensityGroup;

  public FilterLibraryDialogBinding(
      ConstraintLayout root,
      NestedScrollView scrollView,
      Chip chip0,
      Chip chip1,
      Chip chip2,
      Chip chip3,
      Chip chip4,
      Chip chipA,
      Chip chipB,
      Chip chipC,
      Chip chipD,
      Chip chipE,
      ImageView closeButton,
      ChipGroup durationGroup,
      ChipGroup intensityGroup) {
    this.root = root;
    this.scrollView = scrollView;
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
    this.closeButton = closeButton;
    this.durationGroup = durationGroup;
    this.intensityGroup = intensityGroup;
  }

  /**
   * The order of lookups decides which missing view is reported when several are absent. With
   * chip_2 and chip_d both gone, only chip_2 is named, because the chain stops there.
   */
  public static FilterLibraryDialogBinding bind(View rootView) {
    int id = ViewIds.calendarView;
    // The id looked up here is ViewIds.calendarView, and the result is stored as the
    // NestedScrollView field.
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView != null) {
      id = ViewIds.chip_0;
      Chip chip0 = ViewBindings.findChildViewById(rootView, id);
      if (chip0 != null) {
        id = ViewIds.chip_1;
        Chip chip1 = ViewBindings.findChildViewById(rootView, id);
        if (chip1 != null) {
          id = ViewIds.chip_2;
          Chip chip2 = ViewBindings.findChildViewById(rootView, id);
          if (chip2 != null) {
            id = ViewIds.chip_3;
            Chip chip3 = ViewBindings.findChildViewById(rootView, id);
            if (chip3 != null) {
              id = ViewIds.chip_4;
              Chip chip4 = ViewBindings.findChildViewById(rootView, id);
              if (chip4 != null) {
                id = ViewIds.chip_a;
                Chip chipA = ViewBindings.findChildViewById(rootView, id);
                if (chipA != null) {
                  id = ViewIds.chip_b;
                  Chip chipB = ViewBindings.findChildViewById(rootView, id);
                  if (chipB != null) {
                    id = ViewIds.chip_c;
                    Chip chipC = ViewBindings.findChildViewById(rootView, id);
                    if (chipC != null) {
                      id = ViewIds.chip_d;
                      Chip chipD = ViewBindings.findChildViewById(rootView, id);
                      if (chipD != null) {
                        id = ViewIds.chip_e;
                        Chip chipE = ViewBindings.findChildViewById(rootView, id);
                        if (chipE != null) {
                          id = ViewIds.closeDialog;
                          ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                          if (closeButton != null) {
                            id = ViewIds.durationGroup;
                            ChipGroup durationGroup = ViewBindings.findChildViewById(rootView, id);
                            if (durationGroup != null) {
                              id = ViewIds.intensityGroup;
                              ChipGroup intensityGroup = ViewBindings.findChildViewById(rootView, id);
                              if (intensityGroup != null) {
                                // This is reached only after all fourteen lookups return non-null.
                                // The argument order must match the constructor parameters one for
                                // one, since most share the type Chip and a swap would still
                                // compile.
                                return new FilterLibraryDialogBinding((ConstraintLayout) rootView, scrollView, chip0, chip1, chip2, chip3, chip4, chipA, chipB, chipC, chipD, chipE, closeButton, durationGroup, intensityGroup);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id still holds the last id tried, which is the one that failed. Its resource name makes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent and false, the view is inflated without parent layout params and is not
   * attached. This suits a dialog that sets its own content view.
   */
  public static FilterLibraryDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterLibraryDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. When a parent is given, it only supplies layout params,
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(LayoutIds.dialog_fragment_filter_library, parent, false);
    // This branch calls parent.addView, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    // This returns the ConstraintLayout stored by bind, which is the inflated or supplied root.
    return root;
  }
}
