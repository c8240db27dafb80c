/*
 * Gives typed access to the fragment_health layout, a CoordinatorLayout root that contains a
 * NestedScrollWebView. The inflate overloads inflate the layout without attaching, optionally add
 * it to the parent, and delegate to bind. bind checks for the web view and returns a binding whose
 * fields never change afterwards.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.NestedScrollWebView;

public final class FragmentHealthBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout healthLayout;

  @NonNull
  public final NestedScrollWebView webView;

  private FragmentHealthBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout healthLayout, @NonNull NestedScrollWebView webView) {
    this.rootView = rootView;
    this.healthLayout = healthLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to report its id.
    CoordinatorLayout healthLayout = (CoordinatorLayout) rootView;

    // healthLayout was cast from the root just above, so a root of another type throws
    // ClassCastException before the web view is looked up. healthLayout and getRoot return the
    // same object.
    int id;
    missingId: {
      id = R.id.web_view;
      // The search covers only descendants of rootView, never the root itself.
      NestedScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentHealthBinding((CoordinatorLayout) rootView, healthLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
