/*
 * Lets the user edit SpO2 alert and periodic-upload settings for a device of this series, either
 * for the signed-in user or, when arg2 is given, for a family member. initialize fills the
 * interval field from the stored oxstart value, sets the toggle and the alert ruler, and bindEvent
 * wires the controls. Saving runs one task that changes the host activity's alertConfig and the
 * stored settings object, posts both as device commands, updates the user config on the server,
 * then sets the fragment result and pops. The host activity must be
 * IW36SeriesDeviceSettingActivity, because the save handler casts to it.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.RulerDialogFragment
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
import com.jstudio.jkit.isNullOrZero
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class IW36SeriesUploadSpo2hSettingFragment:CommonFragment() {

    /**
     * arg1 is read as a double and truncated, so 92.7 becomes 92. Without arguments, or when arg1
     * is absent or null, it falls back to 90.
     */
    private val minSpo2Alert: Int by lazy {
        arguments?.let {
            it.getDouble("arg1", 90.0).toInt()
        } ?:90
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_spo2h
    }


    /**
     * A non-empty arg2 selects the family settings and the family command path in both initialize
     * and save; null or empty means the signed-in user's own settings.
     */
    internal val familyUserId:String? by lazy {
        arguments?.getString("arg2")
    }

    override fun initialize() {
        setAppBarTitle(R.string.spo2h_and_interval)
        val value = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.oxstart
        } else {
            DeviceConfigMMKV.familyIW36Settings?.oxstart
        }
        // oxstart holds seconds, the interval field shows minutes
        requireView().findViewById<TextView>(R.id.intervalTime).text = if (value.isNullOrZero()) {
            "1"
        } else {
            // Example: 300 seconds shows "5", and 90 seconds truncates to "1". Values from 1 to 59
            // also show "1" instead of "0", so the field always holds a positive integer string.
            if (value!! >= 60) {
                (value/60).toString()
            } else {
                "1"
            }
        }
        // The toggle starts on only when oxstart is non-null and non-zero, because a stored 0 is
        // what the save handler writes when uploading is switched off.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !value.isNullOrZero()
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        // The ruler spans 70 to 100 in steps of 1, and starts at the truncated arg1 value.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(70f,100f,minSpo2Alert.toFloat(),1f,5)
        requireView().findViewById<TextView>(R.id.alertValue).text = minSpo2Alert.toString()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // isChecked is read inside the click listener, so it already reflects the new switch
        // state.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The dialog offers 10 to 480 minutes. Its starting value is parsed from the field
            // text, which initialize and the dialog callback always set to a whole-number string.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                10f,
                480f,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                1f,
                10,
                true) {
                // The value is kept as integer text because the save handler parses it back with
                // toInt.
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }

        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }

        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(95f)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val user = UserConfigMMKV.user
            if (user != null) {
                // The interval is parsed on the click, before the task starts, so the task works
                // with the value shown at that moment.
                val interval = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
                val isFamily = !familyUserId.isNullOrEmpty()
                runTask({
                    // If alertConfig is null, no alert command is posted, but the upload command
                    // and the server update still go ahead.
                    val iw36AlertConfig = (supportActivity as IW36SeriesDeviceSettingActivity).alertConfig
                    iw36AlertConfig?.spo2Switch = if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) {
                        1
                    } else {
                        0
                    }
                    iw36AlertConfig?.spo2Min = requireView().findViewById<RulerView>(R.id.alertRulerView).getCurrentValue().toDouble()
                    iw36AlertConfig?.let {
                        it.toIW36AlertConfigCommand()?.let{
                            IW36SeriesNetWorkService.postCommand(isFamily,it)
                        }
                    }

                    val iw36Settings = if (isFamily) {
                        DeviceConfigMMKV.familyIW36Settings
                    } else {
                        DeviceConfigMMKV.iw36Settings
                    }
                    // Example: 15 minutes is stored as 900 seconds. Storing 0 when the toggle is
                    // off makes the next initialize show "1" with the toggle off.
                    iw36Settings?.oxstart = if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) {
                        interval*60
                    } else {
                        0
                    }
                    iw36Settings?.let {
                        it.toIW36UploadConfigCommand()?.let{
                            IW36SeriesNetWorkService.postCommand(isFamily,it)
                        }
                    }


                    // createUserUid is always the signed-in uid, while uid is the user whose
                    // settings change: the family member or the user themself.
                    val params = HashMap<String,Any?>()
                    params["createUserUid"] = user.uid
                    params["uid"] = if (isFamily) {
                        familyUserId
                    } else {
                        user.uid
                    }
                    params["spo2Min"] = requireView().findViewById<RulerView>(R.id.alertRulerView).getCurrentValue().toDouble()
                    // The request is awaited, so the result, the toast and pop only follow once it
                    // has completed without throwing.
                    postRequest("/user/config/update", params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    setFragmentResult(Activity.RESULT_OK,null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                },null,
                {
                    // These last two lambdas show and dismiss the progress dialog around the save
                    // task.
                    showProgressDialog(R.string.operating)
                }, {
                    dismissProgressDialog()
                })
            }
        }

        // Uses the same four-argument runTask shape as the save handler, and passes this fragment
        // to each handler.
        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener{
            runTask(
                IW36SeriesUploadSpo2hSettingFragmentBindEventClosure7x1(this@IW36SeriesUploadSpo2hSettingFragment),
                null,
                IW36SeriesUploadSpo2hSettingFragmentBindEventClosure7x2(this@IW36SeriesUploadSpo2hSettingFragment),
                IW36SeriesUploadSpo2hSettingFragmentBindEventClosure7x3(this@IW36SeriesUploadSpo2hSettingFragment)
            )
        }
    }

    /**
     * When disabled, the interval row is dimmed to half opacity and stops taking clicks, so the
     * interval dialog cannot open while uploading is off.
     */
    private fun setEnable(enable:Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (enable) {
            1f
        } else {
            0.5f
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }
}
