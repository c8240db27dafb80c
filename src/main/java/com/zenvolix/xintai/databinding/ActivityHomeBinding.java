/*
 * Binds the activity_home layout, whose LinearLayout root holds a FrameLayout for fragments and a
 * TabLayout. bind looks up those two children and reuses the root itself as homeRootLayout. When a
 * lookup fails, it throws NullPointerException naming the missing id.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root rather than searching
   * for it.
   */
  @NonNull
  public final LinearLayout homeRootLayout;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout homeRootLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.homeRootLayout = homeRootLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because the inflater is told not to attach; it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id holds the id of the missing view so it can be reported by name.
    int id;
    // Here id is assigned only on a failing branch, just before its break, so the error path below
    // always sees the id that was not found.
    missingId: {
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        id = R.id.fragmentContainer;
        break missingId;
      }

      // No lookup is needed because this view is the root itself; a root of another type throws
      // ClassCastException.
      LinearLayout homeRootLayout = (LinearLayout) rootView;

      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }

      return new ActivityHomeBinding((LinearLayout) rootView, fragmentContainer, homeRootLayout,
          tabLayout);
    }
    // e.g. a layout missing tabLayout reaches here with id = R.id.tabLayout and throws
    // NullPointerException naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
