package com.zenvolix.xintai.module.connect.hwSeries

import android.content.ComponentName
import android.os.Binder
import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import com.altania.iwear.HiHealthKitApi
import com.altania.iwear.IBinderInterceptor
import com.altania.iwear.IHiHealthKit
import com.altania.iwear.IRealTimeDataCallback
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogXFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.tools.JsonUtils
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An RRI measurement of a bound Huawei-style watch: DeviceRriActivity reads the kit's RRI pushes
 * (rri_time and rri_list, as the stand-in watch behind the kit service sends them), counts the
 * good intervals on screen, and when stopped uploads them and opens the server's HRV report.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRriTest {

    /**
     * Stand-in watch behind the kit service's binder: 16 pushes (unless told) of 5 intervals, the last of each of poor quality,
     * after one push with no data when told.
     */
    private class StandInWatch(pushes: Int = 16, emptyPush: Boolean = false) : Binder() {
        init {
            val kit = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IHiHealthKit::class.java)) { _, method, args ->
                when (method.name) {
                    "asBinder" -> this
                    "stopReadingRRI" -> (args[1] as IRealTimeDataCallback).onResult(0)
                    "startReadingRRI" -> (args[1] as IRealTimeDataCallback).run {
                        onResult(0)
                        if (emptyPush) onChange(0, null)
                        for (push in 0 until pushes) {
                            val rri = listOf(800, 850, 780, 820, 300).mapIndexed { i, v -> """{"rri_value":$v,"rri_sqi":${if (i < 4) 100 else 20}}""" }
                            onChange(0, """{"rri_time":${1700000000 + push * 4},"rri_list":[${rri.joinToString(",")}]}""")
                        }
                    }
                    else -> null
                }
            } as IHiHealthKit
            attachInterface(kit, IHiHealthKit.DESCRIPTOR)
        }
    }

    /** The kit keeps its binding in the process: each test binds its own watch, and leaves no user. */
    @Before
    @After
    fun unbindWatch() {
        HiHealthKitApi.getInstance(RuntimeEnvironment.getApplication()).onServiceDisconnected(null)
        UserConfigMMKV.user = null
        DeviceRepository.savedDeviceInfo = null
    }

    /** Binds the stand-in watch to the user's matched Huawei watch and opens the RRI page until its pushes are counted. */
    private fun measure(user: SignedInUser, pushes: Int = 16, emptyPush: Boolean = false): DeviceRriActivity {
        bindWatch(user, pushes, emptyPush)
        val page = Robolectric.buildActivity(DeviceRriActivity::class.java).setup().get()
        assertEventually { idle(); page.findViewById<TextView>(R.id.detectCount)?.text?.toString() == "已采集${pushes * 4}条RRI" }
        return page
    }

    private fun bindWatch(user: SignedInUser, pushes: Int = 16, emptyPush: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            postForResult<Any>("/user/device/match", mapOf("uid" to user.uid, "mac" to "F0:11:22:33:44:55", "imei" to "hw-1",
                "name" to "HAY10", "product" to "huawei", "deviceDuid" to "m-hw"))
        }
        val watch = StandInWatch(pushes, emptyPush)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app.packageName, "com.altania.iwearservice.HiHealthService"),
            object : IBinderInterceptor.Stub() {
                override fun getServiceBinder(name: String?) = watch
            }
        )
    }

    /** The RRI page of the HAY10's function page keeps the pushes' good intervals too. */
    @Test
    fun functionPagesRriPageCountsThePushes() = SignedInUser("13900000119").use { user ->
        DeviceRepository.savedDeviceInfo = JsonUtils.toJson(PlatformSupportDevice(mac = "F0:11:22:33:44:55", name = "HAY10", product = "huawei", deviceDuid = "m-hw"))
        bindWatch(user)
        val page = Robolectric.buildActivity(com.zenvolix.xintai.module.device.huawei.DeviceRriActivity::class.java).setup().get()
        assertEventually { idle(); page.findViewById<TextView>(R.id.detectCount)?.text?.toString() == "已采集64条RRI" }
    }

    @Test
    fun measurementOpensItsReport() = SignedInUser("13900000114").use { user ->
        val app = RuntimeEnvironment.getApplication()
        val page = measure(user)

        page.findViewById<TextView>(R.id.stopDetect).performClick()
        assertEventually { idle(); page.isFinishing }
        val report = shadowOf(app).nextStartedActivity
        assertEquals(ShowWebActivity::class.java.name, report.component?.className)
        assertTrue(report.extras.toString(), report.extras!!.keySet().any { report.extras!!.get(it).toString().contains("hrv/detail?pid=") })
    }

    /** A push with no data is skipped: the page counts the other pushes' intervals. */
    @Test
    fun pushWithoutDataIsSkipped() = SignedInUser("13900000118").use { user ->
        val page = measure(user, emptyPush = true)
        assertFalse(page.isFinishing)
    }

    /** Ten pushes hold 40 good intervals, more than the 15 an HRV needs: stopped, the page opens the report. */
    @Test
    fun fewPushesWithEnoughIntervalsOpenTheReport() = SignedInUser("13900000117").use { user ->
        val page = measure(user, pushes = 10)

        page.findViewById<TextView>(R.id.stopDetect).performClick()
        assertEventually { idle(); page.isFinishing }
        assertEquals(ShowWebActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    /**
     * The watch goes silent: 10 s on, the page stops, uploads and offers Check report, which opens
     * the HRV report. The page times the silence with System.currentTimeMillis, which follows
     * Robolectric's clock in instrumented packages.
     */
    @Test
    @Config(instrumentedPackages = ["com.zenvolix.xintai.module.connect.hwSeries"])
    fun checkReportAfterMeasurementOpensTheReport() = SignedInUser("13900000115").use { user ->
        val app = RuntimeEnvironment.getApplication()
        val page = measure(user)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val checkReport = page.findViewById<TextView>(R.id.checkReport)
        assertEventually { idle(); checkReport.isVisible }
        assertEquals(1, user.server.keptRecords("heart_ppg", user.uid).size) // one measurement, one upload

        checkReport.performClick()
        assertEventually { idle(); shadowOf(app).peekNextStartedActivity()?.component?.className == ShowWebActivity::class.java.name }
        val report = shadowOf(app).nextStartedActivity
        assertTrue(report.extras.toString(), report.extras!!.keySet().any { report.extras!!.get(it).toString().contains("hrv/detail?pid=") })
    }

    @Test
    fun backWhileMeasuringThenOkClosesThePage() = SignedInUser("13900000116").use { user ->
        val page = measure(user)
        page.onBackPressedDispatcher.onBackPressed()
        assertEventually { idle(); page.supportFragmentManager.fragments.any { it is AlertDialogXFragment && it.view != null } }

        page.supportFragmentManager.fragments.filterIsInstance<AlertDialogXFragment>().single().requireView().findViewById<TextView>(R.id.confirm).performClick()
        assertEventually { idle(); page.isFinishing }
    }
}
