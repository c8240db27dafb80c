package com.zenvolix.xintai.module.h5

import android.webkit.GeolocationPermissions
import com.hjq.permissions.XXPermissions

/** Requests the given permissions and passes the outcome on to the page's geolocation callback. */
internal class ShowWebFragmentInitializeOnGeolocationPermissionsShowPromptClosure4x1(
    private val fragment: ShowWebFragment,
    private val pList: List<String>,
    private val callback: GeolocationPermissions.Callback?,
    private val origin: String?
) : () -> Unit {

    override fun invoke() {
        // The page's callback is answered only once the permission request completes.
        XXPermissions.with(fragment)
            .permission(pList)
            .request { _, allGranted ->
                callback?.invoke(origin, allGranted, allGranted)
            }
    }
}
