package com.zenvolix.xintai.hwDevice

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Binder
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonParser
import com.jstudio.jkit.TimeKit
import com.altania.iwear.HiHealthKitApi
import com.altania.iwear.IBinderInterceptor
import com.altania.iwear.ICommonCallback
import com.altania.iwear.IHiHealthKit
import com.altania.iwear.IRealTimeDataCallback
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.BluetoothPermissionDialog
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.hwSeries.HwArrDetectActivity as XtHwArrDetectActivity
import com.zenvolix.xintai.module.data.heart.HeartPpgDataXtActivity
import com.zenvolix.xintai.module.data.heart.HeartPpgDetailXtActivity
import com.zenvolix.xintai.module.data.heart.HuaweiPpgDetectActivity
import com.zenvolix.xintai.module.device.huawei.HwArrDetectActivity
import com.zenvolix.xintai.module.h5.BaseJsInterface
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntilShown
import com.zenvolix.xintai.testing.waitUntil
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.webx.WebViewActivity
import com.zenvolix.xintai.webx.WebViewFragment
import com.zenvolix.xintai.webx.WebViewJsBridge
import java.time.Duration
import java.util.Calendar
import kotlin.math.PI
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.util.Collections

/**
 * A PPG measurement of the Huawei-style watch: DeviceHwSetKit starts RRI and the sensor stream
 * through the wear kit (HiHealthDataStore, HiHealthKitApi, bound to the kit service), the
 * stand-in watch streams readings, the app keeps the green channel of the batches after the
 * first ~300 samples. The arrhythmia pages the H5 site opens measure so once Bluetooth is granted.
 * The PPG data page's measurement (HuaweiPpgDetectActivity) subscribes to the kit's realtime PPG.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurePpgTest {

    /**
     * Stand-in watch behind the kit service's binder: answers the kit calls the measurement makes,
     * and keeps its RRI and sensor streams' callbacks, which stream() feeds.
     */
    private class StandInWatch : Binder() {
        val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
        @Volatile var rri: IRealTimeDataCallback? = null
        @Volatile var atrial: IRealTimeDataCallback? = null
        @Volatile var ppg: ICommonCallback? = null

        init {
            val kit = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IHiHealthKit::class.java)) { _, method, args ->
                calls.add(method.name)
                when (method.name) {
                    "asBinder" -> this
                    "stopReadingRRI", "stopReadingAtrial" -> (args[1] as IRealTimeDataCallback).onResult(0)
                    "startReadingRRI" -> (args[1] as IRealTimeDataCallback).run {
                        onResult(100000)
                        onChange(0, """{"rri_time":1700000000,"rri_list":[{"rri_value":820,"rri_sqi":100}]}""")
                        rri = this // stream() pushes only after this first push, as a watch sends one at a time
                    }
                    "startReadingAtrialData" -> if (args[1] == 12) {
                        // eight batches of 46 samples; green2 = batch * 1000 + index
                        for (batch in 0 until 8) {
                            val ppgs = (0 until 46).joinToString(",") { """{"green2":${batch * 1000 + it}}""" }
                            (args[2] as IRealTimeDataCallback).onChange(0, """{"ppgs":[$ppgs]}""")
                        }
                        atrial = args[2] as IRealTimeDataCallback // stream() goes on after these batches
                    }
                    "subscribeAPI" -> if ("realtimePpgData" in args[1] as String) { ppg = args[2] as ICommonCallback }
                    else -> null
                }
            } as IHiHealthKit
            attachInterface(kit, IHiHealthKit.DESCRIPTOR)
        }

        /** One second of the streams, once started: an RRI push and 100 samples of a pulse 75 times a minute. */
        fun stream(second: Int) {
            rri?.onChange(0, """{"rri_time":${1700000000 + second},"rri_list":[{"rri_value":800,"rri_sqi":100}]}""")
            val ppgs = (0 until 100).joinToString(",") { """{"green2":${(1000 + 50 * sin(2 * PI * 1.25 * (second * 100 + it) / 100)).toLong()}}""" }
            atrial?.onChange(0, """{"ppgs":[$ppgs]}""")
        }

        /** One second of the subscribed realtime PPG: 100 green samples (as stream()'s) stamped [time]; those sent. */
        fun ppgSecond(second: Int, time: Long): List<Float> {
            val green = (0 until 100).map { (1000 + 50 * sin(2 * PI * 1.25 * (second * 100 + it) / 100)).toInt().toFloat() }
            ppg?.onResult(8, """{"timeStamp":$time,"ppg":[{"channel":3,"data":"$green"}]}""") ?: return emptyList()
            return green
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The kit keeps its binding in the process: each test binds its own watch, and leaves no user or device. */
    @Before
    @After
    fun unbindWatch() {
        HiHealthKitApi.getInstance(app).onServiceDisconnected(null)
        UserConfigMMKV.user = null
        DeviceConfigMMKV.deviceInfo = null
        DeviceRepository.savedDeviceInfo = null
        BaseService.liveConnectingDeviceState.value = BaseService.CONNECT_STATE_DISCONNECT
    }

    private fun bindWatch() = StandInWatch().also { watch ->
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app.packageName, "com.altania.iwearservice.HiHealthService"),
            object : IBinderInterceptor.Stub() {
                override fun getServiceBinder(name: String?) = watch
            }
        )
    }

    /** The signed-in user's watch, saved as the connected device, bound, with Bluetooth on. */
    private fun connectWatch(mac: String): StandInWatch {
        signIn(UserConfigMMKV.user!!)
        DeviceConfigMMKV.deviceInfo = PlatformSupportDevice(mac = mac, name = "HUAWEI WATCH HAY10",
            product = "huawei", modelAliasName = "HAY10", deviceDuid = "m-hay10")
        BaseService.liveConnectingDeviceState.value = 139
        return bindWatch().also { shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true) }
    }

    /** A page of the Xt H5 site asks for the arrhythmia measurement (native page 6001); the page it opens. */
    private fun openXtArrhythmiaPage(): XtHwArrDetectActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BaseJsInterface(host).openNativePage(6001, null)
        return Robolectric.buildActivity(XtHwArrDetectActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * The arrhythmia page asks for Bluetooth first: its dialog's confirm, and the system's request
     * for the permissions granted (Bluetooth is on).
     */
    private fun grantBluetooth(page: FragmentActivity) {
        waitUntil("the Bluetooth dialog") { page.supportFragmentManager.fragments.any { it is BluetoothPermissionDialog } }
        page.supportFragmentManager.fragments.filterIsInstance<BluetoothPermissionDialog>().single().requireDialog()
            .findViewById<View>(R.id.confirm).performClick()
        waitUntil("the permission request") { shadowOf(page).lastRequestedPermission != null }
        val request = shadowOf(page).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** The PPG data page's measure button (its donation notice confirmed): the Huawei detect page it opens. */
    private fun openPpgDetectPage(): HuaweiPpgDetectActivity {
        val data = Robolectric.buildActivity(HeartPpgDataXtActivity::class.java).setup().get()
        data.findViewById<View>(R.id.startPPGDetect).waitUntilShown().tap()
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.getButton(DialogInterface.BUTTON_POSITIVE)?.tap() // shown until confirmed once
        return Robolectric.buildActivity(HuaweiPpgDetectActivity::class.java, shadowOf(data).nextStartedActivity).setup().get()
    }

    /**
     * Taps [button] and measures, the watch sending a second of samples stamped [time] each second,
     * until the page opens the result or tells of noise; the samples sent.
     */
    private fun measure(page: HuaweiPpgDetectActivity, watch: StandInWatch, button: Int, time: Long): List<Float> {
        page.findViewById<View>(button).waitUntilShown().tap()
        val state = page.findViewById<TextView>(R.id.startDetect)
        assertEquals("5", state.text.toString()) // the countdown runs
        val sent = mutableListOf<Float>()
        val tip = page.findViewById<TextView>(R.id.measuringTip)
        assertTrue("the result", waitUntil(seconds = 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (state.text != page.getString(R.string.measure_finish)) sent += watch.ppgSecond(sent.size / 100, time)
            page.isFinishing || tip.text == page.getString(R.string.tip_ppg_result_is_noise)
        })
        return sent
    }

    private fun SignedInUser.uploadedSamples() = server.keptRecords("heart_ppg", uid).map { record ->
        JsonParser.parseString(JsonParser.parseString(record).asJsonObject["object1"].asString).asJsonArray.map { it.asFloat }
    }

    @Test
    fun ppgMeasurementFromTheDataPageUploadsTheWatchSamplesAndOpensTheResult() = SignedInUser("13900000165").use {
        val watch = connectWatch("F0:11:22:33:44:69")
        val page = openPpgDetectPage()
        val sent = measure(page, watch, R.id.startDetect, System.currentTimeMillis())
        assertTrue(page.isFinishing)
        assertEquals(HeartPpgDetailXtActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals(listOf(sent), it.uploadedSamples())
    }

    @Test
    fun ppgMeasurementBegunBeforeMidnightIsNoiseAndItsRemeasureUploadsOnlyItsOwnSamples() = SignedInUser("13900000166").use {
        val watch = connectWatch("F0:11:22:33:44:6A")
        val page = openPpgDetectPage()
        // Begun at 23:59:30, the result is not among today's: the page tells of noise.
        val first = measure(page, watch, R.id.startDetect, TimeKit.startTimeInMillisOfToday(Calendar.getInstance()) - 30_000)
        assertFalse(page.isFinishing)
        val second = measure(page, watch, R.id.reMeasure, System.currentTimeMillis())
        assertTrue(page.isFinishing)
        assertEquals(listOf(first, second), it.uploadedSamples())
    }

    @Test
    fun arrhythmiaMeasurementOfTheBoundWatchOpensItsReport() = SignedInUser("13900000162").use {
        signIn(UserConfigMMKV.user!!)
        DeviceRepository.savedDeviceInfo = JsonUtils.toJson(PlatformSupportDevice(mac = "F0:11:22:33:44:66",
            name = "HUAWEI WATCH HAY10", product = "huawei", modelAliasName = "HAY10", deviceDuid = "m-hay10"))
        val watch = bindWatch()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // A page of the H5 site asks for the arrhythmia measurement (native page 6001).
        WebViewActivity.openDiscover(app)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil("the site") { web.supportFragmentManager.fragments.any { it is WebViewFragment && it.isResumed } }
        val site = web.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single().getWebViewComponent()
        (shadowOf(site).getJavascriptInterface("basic") as WebViewJsBridge).openNativePage(6001, null)
        val page = Robolectric.buildActivity(HwArrDetectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        grantBluetooth(page)
        // The page measures for the kit's count of seconds (on its clock), the watch streaming, then
        // uploads the wave and opens the server's report of it.
        var second = 0
        assertTrue("the report", waitUntil(seconds = 90) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            watch.stream(second++)
            page.isFinishing
        })
        val report = shadowOf(page).nextStartedActivity
        assertTrue(report.extras.toString(), report.extras.toString().contains("ppg?pid="))
    }

    @Test
    fun arrhythmiaMeasurementOfTheConnectedWatchOpensItsReport() = SignedInUser("13900000163").use {
        val watch = connectWatch("F0:11:22:33:44:67")
        val page = openXtArrhythmiaPage()
        grantBluetooth(page)
        // The kit measures for a minute, the watch streaming, then uploads the wave; the page opens
        // the server's report of it.
        val start = System.currentTimeMillis()
        var second = 0
        assertTrue("the report", waitUntil(seconds = 90) {
            if (System.currentTimeMillis() - start >= second * 1000L) watch.stream(second++)
            page.isFinishing
        })
        val report = shadowOf(page).nextStartedActivity
        assertTrue(report.extras.toString(), report.extras.toString().contains("ppg?pid="))
    }

    /** Whether the watch's sensor stream is stopped when this arrhythmia page, once measuring, is closed by the system. */
    private fun stopsTheWatchWhenDestroyed(watch: StandInWatch, page: ActivityController<out FragmentActivity>): Boolean {
        grantBluetooth(page.get())
        assertTrue("the stream", waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); watch.atrial != null })
        page.pause().stop().destroy()
        return waitUntil { watch.calls.contains("stopReadingAtrial") }
    }

    @Test
    fun arrhythmiaPageDestroyedWhileMeasuringStopsTheWatch() = SignedInUser("13900000165").use {
        val watch = connectWatch("F0:11:22:33:44:69")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HwArrDetectActivity.start(host)
        assertTrue(stopsTheWatchWhenDestroyed(watch, Robolectric.buildActivity(HwArrDetectActivity::class.java, shadowOf(host).nextStartedActivity).setup()))
    }

    @Test
    fun xtArrhythmiaPageDestroyedWhileMeasuringStopsTheWatch() = SignedInUser("13900000166").use {
        val watch = connectWatch("F0:11:22:33:44:70")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BaseJsInterface(host).openNativePage(6001, null)
        assertTrue(stopsTheWatchWhenDestroyed(watch, Robolectric.buildActivity(XtHwArrDetectActivity::class.java, shadowOf(host).nextStartedActivity).setup()))
    }

    /** Refusing the Bluetooth dialog that either arrhythmia page opens with leaves the page, without asking to stop a measurement never begun. */
    @Test
    fun refusingBluetoothLeavesTheArrhythmiaPages() = SignedInUser("13900000167").use {
        connectWatch("F0:11:22:33:44:71")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HwArrDetectActivity.start(host)
        val pages = listOf(Robolectric.buildActivity(HwArrDetectActivity::class.java, shadowOf(host).nextStartedActivity).setup().get(), openXtArrhythmiaPage())
        for (page in pages) {
            waitUntil("the Bluetooth dialog") { page.supportFragmentManager.fragments.any { it is BluetoothPermissionDialog } }
            page.supportFragmentManager.fragments.filterIsInstance<BluetoothPermissionDialog>().single().requireDialog()
                .findViewById<View>(R.id.cancel).performClick()
        }
        assertEquals(listOf(true, true), pages.map { it.isFinishing })
        val system = InstrumentationRegistry.getInstrumentation() // ends the finished pages, so no observer of theirs is left for the next test
        pages.forEach { system.callActivityOnPause(it); system.callActivityOnStop(it); system.callActivityOnDestroy(it) }
    }

    @Test
    fun withLocationOffTheBluetoothDialogAsksForLocationInsteadOfMeasuring() = SignedInUser("13900000164").use {
        connectWatch("F0:11:22:33:44:68")
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val page = openXtArrhythmiaPage()
        grantBluetooth(page)
        shadowOf(Looper.getMainLooper()).idle()
        // Bluetooth is on, but instead of measuring the dialog stays and asks for location.
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<BluetoothPermissionDialog>().single().requireDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.request_location_for_device),
            dialog.findViewById<TextView>(R.id.alertContent).text.toString())
    }

    @Test
    fun measurePpgKeepsTheWatchSamplesAfterTheFirst300() {
        val watch = bindWatch()

        DeviceHwSetKit.measurePpg(DeviceHwSetKit.PPG_DURATION)
        val deadline = System.currentTimeMillis() + 20_000
        while (DeviceHwSetKit.measurePpgState.value != 131 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        DeviceHwSetKit.stopMeasurePpg(true, true, "test")
        while (!watch.calls.contains("stopReadingRRI") && System.currentTimeMillis() < deadline) Thread.sleep(50)

        assertEquals(131, DeviceHwSetKit.measurePpgState.value)
        // batches 0..6 (322 samples) are dropped, batch 7 is the first kept
        assertEquals((7000 until 7046).map { it.toLong() }, DeviceHwSetKit.ppgSensorState.value?.ppgs?.map { it.green2 })
        assertTrue(watch.calls.contains("stopReadingRRI"))
    }
}
