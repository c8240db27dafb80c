/*
 * Binds the single RecyclerView of the fragment_family_switch_list layout together with its
 * CoordinatorLayout root. Both inflate overloads end in bind. bind succeeds only if
 * familyRecyclerView is found under the root; otherwise it throws a NullPointerException naming
 * that id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentFamilySwitchListBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView familyRecyclerView;

  private FragmentFamilySwitchListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView familyRecyclerView) {
    this.rootView = rootView;
    this.familyRecyclerView = familyRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilySwitchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilySwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attachment is done manually below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_family_switch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilySwitchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one lookup, the only way out of this block by break leaves id as
    // R.id.familyRecyclerView, so the thrown message always names that view.
    missingId: {
      id = R.id.familyRecyclerView;
      RecyclerView familyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (familyRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentFamilySwitchListBinding((CoordinatorLayout) rootView, familyRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
