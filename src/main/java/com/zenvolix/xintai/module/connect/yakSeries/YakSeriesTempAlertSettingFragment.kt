/*
 * Sets body-temperature high and low alerts on two rulers with a 0.1 step. Each ruler starts from
 * a value passed in the arguments. Saving posts both chosen values as floats for the current user.
 * The progress dialog brackets the request, and a successful save shows a toast and leaves the
 * screen.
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

class YakSeriesTempAlertSettingFragment: YakSeriesSenorAlertSettingFragment() {



    /**
     * Read with getDouble: a missing or null key, or no arguments, yields 37.2 (32.0 for arg2).
     */
    private val maxAlertTemp:Double by lazy {
        arguments?.getDouble("arg1", 37.2) ?: 37.2
    }

    /**
     * Feeds the second, too-low ruler, while maxAlertTemp feeds the first.
     */
    private val minAlertTemp:Double by lazy {
        arguments?.getDouble("arg2", 32.0) ?: 32.0
    }

    override val normalRangeTipRes: Int = R.string.normal_temperature_range
    override val labelRes1: IntArray = intArrayOf(R.string.temperature_too_high_alert, R.string.celsius_mark)
    override val labelRes2 = intArrayOf(R.string.temperature_too_low_alert, R.string.celsius_mark)
    /**
     * The high ruler spans 34 to 45 and the low ruler 28 to 38. The two ranges overlap between 34
     * and 38, and each value is saved as picked.
     */
    override val ruler1Sets by lazy { floatArrayOf(34F, 45F,maxAlertTemp.toFloat(),0.1F,10F) }
    /**
     * A non-empty array makes the base class show the second group, so value2 is a real ruler
     * value here rather than -1.
     */
    override val ruler2Sets by lazy { floatArrayOf(28F,38F,minAlertTemp.toFloat(),0.1F,10F) }


    @OptIn(ExperimentalStdlibApi::class)
    override fun saveSetting(value1: Float, value2: Float) {
        runTask(
                {
                    // Without a stored user the block returns before posting, so no toast appears
                    // and the screen stays open.
                    val user = UserConfigMMKV.user ?: return@runTask
                    // Both values are sent as unrounded floats. For example, 37.2f goes out as
                    // twMax without conversion to an integer.
                    postRequest(
                            "/user/config/update",
                            hashMapOf(
                                    "createUserUid" to user.uid,
                                    "uid" to user.uid,
                                    "twMax" to value1,
                                    "twMin" to value2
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
     * Left empty, so the measureNow button has no effect on this screen.
     */
    override fun measureNow() {
    }

}
