package com.zenvolix.xintai.tools

import com.zenvolix.xintai.common.CommonApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** tools/Address.kt's single fix through the tallano location client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class)
class AddressLocationTest {
    @Test
    fun withoutAnAppkeyTheClientRefusesAndTheFixIsMarkedFailed() {
        // The manifest declares no com.tallano.location.appkey: the client's licence check reports 1008.
        val location = runBlocking { getCurrentLocation(RuntimeEnvironment.getApplication()) }
        assertEquals(-1, location.errorCode)
        assertEquals(0.0, location.latitude, 0.0)
    }
}
