/*
 * Binds the work pattern layout, whose LinearLayout root has a single required RecyclerView child.
 * Callers either inflate the layout through one of the two inflate overloads, both ending in bind,
 * or pass an existing tree to bind. bind throws with the view's resource name if the RecyclerView
 * is absent, so a returned binding always holds it.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentJiaiSeriesWorkPatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView workPatternRecyclerView;

  private FragmentJiaiSeriesWorkPatternBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView workPatternRecyclerView) {
    this.rootView = rootView;
    this.workPatternRecyclerView = workPatternRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiaiSeriesWorkPatternBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiaiSeriesWorkPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters. The addView below needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_jiai_series_work_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiaiSeriesWorkPatternBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id can only be R.id.workPatternRecyclerView when the block is left by
    // break.
    missingId: {
      id = R.id.workPatternRecyclerView;
      RecyclerView workPatternRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workPatternRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Another root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentJiaiSeriesWorkPatternBinding((LinearLayout) rootView,
          workPatternRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
