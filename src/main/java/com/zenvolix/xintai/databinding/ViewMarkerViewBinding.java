/*
 * Binds a FrameLayout layout whose only required child is the selectEntry image view. inflate
 * creates the view unattached, optionally adds it to a parent, and passes it to bind, which throws
 * a NullPointerException naming selectEntry if that child cannot be found.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ViewMarkerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView selectEntry;

  private ViewMarkerViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView selectEntry) {
    this.rootView = rootView;
    this.selectEntry = selectEntry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated FrameLayout; a true attachToParent with a
    // null parent makes addView below throw.
    View root = inflater.inflate(R.layout.view_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.selectEntry;
      ImageView selectEntry = ViewBindings.findChildViewById(rootView, id);
      if (selectEntry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even after
      // selectEntry was found.
      return new ViewMarkerViewBinding((FrameLayout) rootView, selectEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
