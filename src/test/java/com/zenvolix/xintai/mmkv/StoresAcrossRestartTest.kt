package com.zenvolix.xintai.mmkv

import com.zenvolix.xintai.common.CommonApp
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
}
