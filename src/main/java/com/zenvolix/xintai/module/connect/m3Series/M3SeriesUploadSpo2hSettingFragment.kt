/*
 * Settings screen for the low blood-oxygen alert, built on the shared sensor measure settings
 * screen. initValue fills the ruler and labels from the launch arguments and from the stored
 * settings of either the signed-in user or a family member. saveSetting posts the chosen
 * threshold, then passes the interval to M3SeriesNetWorkService and closes the screen.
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

class M3SeriesUploadSpo2hSettingFragment : M3SensorMeasureSettingFragment() {
    override val appBarTitleRes: Int
        get() = R.string.spo2h_measure_alert_setting

    /**
     * Starts at 0. initValue replaces it with the stored oxstart, which is itself 0 when no
     * settings are stored.
     */
    override var interval: Int = 0


    /**
     * The 95 fallback applies only when the screen has no arguments bundle.
     */
    private val minSpo2Alert: Int by lazy { arguments?.getDouble("arg1")?.toInt() ?: 95 }
    /**
     * A null or empty id means the settings belong to the signed-in user.
     */
    private val familyUserId by lazy { arguments?.getString("arg2") }

    override fun initValue() {
        interval = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.m3Settings?.oxstart ?: 0 else
            DeviceConfigMMKV.familyM3Settings?.oxstart ?: 0

        labelRes1 =
            intArrayOf(
                R.string.spo2h_too_low_alert,
                R.string.percent
            )
        // The third entry is the threshold as a float, for example 95f when there are no
        // arguments.
        ruler1Set = floatArrayOf(
            70f,
            100f,
            minSpo2Alert.toFloat(),
            1f,
            5f
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun saveSetting(value1: Float, value2: Float, interval: Int) {
        // Without a signed-in user, nothing is sent and no message is shown.
        val user = UserConfigMMKV.user ?: return
        runTask({
            // spo2Min is truncated to a whole percent, so 94.7 is sent as 94. value2 is not used
            // here.
            postRequest(
                "/user/config/update", hashMapOf(
                    "createUserUid" to user.uid,
                    "uid" to (familyUserId ?: user.uid),
                    "spo2Min" to value1.toInt()
                ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            // Runs only after the request has returned, so a thrown failure skips the interval
            // update, the toast and the pop.
            M3SeriesNetWorkService.setSpo2MeasureSetting(!familyUserId.isNullOrEmpty(), interval)
            ToastKit.show(R.string.save_successful)
            pop()
        }, null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    override fun getNormalRangeTip(): Int = R.string.normal_spo2h_range_tip
}
