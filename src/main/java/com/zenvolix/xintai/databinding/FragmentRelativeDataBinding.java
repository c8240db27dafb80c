/*
 * Gives typed access to the single RecyclerView of the fragment_relative_data layout, whose root
 * is a CoordinatorLayout. Inflating builds the tree and passes it to bind. bind throws a
 * NullPointerException naming the id if the list is absent.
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

public final class FragmentRelativeDataBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView relativeInfoList;

  private FragmentRelativeDataBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView relativeInfoList) {
    this.rootView = rootView;
    this.relativeInfoList = relativeInfoList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelativeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the root by hand on request, so a true attachToParent
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentRelativeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_relative_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelativeDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, id can only hold R.id.relativeInfoList when the block is left early.
    missingId: {
      id = R.id.relativeInfoList;
      RecyclerView relativeInfoList = ViewBindings.findChildViewById(rootView, id);
      if (relativeInfoList == null) {
        break missingId;
      }

      // The cast requires the root of the given tree to be a CoordinatorLayout.
      return new FragmentRelativeDataBinding((CoordinatorLayout) rootView, relativeInfoList);
    }
    // Resolves the numeric id to its resource name, so the message ends in id/relativeInfoList
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
