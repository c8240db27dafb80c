/*
 * Shows and saves a watch's blood-pressure alert setting, either for the signed-in user or for a
 * family member when a family user id argument is present. initialize fills the toggle from stored
 * device settings and the ruler from the passed threshold, and bindEvent wires the controls.
 * Saving sends the toggle state to the device service, then posts the systolic threshold to the
 * config endpoint, and only then returns RESULT_OK and pops. The interval row is fixed at 4 hours
 * and only shows a toast when tapped.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.app.Activity.RESULT_OK
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.getInt
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import com.jstudio.jkit.setCompoundDrawable
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class WSeriesUploadBPSettingFragment : CommonFragment() {

    /**
     * Systolic threshold from the caller under "arg1", falling back to 120 when there are no
     * arguments or the key is missing.
     */
    private val sBPMax by lazy { arguments?.getInt("arg1", 120) ?: 120 }
    /**
     * A non-empty value puts every call into family mode: family settings, the family device flag
     * and the family uid in the upload.
     */
    internal val familyUserId by lazy { arguments?.getString("arg2") }

    override fun initialize() {
        setAppBarTitle(R.string.blood_pressure_alert_setting)
        // TODO 手表暂不支持设置检测间隔, 先写死, 等手表有这项功能, 再加逻辑
        requireView().findViewById<TextView>(R.id.intervalTime).text = "4"
        requireView().findViewById<TextView>(R.id.intervalUnit).setText(R.string.hour)
        requireView().findViewById<TextView>(R.id.intervalUnit).setCompoundDrawable(drawableEnd = null)

        // The toggle is on only when the stored bldstart is non-null and non-zero, so missing
        // settings read as off.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            !(if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.wSeriesSettings else DeviceConfigMMKV.familyWSeriesSettings)?.bldstart.isNullOrZero()
        // Called here as well because the click listener only reacts to later taps.
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        requireView().findViewById<TextView>(R.id.alertValue).text = sBPMax.toString()
        // The ruler spans 40 to 180 in steps of 1 and starts at the threshold, for example 120
        // when no argument was passed.
        requireView().findViewById<RulerView>(R.id.alertRulerView)
            .setValue(40F, 180F, sBPMax.toFloat(), 1F, 10)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            ToastKit.show(R.string.no_support_for_bp_interval_set)
        }
        // Truncates rather than rounds, so 134.7 shows as 134.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }
        // 保存设置
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            updateBPAlertConfig()
        }
        // 恢复默认值
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // Resets to 135, which differs from the 120 fallback used when no argument is given.
            requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(135F)
        }
        // 立即测量
        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask({
                WSeriesNetworkService.measureBpImmediately(!familyUserId.isNullOrEmpty())
                ToastKit.show(R.string.com_response_tip_measure)
            }, null, onStart = { showProgressDialog(R.string.operating) }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateBPAlertConfig() {
        // Without a signed-in user, saving does nothing and shows no message.
        val user = UserConfigMMKV.user ?: return
        val isFamilyDevice = !familyUserId.isNullOrEmpty()
        runTask({
            // Read inside the task so the value sent is the one at save time.
            val on = requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked
            // Runs before the config post, so if this call throws, the threshold is never posted.
            WSeriesNetworkService.setBpMeasureSwitch(on.getInt(), isFamilyDevice)
            postRequest("/user/config/update", hashMapOf<String, Any?>(
                "sbpMax" to requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue.toInt(),
                "createUserUid" to user.uid,
                "uid" to user.uid.let {
                    if (familyUserId.isNullOrEmpty()) it else familyUserId
                }
            ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            ToastKit.show(R.string.save_successful)
            // Reached only after both requests succeed, so callers see RESULT_OK only for a full
            // save.
            setFragmentResult(
                RESULT_OK, null
            )
            pop()
        }, null, onStart = { showProgressDialog(R.string.operating) }, onFinally = {
            dismissProgressDialog()
        })
    }

    private fun setEnable(enable: Boolean) {
        // When off, the row is dimmed to half opacity and disabled, so its no-support toast cannot
        // be triggered.
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (enable) 1f else 0.5f
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }

    override fun setViewLayout() = R.layout.fragment_f_series_blood_pressure

}
