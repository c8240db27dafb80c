/*
 * Binds the activity_show_recharge_web_view layout: a LinearLayout root holding an included app
 * bar, a WebView, a FrameLayout container, a pull-to-refresh layout and a content-loading progress
 * bar. inflate creates the layout and calls bind. bind checks the five children in this order: app
 * bar, web view, container, refresh layout, progress bar. The returned holder exposes them as
 * final fields, and any missing child makes bind throw a NullPointerException naming its resource.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityShowRechargeWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppBarBinding appBar;

  @NonNull
  public final WebView baseWebView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library; it uses the same
   * R.id.refreshLayout id as the risk history layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * ContentLoadingProgressBar delays showing and hiding to avoid flicker, so calls on it may not
   * change visibility at once.
   */
  @NonNull
  public final ContentLoadingProgressBar webViewProgress;

  private ActivityShowRechargeWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding appBar, @NonNull WebView baseWebView,
      @NonNull FrameLayout fragmentContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ContentLoadingProgressBar webViewProgress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.baseWebView = baseWebView;
    this.fragmentContainer = fragmentContainer;
    this.refreshLayout = refreshLayout;
    this.webViewProgress = webViewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowRechargeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowRechargeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_recharge_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowRechargeWebViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Built right after the app bar is found, so a problem inside the app bar surfaces before
      // the web view lookup.
      ViewAppBarBinding binding_appBar = ViewAppBarBinding.bind(appBar);

      id = R.id.baseWebView;
      WebView baseWebView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.webViewProgress;
      ContentLoadingProgressBar webViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is the last point where binding can fail.
      return new ActivityShowRechargeWebViewBinding((LinearLayout) rootView, binding_appBar,
          baseWebView, fragmentContainer, refreshLayout, webViewProgress);
    }
    // For example, with the app bar and baseWebView present but fragmentContainer absent, id is
    // R.id.fragmentContainer here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
