package com.zenvolix.xintai.webx

import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.module.FullHeartRateActivity
import com.zenvolix.xintai.module.healthDoc.HealthDocumentActivity
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.waitUntil
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A page of the H5 site opened in WebViewActivity calls the app through its JS bridge ("basic"). */
@RunWith(RobolectricTestRunner::class)
class WebViewBridgeTest {

    /** The H5 site's discover page opened in WebViewActivity; gives the activity and its web view. */
    private fun openDiscover(): Pair<WebViewActivity, ChatWebView> {
        val app = RuntimeEnvironment.getApplication()
        WebViewActivity.openDiscover(app)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil("the page") { activity.supportFragmentManager.fragments.any { it is WebViewFragment && it.isResumed } }
        val webView = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single().getWebViewComponent()
        return activity to webView
    }

    @Test
    fun aPageCallsTheBridgeToOpenANativePage() {
        val app = RuntimeEnvironment.getApplication()
        val (_, webView) = openDiscover()
        assertEquals(Api.H5.h5_URL + "/#/pages/index/index", shadowOf(webView).lastLoadedUrl)

        // The page asks for the health document (native page 3003).
        (shadowOf(webView).getJavascriptInterface("basic") as WebViewJsBridge).openNativePage(3003, null)
        assertEquals(HealthDocumentActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPageOpeningTheDaysHeartRateWithoutATimeShowsToday() = SignedInUser("13900000230").use {
        val app = RuntimeEnvironment.getApplication()
        WebViewActivity.openDiscover(app)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil("the page") { activity.supportFragmentManager.fragments.any { it is WebViewFragment && it.isResumed } }
        val webView = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single().getWebViewComponent()

        // The page asks for the day's heart rate (native page 5002) and names no time.
        (shadowOf(webView).getJavascriptInterface("basic") as WebViewJsBridge).openNativePage(5002, "{}")
        val screen = Robolectric.buildActivity(FullHeartRateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(LocalDate.now().toString(), screen.findViewById<TextView>(R.id.selectedDate).text.toString())
    }

    @Test
    fun aPageAskingForTheLocationHearsBackWhenThePermissionIsRefused() {
        val (activity, webView) = openDiscover()

        // The page asks for the phone's location; the user agrees to the app's explanation, then refuses in the system prompt.
        (shadowOf(webView).getJavascriptInterface("basic") as WebViewJsBridge).openLocation()
        waitUntil("the explanation") { activity.supportFragmentManager.fragments.any { it is ConfirmDialog && it.dialog?.isShowing == true } }
        activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().requireDialog().findViewById<View>(R.id.confirm).performClick()
        waitUntil("the system prompt") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitUntil("the page's answer") { shadowOf(webView).lastLoadedUrl == "javascript:getUserLocation()" }
    }
}
