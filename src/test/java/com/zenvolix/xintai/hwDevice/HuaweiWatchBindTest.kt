package com.zenvolix.xintai.hwDevice

import android.content.ComponentName
import android.os.Binder
import com.altania.iwear.HiHealthKitApi
import com.altania.iwear.IBinderInterceptor
import com.altania.iwear.ICommonCallback
import com.altania.iwear.IHiHealthKit
import com.altania.iwear.IRealTimeDataCallback
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A Huawei-style watch the wear kit has connected: DeviceHwAcKit binds it on the server by its
 * serial number (warehouse check, model by serial, catalogue model by alias), and the account's
 * devices then hold it with its model.
 */
@RunWith(RobolectricTestRunner::class)
class HuaweiWatchBindTest {

    /** Stand-in watch behind the kit service: connected, with its serial; answers the battery level. */
    private class StandInWatch(device: String) : Binder() {
        init {
            val kit = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IHiHealthKit::class.java)) { _, method, args ->
                when (method.name) {
                    "asBinder" -> this
                    "getDeviceList" -> (args[1] as IRealTimeDataCallback).onChange(0, device)
                    "getBatteryInfo" -> (args[0] as ICommonCallback).onResult(0, "80")
                    else -> null
                }
            } as IHiHealthKit
            attachInterface(kit, IHiHealthKit.DESCRIPTOR)
        }
    }

    /** The kit keeps its binding and first context for the process: this test binds its own watch, and leaves none. */
    private fun kitContext(context: android.content.Context?) =
        HiHealthKitApi::class.java.getDeclaredField("sContext").apply { isAccessible = true }.set(null, context)

    @Before
    fun bindAfresh() {
        kitContext(RuntimeEnvironment.getApplication())
        HiHealthKitApi.Instance.INSTANCE.onServiceDisconnected(null)
    }

    @After
    fun forgetWatch() {
        HiHealthKitApi.Instance.INSTANCE.onServiceDisconnected(null)
        kitContext(null)
    }

    @Test
    fun connectedWatchIsBoundWithItsModel() = SignedInUser("13900000151").use {
        val mac = "E0:11:22:33:44:77"
        val watch = StandInWatch("""[{"DeviceMac":"$mac","DeviceSn":"2A10K0000123","DeviceName":"HUAWEI WATCH HAY10-A1","SoftVersion":"1.0.2","DeviceConnectState":2}]""")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app.packageName, "com.altania.iwearservice.HiHealthService"),
            object : IBinderInterceptor.Stub() {
                override fun getServiceBinder(name: String?) = watch
            }
        )

        // The kit's binding is answered on the main looper, which the wait keeps running.
        val connect = GlobalScope.async(Dispatchers.IO) { DeviceHwAcKit.connectX(mac) }
        assertEventually { connect.isCompleted }
        assertEquals(0, runBlocking { connect.await() }.first)
        val bound = runBlocking { DeviceMMKV.getBoundDevices() }
        assertEquals(listOf("m-hay10" to "2A10K0000123"), bound.map { it.deviceDuid to it.sn })
    }
}
