/*
 * Binds fragment_sport_detail_diagram, a FrameLayout holding a single RecyclerView named
 * diagramList. inflate builds the tree and bind confirms that this one child exists before
 * wrapping both views. With a single lookup, any missing-view failure always reports diagramList.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class FragmentSportDetailDiagramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView diagramList;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private FragmentSportDetailDiagramBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView diagramList) {
    this.rootView = rootView;
    this.diagramList = diagramList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportDetailDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportDetailDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns this layout rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_sport_detail_diagram, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportDetailDiagramBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.diagramList;
      RecyclerView diagramList = ViewBindings.findChildViewById(rootView, id);
      if (diagramList == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentSportDetailDiagramBinding((FrameLayout) rootView, diagramList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
