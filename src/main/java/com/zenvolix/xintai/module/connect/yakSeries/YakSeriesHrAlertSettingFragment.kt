package com.zenvolix.xintai.module.connect.yakSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class YakSeriesHrAlertSettingFragment : YakSeriesSenorAlertSettingFragment() {
    /**
     * The 80 default applies when there is no arguments bundle or arg1 is absent or null; the
     * same holds for 60 and arg2.
     */
    private val hrMax by lazy { arguments?.getInt("arg1", 80) ?: 80 }
    private val hrMin by lazy { arguments?.getInt("arg2", 60) ?: 60 }

    override val labelRes1 = intArrayOf(R.string.hr_too_high_alert, R.string.per_minute)
    override val labelRes2 = intArrayOf(R.string.hr_too_low_alert, R.string.per_minute)
    /**
     * Entries are read here as minimum, maximum, initial value, step and major step, so both
     * rulers span 30 to 180 bpm. Both sets, and hrMax and hrMin with them, are built lazily on the
     * page's first read, after the arguments are set.
     */
    override val ruler1Sets by lazy { floatArrayOf(30f, 180f, hrMax.toFloat(), 1f, 10f) }
    override val ruler2Sets by lazy { floatArrayOf(30f, 180f, hrMin.toFloat(), 1f, 10f) }
    override val normalRangeTipRes = R.string.normal_hr_range

    @OptIn(ExperimentalStdlibApi::class)
    override fun saveSetting(value1: Float, value2: Float) {
        runTask({
            // With no logged-in user the task ends quietly, without a toast or navigation.
            val user = UserConfigMMKV.user ?: return@runTask
            val params = HashMap<String, Any?>()
            params["createUserUid"] = user.uid
            params["uid"] = user.uid
            params["heartMax"] = value1.toInt()
            params["heartMin"] = value2.toInt()
            postRequest(
                "/user/config/update",
                params,
                HttpKit.getEncryptFlag(),
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            ToastKit.show(R.string.save_successful)
            // Closing the page happens only after the await succeeds, so a failed request leaves
            // the user on the page.
            supportActivity.onBackPressedSupport()
        }, onStart = { showProgressDialog(R.string.operating) }) { dismissProgressDialog() }
    }

    override fun measureNow() {
        YakSeriesBleService.yakService?.sendSingleMeasureHeart(true) {
            LogKit.i(javaClass.simpleName, "send success")
        }
    }
}
