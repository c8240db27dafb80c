/*
 * Binds the test screen layout and exposes its root container and three Material buttons as
 * fields. inflate builds the tree from R.layout.activity_test and hands its root to bind. bind
 * takes the container directly from the root, then looks up the three buttons by id and stops at
 * the first one that is absent.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final MaterialButton testBtn1;

  @NonNull
  public final MaterialButton testBtn2;

  @NonNull
  public final MaterialButton testBtn3;

  private ActivityTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentContainer, @NonNull MaterialButton testBtn1,
      @NonNull MaterialButton testBtn2, @NonNull MaterialButton testBtn3) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.testBtn1 = testBtn1;
    this.testBtn2 = testBtn2;
    this.testBtn3 = testBtn3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which is what bind needs.
    // Attaching, when requested, happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // The root is used as the container without a lookup, because findChildViewById searches
      // only below the root. A root that is not a LinearLayout throws ClassCastException here,
      // before any id is checked.
      LinearLayout fragmentContainer = (LinearLayout) rootView;

      id = R.id.testBtn1;
      MaterialButton testBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (testBtn1 == null) {
        break missingId;
      }

      id = R.id.testBtn2;
      MaterialButton testBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (testBtn2 == null) {
        break missingId;
      }

      id = R.id.testBtn3;
      MaterialButton testBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (testBtn3 == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, fragmentContainer, testBtn1,
          testBtn2, testBtn3);
    }
    // id names the first missing button, and testBtn1 is checked before testBtn2 and testBtn3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
