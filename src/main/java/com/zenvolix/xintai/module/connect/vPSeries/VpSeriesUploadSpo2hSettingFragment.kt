/*
 * Settings screen for automatic blood-oxygen (SpO2) measurement: an on/off switch, an interval
 * picked from 10 to 60 minutes, and a low-alert threshold on a 70–100 ruler. It works for the
 * user's own device or, when a family user id is passed in, for a family member's device.
 * initialize fills the views from the stored oxstart value and the arguments, and bindEvent wires
 * the controls. Saving pushes the interval through VpSeriesNetworkService, posts the alert minimum
 * to the user config endpoint, then returns RESULT_OK and closes the screen.
 */
package com.zenvolix.xintai.module.connect.vPSeries

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.isNullOrZero
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * 数据上传 Spo2设置
 */

class VpSeriesUploadSpo2hSettingFragment : CommonFragment() {

    /**
     * Arguments carry the minimum as a Double and it is truncated to an Int for the ruler; with no
     * arguments, or when arg1 is absent or null, the default is 90.
     */
    private val minSpo2Alert by lazy {
        arguments?.getDouble("arg1", 90.0)?.toInt() ?: 90
    }

    /**
     * A non-empty value switches reading, saving and the uploaded uid to the family member.
     */
    private val familyUserId by lazy {
        arguments?.getString("arg2")
    }

    private val familyDeviceAlias by lazy {
        arguments?.getString("arg3")
    }

    override fun initialize() {
        setAppBarTitle(R.string.spo2h_and_interval)

        // Null when the chosen settings object is absent, which is then treated the same as zero.
        val spoi = if (familyUserId.isNullOrEmpty())
            DeviceConfigMMKV.vp21Settings?.oxstart
        else
            DeviceConfigMMKV.familyVp21Settings?.oxstart

        // A stored value of 1200 shows "20" and 600 shows "10". Any value below 600, such as 300,
        // also falls back to "10", as do null and zero.
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            if (spoi.isNullOrZero()) "10" else if (spoi!! >= 600) (spoi / 60).toString() else "10"

        // The switch is on only when a non-zero interval is stored.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !(spoi).isNullOrZero()

        // Must run after isChecked is set, because it reads the switch state just assigned.
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)

        // Shows the alert minimum taken from the arguments inside a 70 to 100 range, stepping by
        // 1.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(70F, 100F, minSpo2Alert.toFloat(), 1f, 5)
        requireView().findViewById<TextView>(R.id.alertValue).text = minSpo2Alert.toString()

        requireView().findViewById<TextView>(R.id.measureNow).gone()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // Builds six labels for 10, 20 … 60 minutes. The click handler maps a picked index
            // back to minutes, so index 2 gives 30.
            val list = (1..6).map { "${it * 10}${forString(R.string.minute)}" }
            ListDialogFragment(listContent = list, itemClickBlock = {
                requireView().findViewById<TextView>(R.id.intervalTime).text = ((it + 1) * 10).toString()
            }) { this }.apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme);
                show(
                    this@VpSeriesUploadSpo2hSettingFragment.parentFragmentManager,
                    this@VpSeriesUploadSpo2hSettingFragment.javaClass.simpleName
                )
            }
        }

        // Truncates the ruler value so the label always shows a whole number.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }

        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(95f)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Without a logged-in user, tapping save does nothing.
            val user = UserConfigMMKV.user ?: return@setOnClickListener
            // Parses the label text as minutes, so the label must hold digits only. A switched-off
            // feature sends 0.
            val interval =
                if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
                    requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt() else 0
            val isFamilyDevice = !familyUserId.isNullOrEmpty()
            // Inside block the steps run in order: the interval is sent, then the config post is
            // awaited. The result, toast and pop follow only after both. The progress dialog opens
            // in onStart and is dismissed in onFinally.
            runTask(
                this,
                block = {
                    VpSeriesNetworkService.setSpo2hInterval(isFamilyDevice, interval)
                    val uploadData = HashMap<String, Any?>()
                    uploadData["createUserUid"] = user.uid
                    uploadData["uid"] = if (isFamilyDevice) familyUserId else user.uid
                    uploadData["spo2Min"] =
                        requireView().findViewById<RulerView>(R.id.alertRulerView).getCurrentValue().toDouble()

                    postRequest(
                        "/user/config/update",
                        uploadData,
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    )
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                        .await()

                    setFragmentResult(Activity.RESULT_OK, null)
                    ToastKit.show(R.string.save_successful);
                    pop()
                },
                null,
                onStart = {
                    showProgressDialog(R.string.operating)
                },
                onFinally = {
                    dismissProgressDialog()
                }
            )
        }

        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {

        }
    }

    /**
     * Dims the interval row to half opacity and blocks its clicks while the feature is off.
     */
    private fun setEnable(enable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (enable) 1f else 0.5f;
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable;
    }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_spo2h

}
