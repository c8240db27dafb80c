package com.zenvolix.xintai.hwDevice

import android.content.ComponentName
import android.os.Binder
import android.os.Looper
import com.altania.iwear.IBinderInterceptor
import com.altania.iwear.IHiHealthKit
import com.altania.iwear.IRealTimeDataCallback
import com.zenvolix.xintai.common.CommonApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Collections

/**
 * A PPG measurement of the Huawei-style watch: DeviceHwSetKit starts RRI and the sensor stream
 * through the wear kit (HiHealthDataStore, HiHealthKitApi, bound to the kit service), the
 * stand-in watch streams readings, the app keeps the green channel of the batches after the
 * first ~300 samples.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class)
class MeasurePpgTest {

    /** Stand-in watch behind the kit service's binder: answers the kit calls the measurement makes. */
    private class StandInWatch : Binder() {
        val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())

        init {
            val kit = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IHiHealthKit::class.java)) { _, method, args ->
                calls.add(method.name)
                when (method.name) {
                    "asBinder" -> this
                    "startReadingRRI" -> (args[1] as IRealTimeDataCallback).run {
                        onResult(100000)
                        onChange(0, """{"rri_time":1700000000,"rri_list":[{"rri_value":820,"rri_sqi":100}]}""")
                    }
                    "startReadingAtrialData" -> if (args[1] == 12) {
                        // eight batches of 46 samples; green2 = batch * 1000 + index
                        for (batch in 0 until 8) {
                            val ppgs = (0 until 46).joinToString(",") { """{"green2":${batch * 1000 + it}}""" }
                            (args[2] as IRealTimeDataCallback).onChange(0, """{"ppgs":[$ppgs]}""")
                        }
                    }
                    else -> null
                }
            } as IHiHealthKit
            attachInterface(kit, IHiHealthKit.DESCRIPTOR)
        }
    }

    @Test
    fun measurePpgKeepsTheWatchSamplesAfterTheFirst300() {
        val app = RuntimeEnvironment.getApplication()
        val watch = StandInWatch()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app.packageName, "com.altania.iwearservice.HiHealthService"),
            object : IBinderInterceptor.Stub() {
                override fun getServiceBinder(name: String?) = watch
            }
        )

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
