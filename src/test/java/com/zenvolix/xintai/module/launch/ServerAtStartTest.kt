package com.zenvolix.xintai.module.launch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.common.UpgradeDialogFragment
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.mmkv.EnvironmentMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.home.personal.AboutUsActivity
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xintai.server.AppServer

/**
 * What a start takes from the app server: the server chosen on the environment page is the one
 * requests go to, and the splash's version check keeps a newer release, which About offers and
 * its upgrade dialog downloads and hands to the installer.
 */
@RunWith(RobolectricTestRunner::class)
class ServerAtStartTest {
    private val server = AppServer.start(RuntimeEnvironment.getApplication().packageName)

    /** The app's stores outlive a test in this JVM: the next one starts with neither. */
    @After
    fun stop() {
        server.close()
        MMKV.mmkvWithID("environment").clearAll()
        AppSettingsMMKV.saveAppUpgradeInfo(null)
        UserConfigMMKV.user = null
    }

    @Test
    fun theEnvironmentSavedIsTheServerRequestsGoTo() {
        EnvironmentMMKV.switchEnvironment(2, server.baseUrl(), "http://127.0.0.1:9")
        CommonApp.obtain<App>().configHttp() // the HTTP set-up of the next start
        assertNotNull(server.signUp("13900000501").uid)
    }

    @Test
    fun aNewerReleaseOnTheServerIsOfferedFromAboutAndDownloaded() {
        Api.Url.BASE_URL = server.baseUrl()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil("the version check") { SplashActivity.latestVersionInfo != null }

        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val list = about.findViewById<RecyclerView>(R.id.aboutUsRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        val upgrade = about.getString(R.string.version_upgrade)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.entranceName).text.toString() == upgrade }.performClick()
        waitUntil("the upgrade dialog") { about.supportFragmentManager.fragments.any { it is UpgradeDialogFragment && it.isResumed } }
        val dialog = about.supportFragmentManager.fragments.filterIsInstance<UpgradeDialogFragment>().single().requireView()
        assertEquals("1.1.0", dialog.findViewById<TextView>(R.id.newVersionName).text.toString())

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        while (shadowOf(app).nextStartedActivity != null) Unit // the pages the start opened
        dialog.findViewById<View>(R.id.upgradeNow).performClick()
        waitUntil("the installer") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
        assertTrue(File(GlobalVar.obtain().downloadPath, "xintai.apk").length() > 0)
    }
}
