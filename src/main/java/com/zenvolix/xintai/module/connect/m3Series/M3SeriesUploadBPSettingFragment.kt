/*
 * Sets the systolic blood pressure alert threshold for the M3. It reuses the parent measurement
 * settings screen with one ruler, seeded from the value passed in the arguments. On save it posts
 * only that threshold to the user config endpoint, for either the signed-in user or a family
 * member, and then closes. The class is marked deprecated.
 */
package com.zenvolix.xintai.module.connect.m3Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 *  description : uploads the systolic pressure alert setting (the M3 cannot measure blood pressure automatically)
 */

@Deprecated("m3无法自动测量血压")
class M3SeriesUploadBPSettingFragment : M3SensorMeasureSettingFragment() {


    override val appBarTitleRes: Int = R.string.bp_measure_alert_setting

    override fun getNormalRangeTip(): Int {
        return R.string.normal_bp_range_hint
    }

    /**
     * Stays 0 because this screen has no measurement interval, and saveSetting ignores the
     * interval it is given.
     */
    override var interval: Int = 0

    private val bpMaxAlertValue: Int by lazy {
        // The 120 fallback applies only when there is no arguments bundle at all; a bundle without
        // "arg1" gives 0.
        arguments?.getInt("arg1") ?: 120
    }

    // uid of the family member being configured, null for the current user
    private val familyUserId: String? by lazy {
        arguments?.getString("arg2")
    }


    override fun initValue() {
        labelRes1 = intArrayOf(
                R.string.systolic_pressure_too_high_alert, R.string.mmhg
            )


        // Only the third entry varies and carries the threshold passed in, so an argument of 135
        // puts 135f there.
        ruler1Set = floatArrayOf(40f, 180f, bpMaxAlertValue.toFloat(), 1f, 10f)

    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun saveSetting(value1: Float, value2: Float, interval: Int) {
        // Without a signed-in user nothing is sent and no progress dialog is shown.
        val user = UserConfigMMKV.user ?: return

        runTask({
            val params = HashMap<String, Any?>().apply {
                this["createUserUid"] = user.uid
                this["uid"] = familyUserId ?: user.uid
                // The ruler value is truncated, so 135.7 is stored as 135; value2 is not used
                // here.
                this["sbpMax"] = value1.toInt()
            }
            postRequest(
                "/user/config/update", params, HttpKit.encryptFlag, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            ToastKit.show(R.string.save_successful)
            pop()
        }, null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })


    }
}
