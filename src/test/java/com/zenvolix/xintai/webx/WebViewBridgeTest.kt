package com.zenvolix.xintai.webx

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.module.FullHeartRateActivity
import com.zenvolix.xintai.module.healthDoc.HealthDocumentActivity
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.waitUntil
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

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

    @Test
    fun aPageAskingForTheLocationGetsItWithBluetoothOff() {
        val app = RuntimeEnvironment.getApplication()
        // Location allowed and a fix from a minute ago; Bluetooth is off, which a location does not need.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppConfigMMKV.lastLocation = "${System.currentTimeMillis() - 60_000},30.2741,120.1551"
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val (_, webView) = openDiscover()

        (shadowOf(webView).getJavascriptInterface("basic") as WebViewJsBridge).openLocation()
        waitUntil("the page's answer") { shadowOf(webView).lastLoadedUrl == "javascript:getUserLocation('120.1551_30.2741')" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture decoded as a phone decodes it
    fun aPageSavesAPictureGivenAsADataUrl() {
        val app = RuntimeEnvironment.getApplication()
        val (_, webView) = openDiscover()

        // The page hands over a 1x1 PNG as a data URL, as canvas.toDataURL() gives it.
        (shadowOf(webView).getJavascriptInterface("basic") as WebViewJsBridge).savePictureToGallery("report",
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", "onSaved")
        waitUntil("the page's answer") { shadowOf(webView).lastEvaluatedJavascript == "javascript:onSaved(\"\")" }
        val saved = shadowOf(app.contentResolver).insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertTrue(saved.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith("report.png"))
    }
}
