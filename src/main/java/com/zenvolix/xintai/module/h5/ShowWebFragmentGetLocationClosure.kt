/*
 * Checks the permission result passed in, then whether GPS is on, then the coordinates from
 * getPhoneLocation, stopping at the first failure with an error toast. Every path calls the page's
 * function once, and each uses view!!, so it throws if the fragment's view is gone.
 */
package com.zenvolix.xintai.module.h5

import android.webkit.WebView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.getPhoneLocation
import com.zenvolix.xintai.tools.isGpsOpen
import com.zenvolix.xintai.tools.showErrorToast
import kotlinx.coroutines.CoroutineScope

/**
 * Reports the phone location to the page's getUserLocation() function,
 * calling it without arguments when the location can't be obtained.
 */
internal class ShowWebFragmentGetLocationClosure(
    private val result: Boolean,
    private val fragment: ShowWebFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!result) {
            fragment.view!!.findViewById<WebView>(R.id.baseWebView).loadUrl("javascript:getUserLocation()")
            showErrorToast(R.string.lack_of_needed_permission)
            return
        }
        val context = fragment.requireContext()
        if (!isGpsOpen(context)) {
            fragment.view!!.findViewById<WebView>(R.id.baseWebView).loadUrl("javascript:getUserLocation()")
            showErrorToast("请打开“位置信息”功能开关")
            return
        }
        // The pair is read as first then second, but the page receives second before first, joined
        // by an underscore: the pair (30.5, 114.3) is sent as '114.3_30.5'.
        val (first, second) = getPhoneLocation(fragment.requireContext())
        // A zero in either value counts as a failed fix rather than a real coordinate.
        if (first != 0.0 && second != 0.0) {
            fragment.view!!.findViewById<WebView>(R.id.baseWebView)
                .loadUrl("javascript:getUserLocation('${second}_${first}')")
        } else {
            fragment.view!!.findViewById<WebView>(R.id.baseWebView).loadUrl("javascript:getUserLocation()")
            showErrorToast("获取位置信息失败，请稍候再试")
        }
    }
}
