/*
 * Lets the user edit heart-rate alert thresholds and the periodic heart-rate upload interval for
 * an IW36 device, either their own or a family member's. initialize fills the views from the
 * fragment arguments and the stored upload settings. bindEvent wires the rulers, the toggle and
 * the interval dialog, and the save handler reads those same views back. Inside runTask, saving
 * updates the host activity's alertConfig and the stored upload settings, posts a device command
 * for each one that is non-null, then posts the thresholds to the server before returning
 * RESULT_OK and popping. A progress dialog is shown around the task.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.view.View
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
import com.zenvolix.xintai.tools.alwaysGetGesture
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class IW36SeriesUploadHrSettingFragment : CommonFragment() {
    /**
     * 80 is used when there are no arguments or "arg1" is absent or null. The same applies to
     * the 60 below.
     */
    private val maxAlertHr by lazy { arguments?.getInt("arg1", 80) ?: 80 }
    private val minAlertHr by lazy { arguments?.getInt("arg2", 60) ?: 60 }
    /**
     * A non-empty value switches every settings read and write to the family variants, and it is
     * sent as the server uid.
     */
    internal val familyUserId by lazy { arguments?.getString("arg3") }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_heart_rate
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            // By the time the click listener runs, the switch has already flipped, so isChecked is
            // the new state. Only the interval row is dimmed and disabled, so the threshold rulers
            // stay editable.
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The ruler spans 10 to 480 minutes in steps of 1 and starts at the shown interval.
            // The intervalTime text must parse as a number, or toFloat throws.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                10F, 480F,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString()
                    .toFloat(),
                1F, 10, true
            ) {
                // The value is truncated to a whole number so that the toInt parse in the save
                // handler succeeds.
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }
        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.highAlertValue).text = "${it.toInt()}"
        }

        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.lowAlertValue).text = "${it.toInt()}"
        }
        requireView().findViewById<View>(R.id.highValueRulerView).alwaysGetGesture()
        requireView().findViewById<View>(R.id.lowValueRulerView).alwaysGetGesture()
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // Reset restores fixed values of 130 high and 45 low, not the values passed in the
            // arguments.
            requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(130F)
            requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(45F)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // With no stored user, nothing is sent and no progress dialog appears.
            val user = UserConfigMMKV.user ?: return@setOnClickListener
            val isFamily = !familyUserId.isNullOrEmpty()

            // The interval is read in minutes on the click thread before the task starts. For
            // example, "15" becomes an hrtstart of 900.
            val interval =
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
            runTask({
                // The host activity must be IW36SeriesDeviceSettingActivity, or the cast throws
                // inside the task. If alertConfig is null, the alert command is skipped.
                val iwSettings = (supportActivity as IW36SeriesDeviceSettingActivity).alertConfig
                iwSettings?.run {
                    heartSwitch =
                        (if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) 1 else 0)
                    heartMax =
                        requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue.toInt()
                    heartMin =
                        requireView().findViewById<RulerView>(R.id.lowValueRulerView).currentValue.toInt()
                    IW36SeriesNetWorkService.postCommand(
                        isFamily,
                        toIW36AlertConfigCommand()
                    )
                }
                val uploadItem = if (isFamily) DeviceConfigMMKV.familyIW36Settings
                else DeviceConfigMMKV.iw36Settings
                uploadItem?.run {
                    // hrtstart is stored in seconds, and 0 means off. initialize reads it back
                    // with the same convention.
                    hrtstart =
                        if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) interval * 60 else 0
                    IW36SeriesNetWorkService.postCommand(
                        isFamily,
                        toIW36UploadConfigCommand()
                    )
                }
                val params = HashMap<String, Any?>()
                params["createUserUid"] = user.uid
                // For a family member, createUserUid stays the logged-in user while uid becomes
                // the family id.
                params["uid"] = if (isFamily) familyUserId else user.uid
                params["heartMax"] = requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue.toInt()
                params["heartMin"] = requireView().findViewById<RulerView>(R.id.lowValueRulerView).currentValue.toInt()
                postRequest(
                    "/user/config/update",
                    params,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                // These three lines run only after the server request has completed without
                // throwing.
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, {
                // The third and fourth lambdas bracket the task with showing and dismissing the
                // progress dialog.
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })

        }
        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask(
                IW36SeriesUploadHrSettingFragmentBindEventClosure8x1(this),
                null,
                IW36SeriesUploadHrSettingFragmentBindEventClosure8x2(this),
                IW36SeriesUploadHrSettingFragmentBindEventClosure8x3(this)
            )
        }
    }

    override fun initialize() {
        setAppBarTitle(getString(R.string.heart_rate_menu))
        // This picks the same own or family settings that the save handler writes back.
        val hrtStart = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.hrtstart
        } else {
            DeviceConfigMMKV.familyIW36Settings?.hrtstart
        }

        // Seconds are converted to whole minutes: 900 gives "15", and 90 gives "1". A null, zero
        // or sub-60 value also shows "1".
        requireView().findViewById<TextView>(R.id.intervalTime).text = if (!hrtStart.isNullOrZero()) {
            if ((hrtStart ?: 0) >= 60) "${(hrtStart ?: 0) / 60}" else "1"
        } else {
            "1"
        }
        // The toggle is on only when hrtstart is non-null and non-zero. setEnable then matches the
        // interval row to that state.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            !hrtStart.isNullOrZero()
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        // Both rulers share a 30 to 180 range with a step of 1. Each starts from its argument
        // value, which defaults to 80 high and 60 low.
        requireView().findViewById<RulerView>(R.id.highValueRulerView)
            .setValue(
                min = 30F,
                max = 180F,
                value = maxAlertHr.toFloat(),
                unit = 1F,
                perCount = 10
            )
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(
            min = 30F,
            max = 180F,
            value = minAlertHr.toFloat(),
            unit = 1F,
            perCount = 10
        )
        // The labels are filled directly from the same argument values, so they match the rulers
        // before any drag.
        requireView().findViewById<TextView>(R.id.highAlertValue).text = "$maxAlertHr"
        requireView().findViewById<TextView>(R.id.lowAlertValue).text = "$minAlertHr"
    }

    /**
     * A disabled row is shown at half opacity and ignores clicks, so the interval dialog cannot
     * open.
     */
    private fun setEnable(enable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha =
            if (enable) 1F else 0.5F
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }
}
