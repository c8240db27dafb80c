/*
 * Lets the user pick a minimum blood-oxygen alert level on a ruler and saves it to the server,
 * either for themselves or for a family member. The starting value comes from the fragment
 * arguments, and moving the ruler updates the displayed number. A successful save returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.zenvolix.xintai.module.connect.kSeries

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
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class KSeriesSpo2hAlertSettingFragment : CommonFragment() {

    private val minSpo2Alert: Int by lazy {
        // Bundle.getDouble yields 0.0 for a missing key, so the 90 fallback applies only when the
        // fragment has no arguments at all; a passed 92.7 shows as 92.
        arguments?.getDouble("arg1")?.toInt() ?: 90
    }

    private val familyUserId: String? by lazy {
        // When null, the save targets the signed-in user's own config.
        arguments?.getString("arg2")
    }

    override fun initialize() {
        setAppBarTitle(R.string.spo2h_alert_setting)
        requireView().findViewById<TextView>(R.id.alertValue).text = minSpo2Alert.toString()
        // The ruler spans 70 to 100 in steps of 1, with a larger tick every 5 steps; the label set
        // just above must match its starting value.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(
            min = 70f,
            max = 100f,
            value = minSpo2Alert.toFloat(),
            unit = 1f,
            perCount = 5
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            // Truncates the ruler's float, so 94.9 would display as 94.
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // Restores the ruler to 95, whatever value the screen was opened with.
            requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(95f)
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val user = UserConfigMMKV.user
            // Without a signed-in user the tap is ignored with no message.
            if (user != null) {
                runTask(this, {
                    postRequest("/user/config/update", HashMap<String, Any?>().apply {
                        // createUserUid is always the signed-in user, while uid is the profile
                        // being edited.
                        put("createUserUid", user.uid)
                        put("uid", familyUserId ?: user.uid)
                        put("spo2Min", requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue.toDouble())
                    }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    // Runs only after await returns without throwing, so a failed request leaves
                    // the screen open with no result set.
                    setFragmentResult(Activity.RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, null, onStart = {
                    showProgressDialog(R.string.operating)
                }, onFinally = {
                    dismissProgressDialog()
                })
            }
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_k_series_spo2h_alert_setting
    }
}
