/*
 * Settings screen for the high and low temperature alerts, built on the shared sensor measure
 * settings screen and marked deprecated. initValue sets up two rulers from the launch arguments
 * and the wdstart interval, read from either the user's or a family member's stored settings.
 * saveSetting posts both thresholds to the user config endpoint. Once that request returns, it
 * passes the interval to M3SeriesNetWorkService, shows a toast and pops the screen. A progress
 * dialog stays up for the duration of the request.
 */
package com.zenvolix.xintai.module.connect.m3Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

@Deprecated("MF3手表去除体温功能")
class M3SeriesUploadTempSettingFragment : M3SensorMeasureSettingFragment() {
    override val appBarTitleRes: Int
        get() = R.string.temp_measure_alert_setting

    override var decimalRange: Boolean = true

    /**
     * Both defaults apply only when there is no arguments bundle. arg1 carries the high alert and
     * arg2 the low alert.
     */
    private val maxAlertTemp: Double by lazy { arguments?.getDouble("arg1") ?: 37.2 }
    private val minAlertTemp: Double by lazy { arguments?.getDouble("arg2") ?: 32.0 }
    private val familyUserId: String? by lazy { arguments?.getString("arg3") }

    override fun initValue() {
        // Uses the family settings only for a non-empty family id, and falls back to 0 when no
        // settings are stored.
        interval = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.m3Settings?.wdstart ?: 0 else
            DeviceConfigMMKV.familyM3Settings?.wdstart ?: 0

        labelRes1 =
            intArrayOf(
                R.string.temperature_too_high_alert,
                R.string.celsius_mark
            )
        // First ruler, for the high alert. Its third entry starts at 37.2 when there are no
        // arguments.
        ruler1Set = floatArrayOf(
            34f,
            45f,
            maxAlertTemp.toFloat(),
            0.1f,
            10f
        )

        labelRes2 =
            intArrayOf(
                R.string.temperature_too_low_alert,
                R.string.celsius_mark
            )

        // Second ruler, for the low alert. Its third entry starts at 32.0 when there are no
        // arguments.
        ruler2Set = floatArrayOf(
            24f,
            38f,
            minAlertTemp.toFloat(),
            0.1f,
            10f
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun saveSetting(value1: Float, value2: Float, interval: Int) {
        // Without a signed-in user, nothing is sent and no message is shown.
        val user = UserConfigMMKV.user ?: return
        runTask({
            // Both readings are sent as floats, unlike spo2Min on the oxygen screen, so 37.5 stays
            // 37.5. uid falls back to the user's own id when there is no family id.
            postRequest(
                "/user/config/update", hashMapOf(
                    "createUserUid" to user.uid,
                    "uid" to (familyUserId ?: user.uid),
                    "twMax" to value1,
                    "twMin" to value2
                ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            // Reached only after the request returns. The family flag is true for a non-empty
            // family id.
            M3SeriesNetWorkService.setTempMeasureSetting(!familyUserId.isNullOrEmpty(), interval)
            ToastKit.show(R.string.save_successful)
            pop()
        }, null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    override fun getNormalRangeTip(): Int = R.string.normal_temperature_range
}
