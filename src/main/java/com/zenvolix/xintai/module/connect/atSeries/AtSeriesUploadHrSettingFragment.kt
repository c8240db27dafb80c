/*
 * Shows and edits heart-rate upload and alert settings, either for the signed-in user or, when
 * "arg3" holds a user id, for a family member. initialize fills the interval text, the toggle and
 * both rulers from stored device settings and the fragment arguments, and bindEvent wires the
 * controls that change them. Saving sends the upload frequency through AtSeriesNetWorkService
 * first, then posts the alert limits. The result and the pop happen only after both calls finish.
 * Every view is found again through requireView, so these methods must run while the view exists.
 */
package com.zenvolix.xintai.module.connect.atSeries

import android.app.Activity
import android.view.View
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
import com.jstudio.jkit.visible

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

//上传心率设置，心率上传，预警
class AtSeriesUploadHrSettingFragment : CommonFragment() {

    /**
     * 80 applies when there are no arguments or "arg1" is absent or null.
     */
    private val maxAlertHr by lazy {
        arguments?.getInt("arg1", 80) ?: 80
    }
    /**
     * As with the maximum, 60 applies when there are no arguments or "arg2" is absent or null.
     */
    private val minAlertHr by lazy {
        arguments?.getInt("arg2", 60) ?: 60
    }

    /**
     * Null or empty selects the signed-in user's settings and uid; any other value selects the
     * family settings and is sent as the target uid.
     */
    val familyUserId by lazy { arguments?.getString("arg3") }
    private val familyDeviceAlias by lazy { arguments?.getString("arg4") }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_heart_rate

    override fun initialize() {
        setAppBarTitle(getString(R.string.heart_rate_menu))
        val isSelf = familyUserId.isNullOrEmpty()
        // The interval is read from the family settings or the own settings, matching the choice
        // made later on save.
        val interval = if (isSelf) {
            DeviceConfigMMKV.atSettings?.hrtstart
        } else {
            DeviceConfigMMKV.familyAtSettings?.hrtstart
        }
        // the stored interval is in seconds and shown in minutes, falling back to 5
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            if (interval.isNullOrZero()) "5" else if (interval!! >= 300) "${interval / 60}" else "5"
        // A stored 600 shows 10 with the toggle on, and 120 shows 5 with the toggle still on. Null
        // or 0 shows 5 with the toggle off.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            !interval.isNullOrZero()
        // This must come after the toggle is set so that the interval row's visibility matches the
        // stored state.
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)

        // Both rulers span 30 to 180 in steps of 1 and start at the argument values.
        requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(
            30f,
            180f,
            maxAlertHr.toFloat(),
            1f,
            10
        )
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(
            30f,
            180f,
            minAlertHr.toFloat(),
            1f,
            10
        )
        // The labels begin with the argument values; the ruler listeners keep them in step
        // afterwards.
        requireView().findViewById<TextView>(R.id.highAlertValue).text = maxAlertHr.toString()
        requireView().findViewById<TextView>(R.id.lowAlertValue).text = minAlertHr.toString()

        requireView().findViewById<TextView>(R.id.measureNow).visible()
    }

    /**
     * The opt-in is needed for typeOf<Any>().javaType in the save request.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            // isChecked is read inside the click handler, after the switch has already flipped.
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The picker offers 5 to 480 minutes and starts at the current text. The callback
            // writes back a whole number, so the later toFloat and toInt calls always get an
            // integer string.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                5f,
                480f,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString()
                    .toFloat(),
                1f,
                10,
                true
            ) {
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }

        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.highAlertValue).text = it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.lowAlertValue).text = it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.highValueRulerView).alwaysGetGesture()
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).alwaysGetGesture()

        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // Reset moves the rulers to 130 high and 45 low; save reads the rulers themselves, not
            // the labels.
            requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(130f)
            requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(45f)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Without a stored user, the save click does nothing.
            val user = UserConfigMMKV.user ?: return@setOnClickListener

            val isSelf = familyUserId.isNullOrEmpty()
            // The interval is parsed on the click before the task starts.
            val parseInt = requireView().findViewById<TextView>(R.id.intervalTime).text.toString()
                .toInt()
            runTask({
                val switchChecked =
                    requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked
                // Minutes are turned into seconds, so 10 becomes 600. A switched-off toggle sends
                // 0, which initialize reads back as off. The second argument is true for a family
                // member.
                AtSeriesNetWorkService.setUpHeartRateFrequency(
                    if (switchChecked) parseInt * 60 else 0,
                    !isSelf
                )
                val params = HashMap<String, Any?>().apply {
                    put("createUserUid", user.uid)
                    // createUserUid is always the signed-in user, while uid is the person whose
                    // limits change.
                    put("uid", if (isSelf) user.uid else familyUserId)
                    put(
                        "heartMax",
                        requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue
                            .toInt()
                    )
                    put(
                        "heartMin",
                        requireView().findViewById<RulerView>(R.id.lowValueRulerView).currentValue
                            .toInt()
                    )
                }
                // With this cache mode RxHttp tries the network and reads the cache if the request
                // fails.
                val request = postRequest(
                    "/user/config/update",
                    params,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                // If this call or the frequency call throws, the result, toast and pop are
                // skipped. onFinally still dismisses the progress dialog.
                request.await()
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }

        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            // The measure task and its start and finally hooks are closure objects bound to this
            // fragment.
            runTask(
                AtSeriesUploadHrSettingFragmentBindEventClosure8x1(this@AtSeriesUploadHrSettingFragment),
                null,
                onStart = AtSeriesUploadHrSettingFragmentBindEventClosure8x2(this@AtSeriesUploadHrSettingFragment),
                onFinally = AtSeriesUploadHrSettingFragmentBindEventClosure8x3(this@AtSeriesUploadHrSettingFragment)
            )
        }
    }

    /**
     * Hides the interval row and also disables it, so it cannot open the picker while the toggle
     * is off.
     */
    private fun setEnable(enable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).visibility =
            if (enable) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }
}
