package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.toBean
import com.zenvolix.xintai.tools.toJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JsonFieldsTest {

    @Test
    fun serverKeysFillTheEntities() {
        val user = """{"uid":"u1","nickName":"Ann","sex":0,"birthday":"1990-01-02","height":165.5,"weight":55.0,"m62":70}"""
            .toBean<User>()
        assertEquals("u1", user.uid)
        assertEquals(70.0, user.m62, 0.0)
        assertTrue(user.isInfoFinish)

        val device = """{"imei":"8612","product":"huawei","protocolMode":4,"state":1,"electric":80,"lat":22.5}"""
            .toBean<PlatformSupportDevice>()
        assertTrue(device.isHwSeries())
        assertEquals(4, device.protocolMode)
        assertEquals(80, device.electric)
        assertNull(device.lon)

        val again = device.toJson().toBean<PlatformSupportDevice>()
        assertEquals(device, again)
    }

    @Test
    fun updateInfoKeepsWhatTheAnswerLacks() {
        val stored = User(uid = "u1", nickName = "Ann", height = 165.0)
        stored.updateInfo(User(nickName = "Bea", weight = 50.0))
        assertEquals("u1", stored.uid)
        assertEquals("Bea", stored.nickName)
        assertEquals(165.0, stored.height, 0.0)
        assertEquals(50.0, stored.weight, 0.0)
    }
}
