package com.zenvolix.xintai.hwDevice

import android.content.Intent
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.heart.HeartPpgDataXtActivity
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.signIn
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A PPG wave the watch measured, uploaded by the kit (green channel in object1, 100 Hz in value4):
 * the server finds its pulse in the wave, and the pulse-wave page lists the result with its rate.
 */
@RunWith(RobolectricTestRunner::class)
class PpgUploadTest {

    @Test
    fun pulseRateOfTheUploadedWaveIsListedOnThePulseWavePage() = SignedInUser("13900000161").use {
        signIn(UserConfigMMKV.user!!)
        // Ten seconds of a pulse 75 times a minute, sampled 100 times a second.
        val wave = List(1000) { (1000 + 50 * sin(2 * PI * 1.25 * it / 100)).toFloat() }
        assertTrue(runBlocking { DeviceHwSetKit.uploadPPG(wave) })

        val intent = Intent(RuntimeEnvironment.getApplication(), HeartPpgDataXtActivity::class.java)
            .putExtra("arg1", true).putExtra("arg2", System.currentTimeMillis())
        val screen = Robolectric.buildActivity(HeartPpgDataXtActivity::class.java, intent).setup().get()
        assertEventually { screen.adapter.itemCount == 1 }
        val result = screen.adapter.getItem(0)
        assertEquals(listOf(75.0, 75.0, 75.0), listOf(result.avgHeart, result.minHr, result.maxHr))
        assertEquals(60000, result.gradeCode) // EnumPPGRaging NORMAL: a steady rate between 60 and 100
    }
}
