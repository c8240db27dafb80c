/*
 * Hands WebView requests for file choosing, geolocation and fullscreen views to the hosting
 * BaseWebFragment or to the WebView itself. The last WebView seen in onProgressChanged is kept for
 * the geolocation and custom-view callbacks, which get no WebView argument. Until a page reports
 * progress, those requests are refused. Only one custom view is shown at a time: onShowCustomView
 * stores it with its callback, and onHideCustomView removes it and signals that callback.
 */
package com.zenvolix.xintai.webx;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenvolix.xintai.tools.PermissionRequester;
import com.zenvolix.xintai.tools.ResourceUtils;

import app.res.StringResIds;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

public final class WebViewChromeClient extends WebChromeClient {

    public WebView weakWebView;

    public View customView;

    public CustomViewCallback customViewCallback;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.weakWebView = view;
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        BaseWebFragment fragment = null;
        if (webView != null) {
            fragment = hostOf(webView);
        }
        if (fragment != null) {
            fragment.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            // Returning true means the fragment now owns filePathCallback. Returning false tells
            // the WebView that no chooser was shown.
            return true;
        }
        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        BaseWebFragment fragment = null;
        if (weakWebView != null) {
            fragment = hostOf(weakWebView);
        }
        if (fragment != null) {
            List<String> permissions = Arrays.asList("android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION");
            String description = ResourceUtils.INSTANCE.getString(StringResIds.desc_request_location_permission);
            // The same result is passed as both allow and retain, so the WebView remembers the
            // grant or denial for this origin.
            PermissionRequester.INSTANCE.requestPermissionsFromFragment(fragment, description, permissions, isGranted -> {
                boolean granted = isGranted;
                if (callback != null) {
                    callback.invoke(origin, granted, granted);
                }
                return Unit.INSTANCE;
            });
        } else {
            // With no hosting fragment, the request is denied without asking the user.
            if (callback != null) {
                callback.invoke(origin, false, false);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while one view is showing is dismissed at once rather than stacked.
        if (customView != null) {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            return;
        }
        if (weakWebView == null) {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            return;
        }
        // The custom view is laid over the page inside the WebView at full width and height.
        weakWebView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        customViewCallback = callback;
    }

    /** The web fragment showing webView, or null when it is not in a BaseWebFragment. */
    private static BaseWebFragment hostOf(WebView webView) {
        try {
            Fragment fragment = FragmentManager.findFragment(webView);
            return fragment instanceof BaseWebFragment ? (BaseWebFragment) fragment : null;
        } catch (IllegalStateException notInFragment) {
            return null;
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        if (weakWebView != null) {
            weakWebView.removeView(customView);
        }
        // The field is cleared before the callback runs, so a new onShowCustomView triggered from
        // that callback is accepted.
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }
}
