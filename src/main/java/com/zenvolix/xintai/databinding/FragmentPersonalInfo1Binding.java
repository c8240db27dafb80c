/*
 * Holds typed references to the views of the fragment_personal_info_1 layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind, and bind can also wrap a tree that already exists. bind looks up seven
 * required child views by id and throws a NullPointerException naming the first one it cannot
 * find. Only after every lookup succeeds does it call the private constructor, so each public
 * field of a returned instance is non-null and the root is a CoordinatorLayout.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentPersonalInfo1Binding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout datePickerLayout;

  @NonNull
  public final ImageView femaleImage;

  @NonNull
  public final LinearLayout femaleLayout;

  @NonNull
  public final ImageView maleImage;

  @NonNull
  public final LinearLayout maleLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView oneStepLeft;

  /**
   * Only bind calls this, and only after all seven lookups succeeded, so no field is ever assigned
   * null.
   */
  private FragmentPersonalInfo1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout datePickerLayout, @NonNull ImageView femaleImage,
      @NonNull LinearLayout femaleLayout, @NonNull ImageView maleImage,
      @NonNull LinearLayout maleLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView oneStepLeft) {
    this.rootView = rootView;
    this.datePickerLayout = datePickerLayout;
    this.femaleImage = femaleImage;
    this.femaleLayout = femaleLayout;
    this.maleImage = maleImage;
    this.maleLayout = maleLayout;
    this.nestedScrollView = nestedScrollView;
    this.oneStepLeft = oneStepLeft;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static FragmentPersonalInfo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so parent only supplies layout params, and attaching
   * is done by hand afterwards. When attachToParent is true, parent must be non-null because
   * addView is called on it directly.
   */
  @NonNull
  public static FragmentPersonalInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_info_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, id is set to the id being searched. When a lookup returns null and the
   * labelled block is left, id therefore still holds exactly the missing one.
   */
  @NonNull
  public static FragmentPersonalInfo1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.datePickerLayout;
      FrameLayout datePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (datePickerLayout == null) {
        break missingId;
      }

      id = R.id.femaleImage;
      ImageView femaleImage = ViewBindings.findChildViewById(rootView, id);
      if (femaleImage == null) {
        break missingId;
      }

      id = R.id.femaleLayout;
      LinearLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (femaleLayout == null) {
        break missingId;
      }

      id = R.id.maleImage;
      ImageView maleImage = ViewBindings.findChildViewById(rootView, id);
      if (maleImage == null) {
        break missingId;
      }

      id = R.id.maleLayout;
      LinearLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
      if (maleLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.oneStepLeft;
      TextView oneStepLeft = ViewBindings.findChildViewById(rootView, id);
      if (oneStepLeft == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, so bind must
      // receive the root of this layout.
      return new FragmentPersonalInfo1Binding((CoordinatorLayout) rootView, datePickerLayout,
          femaleImage, femaleLayout, maleImage, maleLayout, nestedScrollView, oneStepLeft);
    }
    // Example: if femaleLayout is absent, id was last set to R.id.femaleLayout, so the message
    // ends in id/femaleLayout. The lookups for maleImage and later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
