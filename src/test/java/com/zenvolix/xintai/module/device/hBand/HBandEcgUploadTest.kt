package com.zenvolix.xintai.module.device.hBand

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.evmero.protocol.listener.data.IECGDetectListener
import com.evmero.protocol.model.datas.EcgDiagnosis
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.shareprence.SpUtil
import com.evmero.protocol.shareprence.VpSpGetUtil
import com.google.gson.JsonParser
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.HeartGradeEnum
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.heart.HeartEcgDetailXtActivity
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An ECG the ring measured: the detect page uploads the ring's wave and diagnosis (an Ecg in
 * object1), the server keeps its figures and grades it, and the ECG detail page shows them.
 */
@RunWith(RobolectricTestRunner::class)
class HBandEcgUploadTest {

    @Test
    fun ringDiagnosisIsUploadedAndTheDetailPageShowsItsFigures() = SignedInUser("13900000131").use {
        signIn(UserConfigMMKV.user!!)
        val detect = Robolectric.buildActivity(HBandEcgDetectActivity::class.java).setup().get()
        // The SDK's listener as the page hands it to the ring; the page is measuring.
        val listener = HBandEcgDetectActivity::class.java.getDeclaredField("ecgListener").apply { isAccessible = true }.get(detect) as IECGDetectListener
        HBandEcgDetectActivity::class.java.getDeclaredField("isMeasuring").apply { isAccessible = true }.setBoolean(detect, true)
        listener.onEcgADCChange(IntArray(1000) { (it % 125) * 8 }, IntArray(1000) { 20 })
        listener.onEcgDetectDiagnosisChange(EcgDiagnosis().apply {
            setSuccess(true)
            setTimeBean(TimeData(2024, 3, 11, 8, 30))
            setHeartRate(72)
            setHrv(45)
            setQtTime(380)
        })
        assertEventually { detect.isFinishing }
        // The page hands the new record's duid on to its detail.
        val duid = shadowOf(detect).nextStartedActivity.getStringExtra("url")!!.substringAfter("duid=")

        val intent = Intent(RuntimeEnvironment.getApplication(), HeartEcgDetailXtActivity::class.java).putExtra("arg1", duid)
        val detail = Robolectric.buildActivity(HeartEcgDetailXtActivity::class.java, intent).setup().get()
        assertEventually { detail.findViewById<TextView>(R.id.avgHeartRate).text.contains(" 72 ") }
        assertEquals(HeartGradeEnum.NORMAL.gradeName, detail.findViewById<TextView>(R.id.subModuleData1).text.toString())
        assertEquals("2024/03/11 08:30", detail.findViewById<TextView>(R.id.dataPointTime).text.toString()) // the ring's measurement time
        assertEquals("25mm/s, 10mm/mV, 500Hz", detail.findViewById<TextView>(R.id.ecgHint).text.toString())
    }

    /** A measurement stopped by hand and started again uploads only the new one's wave. */
    @Test
    fun aMeasurementStartedAgainUploadsOnlyItsOwnWave() = SignedInUser("13900000145").use { user ->
        signIn(UserConfigMMKV.user!!)
        val app = RuntimeEnvironment.getApplication()
        // A new process: the SDK's settings reader keeps the first context it is given, here an earlier test's.
        VpSpGetUtil::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        SpUtil.saveBoolean(app, "is_have_function_ecg", true) // the ring reported ECG support
        val detect = Robolectric.buildActivity(HBandEcgDetectActivity::class.java).setup().get()
        val listener = HBandEcgDetectActivity::class.java.getDeclaredField("ecgListener").apply { isAccessible = true }.get(detect) as IECGDetectListener
        detect.findViewById<View>(R.id.start).performClick()
        listener.onEcgADCChange(IntArray(1000) { (it % 125) * 8 }, IntArray(1000) { 20 })
        detect.findViewById<View>(R.id.start).performClick() // stopped by hand
        detect.findViewById<View>(R.id.start).performClick() // started again
        listener.onEcgADCChange(IntArray(500) { (it % 125) * 8 }, IntArray(500) { 20 })
        listener.onEcgDetectDiagnosisChange(EcgDiagnosis().apply {
            setSuccess(true)
            setTimeBean(TimeData(2024, 3, 11, 8, 30))
            setHeartRate(72)
        })
        assertEventually { detect.isFinishing }
        val ecg = JsonParser.parseString(JsonParser.parseString(user.server.keptRecords("heart_ecg", user.uid).single())
            .asJsonObject.get("object1").asString).asJsonObject
        assertEquals(500, JsonParser.parseString(ecg.get("originSign").asString).asJsonArray.size())
    }
}
