/*
 * Sets a single low-SpO2 alert on a 70 to 100 ruler with whole-number steps, starting from a value
 * passed in the arguments. Saving posts the chosen value as an integer for the current user. The
 * progress dialog is shown and dismissed around the request, and a success toast is followed by
 * leaving the screen.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

import kotlin.reflect.typeOf
import kotlin.reflect.javaType

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class YakSeriesSpo2SettingFragment : YakSeriesSenorAlertSettingFragment() {

    /**
     * 95 applies when there are no arguments or arg1 is absent or null.
     */
    private val minSpo2Alert:Int by lazy {
        // A fractional argument is truncated, so 96.7 becomes 96.
        arguments?.getDouble("arg1", 95.0)?.toInt() ?: 95
    }

    override val normalRangeTipRes: Int = R.string.normal_spo2h_range_hint

    override val labelRes1: IntArray = intArrayOf(R.string.spo2h_too_low_alert, R.string.percent)
    /**
     * ruler2Sets keeps the empty default, so the second group is hidden and value2 arrives as -1.
     * That value is never sent.
     */
    override val ruler1Sets: FloatArray by lazy { floatArrayOf(70F, 100F, minSpo2Alert.toFloat(), 1F, 5F) }


    @OptIn(ExperimentalStdlibApi::class)
    override fun saveSetting(value1: Float, value2: Float) {
        runTask(
                {
                    // With no stored user the task ends here: nothing is posted, no toast appears
                    // and the screen stays open.
                    val user = UserConfigMMKV.user ?: return@runTask
                    // value1.toInt() truncates, though the ruler's step of 1 normally yields whole
                    // numbers such as 89.0, which becomes 89.
                    postRequest(
                            "/user/config/update",
                            hashMapOf(
                                    "createUserUid" to user.uid,
                                    "uid" to user.uid,
                                    "spo2Min" to value1.toInt()
                            ),
                            HttpKit.encryptFlag,
                            false,
                            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    ToastKit.show(R.string.save_successful)
                    supportActivity.onBackPressedSupport()
                }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        }
        )
    }

    /**
     * Left empty, so the measureNow button does nothing on this screen.
     */
    override fun measureNow() {
    }

}
