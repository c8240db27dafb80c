/*
 * Passes allow=false and retain=false to the WebView geolocation callback for the origin, skipping
 * a null callback.
 */
package com.zenvolix.xintai.module.h5

import android.webkit.GeolocationPermissions

/** Denies geolocation access to the page. */
internal class ShowWebFragmentInitializeOnGeolocationPermissionsShowPromptClosure4x2(
    private val callback: GeolocationPermissions.Callback?,
    private val origin: String?
) : () -> Unit {

    override fun invoke() {
        callback?.invoke(origin, false, false)
    }
}
