/*
 * Binds the activity_show_web_view_expand_title_bar layout: a LinearLayout root with a collapsing
 * app bar and a FrameLayout container. inflate creates the layout and passes its root to bind.
 * bind resolves the app bar into a ViewCollapseAppBarBinding, then finds the container, and throws
 * for the first of the two that is missing.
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

public final class ActivityShowWebViewExpandTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ViewCollapseAppBarBinding, not ViewAppBarBinding as in the normal title bar binding,
   * so callers that use appBar cannot treat the two classes as interchangeable.
   */
  @NonNull
  public final ViewCollapseAppBarBinding appBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityShowWebViewExpandTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCollapseAppBarBinding appBar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowWebViewExpandTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowWebViewExpandTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params from that
    // parent, which matters when attachToParent then adds it.
    View root = inflater.inflate(R.layout.activity_show_web_view_expand_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowWebViewExpandTitleBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ViewCollapseAppBarBinding binding_appBar = ViewCollapseAppBarBinding.bind(appBar);

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityShowWebViewExpandTitleBarBinding((LinearLayout) rootView, binding_appBar,
          fragmentContainer);
    }
    // Either break leads here; getResourceName reports whichever of app_bar or fragmentContainer
    // was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
