/*
 * Wraps the activity_pay_result layout, whose ConstraintLayout root contains one required
 * FrameLayout named overMask. inflate creates the tree and delegates to bind. bind throws a
 * NullPointerException naming overMask when that child is absent, and otherwise returns a binding
 * holding both views.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivityPayResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout overMask;

  private ActivityPayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout overMask) {
    this.rootView = rootView;
    this.overMask = overMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params. addView below
    // attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.overMask;
      FrameLayout overMask = ViewBindings.findChildViewById(rootView, id);
      if (overMask == null) {
        break missingId;
      }

      // Reached only after overMask is found, and the cast requires the root view to be a
      // ConstraintLayout.
      return new ActivityPayResultBinding((ConstraintLayout) rootView, overMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
