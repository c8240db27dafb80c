package com.zenvolix.xintai.mmkv

import com.tencent.mmkv.MMKV
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.testing.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the app's MMKV stores keep when the process restarts (ShadowMMKV stands for MMKV's native library). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class)
class StoresAcrossRestartTest {
    @Test
    fun splashAgreementAndLanguageAreKeptAcrossARestart() {
        AppSettingsMMKV.agreePA = true
        AppConfigMMKV.languageSetting = 2
        ShadowMMKV.reset()
        assertTrue(AppSettingsMMKV.agreePA)
        assertEquals(2, AppConfigMMKV.languageSetting)
    }

    @Test
    fun parcelableKeptThroughItsDelegateIsReadBackAfterARestart() {
        class Store {
            var device by PreferencesParcelableClosure<Store, PlatformSupportDevice>(MMKV.defaultMMKV(), "device", null,
                PlatformSupportDevice::class.java)
        }
        Store().device = PlatformSupportDevice(mac = "F0:11:22:33:44:55", name = "Watch")
        ShadowMMKV.reset()
        assertEquals(PlatformSupportDevice(mac = "F0:11:22:33:44:55", name = "Watch"), Store().device)
    }
}
