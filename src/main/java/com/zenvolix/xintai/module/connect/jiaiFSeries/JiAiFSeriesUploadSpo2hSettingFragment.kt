/*
 * Lets the user pick a minimum blood-oxygen alert threshold on a ruler and saves it to the server,
 * for themselves or for a family member. The initial threshold and optional family user id come
 * from the fragment arguments. The ruler drives the value label, reset moves it back to 95, and
 * save posts the ruler's current value. Measure now asks the network service for an immediate spo2
 * measurement. Both network actions go through runTask, which shows a progress dialog on start and
 * dismisses it in onFinally.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ToastKit
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

// 血氧监测设置
class JiAiFSeriesUploadSpo2hSettingFragment : CommonFragment() {

    override fun setViewLayout(): Int {
        return R.layout.fragment_jiai_series_spo2h
    }

    override fun initialize() {
        setAppBarTitle(R.string.spo2h_alert_setting)

        requireView().findViewById<RulerView>(R.id.alertRulerView).apply {
            // Ruler runs from 70 to 100 in steps of 1, starting at the passed threshold.
            setValue(70F, 100F, minSpo2Alert.toFloat(), 1F, 5)
        }
        requireView().findViewById<TextView>(R.id.alertValue).apply {
            text = "${minSpo2Alert}"
        }
    }

    private val minSpo2Alert by lazy<Int> {
        // The Double argument is truncated, so 92.6 becomes 92. 95 is used only when the arguments
        // bundle is null; a bundle without arg1 gives 0.
        arguments?.getDouble("arg1")?.toInt() ?: 95
    }
    // 为家人设置时会传入用户Id
    internal val familyUserId by lazy {
        // A null or empty id means the setting is for the logged-in user.
        arguments?.getString("arg2")
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            // The label shows the truncated ruler value, so 96.8 shows as 96.
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }

        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(95F)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // With no logged-in user, tapping save does nothing.
            UserConfigMMKV.user?.let { user ->
                val notFamily = familyUserId == null || familyUserId!!.isEmpty()

                runTask(
                    this@JiAiFSeriesUploadSpo2hSettingFragment,
                    {
                        val param = HashMap<String, Any?>()
                        param["createUserUid"] = user.uid
                        // createUserUid is always the logged-in user, while uid is whose config
                        // gets updated.
                        param["uid"] = if (notFamily) user.uid else familyUserId
                        // The ruler value is read when the task body runs, not when save is
                        // tapped.
                        param["spo2Min"] = requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue.toDouble()
                        // The response body is parsed but discarded. If await fails, the result,
                        // toast and pop below are skipped.
                        postRequest(
                            "/user/config/update",
                            param,
                            HttpKit.encryptFlag,
                            false,
                            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                        // Tells the caller the save succeeded before this fragment is popped.
                        setFragmentResult(Activity.RESULT_OK, null)
                        ToastKit.show(R.string.save_successful)
                        pop()
                    },
                    onStart = { showProgressDialog(R.string.operating) },
                    onFinally = { dismissProgressDialog() }
                )

            }
        }

        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask(
                this@JiAiFSeriesUploadSpo2hSettingFragment,
                {
                    // Uses the same empty-or-null rule as notFamily, but only the flag is passed
                    // on, not the family id.
                    val isFamily = !familyUserId.isNullOrEmpty()
                    JiAiFSeriesNetworkService.measureSpo2Immediately(isFamily)
                    ToastKit.show(R.string.com_response_tip_measure)
                },
                onStart = { showProgressDialog(R.string.operating) },
                onFinally = { dismissProgressDialog() }
            )
        }
    }

}
