package com.zenvolix.xintai.webx;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.w0_2;

import com.zenvolix.xintai.tools.PermissionRequester;
import com.zenvolix.xintai.tools.ResourceUtils;

import app.res.StringResIds;

import eb.a0_2;

import java.util.List;

import kotlin.collections.t_2;

public final class WebViewChromeClient extends WebChromeClient {

    public WebView weakWebView;

    public View customView;

    public CustomViewCallback customViewCallback;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Remembered here because the geolocation and custom-view callbacks get no WebView; until
        // the first progress event they take their fallback paths.
        this.weakWebView = view;
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        BaseWebFragment fragment = null;
        if (webView != null) {
            fragment = (BaseWebFragment) w0_2.a(webView);
        }
        if (fragment != null) {
            fragment.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            // Returning true means the fragment now owns filePathCallback; false lets WebView
            // handle the request itself.
            return true;
        }
        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        BaseWebFragment fragment = null;
        if (weakWebView != null) {
            fragment = (BaseWebFragment) w0_2.a(weakWebView);
        }
        if (fragment != null) {
            List permissions = t_2.q(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"});
            String description = ResourceUtils.getString(StringResIds.desc_request_location_permission);
            PermissionRequester.shared.requestWithRationale(fragment, description, permissions, isGranted -> {
                boolean granted = (Boolean) isGranted;
                if (callback != null) {
                    // The one grant result is used both to allow the origin and to have WebView
                    // retain that decision.
                    callback.invoke(origin, granted, granted);
                }
                return a0_2.a;
            });
        } else {
            // With no fragment to ask through, the origin is denied and the denial is not
            // retained.
            if (callback != null) {
                callback.invoke(origin, false, false);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time; a second request is dismissed at once through its own
        // callback.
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
        // Added full size over the page content inside the WebView.
        weakWebView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        if (weakWebView != null) {
            weakWebView.removeView(customView);
        }
        // Cleared before the callback runs, so a show request made during onCustomViewHidden is
        // accepted.
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }
}
