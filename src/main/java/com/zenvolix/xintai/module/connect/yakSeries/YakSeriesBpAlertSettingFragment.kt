/*
 * Blood-pressure variant of the sensor alert settings screen: supplies the labels, ruler settings
 * and hint for one systolic limit, and saves the chosen limit to the user's config on the server.
 * After a successful save it shows a toast and navigates back.
 */
package com.zenvolix.xintai.module.connect.yakSeries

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

class YakSeriesBpAlertSettingFragment : YakSeriesSenorAlertSettingFragment() {

    private val bpMaxAlertValue: Int by lazy {
        // Falls back to 120 when there are no arguments or "arg1" is absent or null.
        arguments?.getInt("arg1", 120) ?: 120
    }

    override val labelRes1 = intArrayOf(R.string.systolic_pressure_too_high_alert, R.string.mmhg)

    /**
     * Lazy so arguments are read only when first needed; with arg1 = 140 this becomes [40, 180,
     * 140, 1, 10].
     */
    override val ruler1Sets by lazy { floatArrayOf(40f, 180f, bpMaxAlertValue.toFloat(), 1f, 10f) }

    override val normalRangeTipRes = R.string.normal_bp_range_hint

    override fun measureNow() {
        // do nothing
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun saveSetting(value1: Float, value2: Float) {
        // The lambdas passed to runTask show a progress dialog and then dismiss it around the
        // request.
        runTask({
            // With no logged-in user the task ends without a request, toast or navigation.
            val user = UserConfigMMKV.user ?: return@runTask
            val param = HashMap<String, Any?>()
            param["createUserUid"] = user.uid
            param["uid"] = user.uid
            // The value is truncated, so 139.7 is saved as 139.
            param["sbpMax"] = value1.toInt()
            postRequest("/user/config/update", param, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()
            // The toast and back navigation run only if await completes without throwing.
            ToastKit.show(R.string.save_successful)
            supportActivity.onBackPressedSupport()
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

}
