/*
 * Sets the M3 heart-rate alert limits using two rulers, one for the upper bound and one for the
 * lower, both seeded from the arguments. The interval field is read from the stored M3 settings
 * for either the user's own device or the family member's. Saving first posts both limits to the
 * user config endpoint for the chosen uid. It then passes the interval to M3SeriesNetWorkService,
 * and finally confirms and closes.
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
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class M3SeriesUploadHrSettingFragment : M3SensorMeasureSettingFragment() {


    override val appBarTitleRes: Int = R.string.hr_measure_alert_setting


    override var interval: Int = 0;

    private val hrMax: Int by lazy {
        // The fallbacks 80 and 60 apply only when arguments is null; a bundle missing the key
        // yields 0.
        arguments?.getInt("arg1") ?: 80
    }
    private val hrMin: Int by lazy {
        arguments?.getInt("arg2") ?: 60
    }

    // uid of the family member being configured, null for the current user
    private val familyUserId: String? by lazy {
        arguments?.getString("arg3")
    }


    override fun getNormalRangeTip(): Int {
        return R.string.normal_hr_range
    }

    override fun initValue() {
        // A null or empty family uid selects the user's own stored M3 settings, otherwise the
        // family copy; missing settings give 0.
        interval = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.m3Settings?.hrtstart ?: 0
        } else {
            DeviceConfigMMKV.familyM3Settings?.hrtstart ?: 0
        }


        labelRes1 = intArrayOf(
                R.string.hr_too_high_alert, R.string.times_per_min
            )


        ruler1Set = floatArrayOf(30f, 180f, hrMax.toFloat(), 1f, 10f)

        labelRes2 = intArrayOf(
                R.string.hr_too_low_alert, R.string.times_per_min
            )


        // Ruler 2 is saved as heartMin and ruler 1 as heartMax, so a lower limit of 55.9 is sent
        // as 55.
        ruler2Set = floatArrayOf(30f, 180f, hrMin.toFloat(), 1f, 10f)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun saveSetting(value1: Float, value2: Float, interval: Int) {
        runTask({
            val user = UserConfigMMKV.user ?: return@runTask
            val params = HashMap<String, Any?>().apply {
                this["createUserUid"] = user.uid
                this["uid"] = familyUserId ?: user.uid
                this["heartMax"] = value1.toInt()
                this["heartMin"] = value2.toInt()
            }
            postRequest(
                "/user/config/update", params, HttpKit.encryptFlag, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

            // This uses the interval parameter, not the field. The flag is true when configuring a
            // family member, and this step runs only after the config post has returned.
            M3SeriesNetWorkService.setHrMeasureSetting(familyUserId.isNullOrEmpty().not(), interval)

            ToastKit.show(R.string.save_successful)
            pop()
        }, null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }


}
