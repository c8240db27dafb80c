/*
 * Lets the user pick the low blood-oxygen alert threshold on a ruler and save it to the server.
 * The ruler starts at the value passed in the arguments. Saving posts the ruler's current value
 * together with the signed-in user's uid. The fragment then reports RESULT_OK to its caller and
 * closes itself.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.app.Activity.RESULT_OK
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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class GSeriesSpo2hAlertSettingFragment : CommonFragment(){

    /**
     * Falls back to 98.0 both when no arguments bundle exists and when the bundle has no "arg1"
     * entry.
     */
    private val minSpo2Alert by lazy { arguments?.getDouble("arg1", 98.0) ?: 98.0}

    override fun setViewLayout(): Int {
        return R.layout.fragment_single_alert_ruler_setting
    }

    override fun initialize() {
        setAppBarTitle(R.string.spo2h_and_interval)
        requireView().findViewById<TextView>(R.id.alertName).setText(R.string.spo2h_too_low_alert)
        requireView().findViewById<TextView>(R.id.valueUnit).setText(R.string.percent)
        // Shows the Double's own text form, so the default value appears as "98.0".
        requireView().findViewById<TextView>(R.id.alertValue).setText(minSpo2Alert.toString())
        // The ruler covers 70 to 100 in 0.1 steps and starts at the argument value, for example
        // 98.0 becomes 98f.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(70f, 100f, minSpo2Alert.toFloat(), 0.1f, 10)
    }
    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        val saveSetting = requireView().findViewById<TextView>(R.id.saveSetting)
        saveSetting.setOnClickListener {
            // With no signed-in user the click does nothing, and no request is sent.
            UserConfigMMKV.user?.let { user ->
                runTask(this, block = {
                    postRequest(
                        "/user/config/update",
                        hashMapOf(
                            "createUserUid" to user.uid,
                            "uid" to user.uid,
                            "spo2Min" to requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue
                        ),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    setFragmentResult(RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, onError = null, onStart = {
                    showProgressDialog(R.string.operating)
                }, onFinally = {
                    dismissProgressDialog()
                })
            }
        }
    }
}
