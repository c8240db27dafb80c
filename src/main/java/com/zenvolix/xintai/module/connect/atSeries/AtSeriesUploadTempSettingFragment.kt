/*
 * Screen for turning periodic temperature upload on or off, choosing its interval in minutes, and
 * setting high and low alert thresholds, either for the logged-in user or for a family member.
 * initialize fills the views from stored device settings and the fragment arguments, and bindEvent
 * wires the toggle, interval picker, rulers, reset, save and measure-now buttons. Saving sends the
 * upload interval, then posts the thresholds to "/user/config/update", returns RESULT_OK to the
 * caller and pops the fragment. Whether familyUserId is empty decides which stored settings are
 * read and whose uid is updated.
 */
package com.zenvolix.xintai.module.connect.atSeries

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.transition.TransitionManager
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
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import com.jstudio.jkit.visible
import kotlinx.android.synthetic.main.fragment_f_series_temperature.view.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class AtSeriesUploadTempSettingFragment : CommonFragment() {

    /**
     * The 37.2 and 32.0 defaults apply when there are no arguments or arg1 or arg2 is absent or
     * null.
     */
    private val mAlertMaxTemp by lazy { arguments?.getDouble("arg1", 37.2) ?: 37.2 }
    private val mAlertMinTemp by lazy { arguments?.getDouble("arg2", 32.0) ?: 32.0 }
    /**
     * A non-empty value switches the screen to the family member: family settings are read and the
     * save targets this uid.
     */
    internal val familyUserId by lazy { arguments?.getString("arg3") }
    private val mFamilyDeviceAlias by lazy { arguments?.getString("arg4") }

    override fun initialize() {
        setAppBarTitle(R.string.temperature_menu)
        val frequency =
            if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.atSettings?.wdstart
            else DeviceConfigMMKV.familyAtSettings?.wdstart
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            if (frequency.isNullOrZero()) "5" else if (frequency!! >= 300) (frequency / 60).toString() else "5"
        // The toggle is on only when a non-zero frequency is stored.
        requireView().functionToggle.isChecked = !frequency.isNullOrZero()
        // Runs after the toggle is set so the interval row's visibility matches the stored state.
        setEnable(requireView().functionToggle.isChecked)
        requireView().highAlertValue.text = mAlertMaxTemp.toString()
        requireView().lowAlertValue.text = mAlertMinTemp.toString()
        // The high ruler spans 34 to 45 and the low ruler 28 to 38, both in steps of 0.1, starting
        // at the argument values.
        requireView().highValueRulerView.setValue(34F, 45F, mAlertMaxTemp.toFloat(), 0.1F, 10)
        requireView().lowValueRulerView.setValue(28F, 38F, mAlertMinTemp.toFloat(), 0.1F, 10)
        requireView().measureNow.visible()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().appBarLeftButton.setOnClickListener { supportActivity.onBackPressed() }
        requireView().functionToggle.setOnClickListener {
            setEnable(requireView().functionToggle.isChecked)
        }
        requireView().remindIntervalLayout.setOnClickListener {
            // Offers 5 to 480 minutes in steps of 1, starting from the minutes currently shown.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                5F,
                480F,
                requireView().intervalTime.text.toString().toFloat(),
                1f,
                10,
                true
            ) {
                // The picked float is truncated, so 12.9 becomes "12".
                requireView().intervalTime.text = it.toInt().toString()
            }
        }
        requireView().highValueRulerView.setOnValueChangedListener {
            requireView().highAlertValue.text = it.toString()
        }
        requireView().lowValueRulerView.setOnValueChangedListener {
            requireView().lowAlertValue.text = it.toString()
        }

        requireView().highValueRulerView.alwaysGetGesture()
        requireView().lowValueRulerView.alwaysGetGesture()
        // Restores the same defaults used when the arguments are missing. The toggle and the
        // interval are left unchanged.
        requireView().reset.setOnClickListener {
            requireView().highValueRulerView.setValue(37.2f)
            requireView().lowValueRulerView.setValue(32f)
        }
        requireView().saveSetting.setOnClickListener {
            // Without a stored user the click does nothing and shows no message.
            val user = UserConfigMMKV.user ?: return@setOnClickListener
            val isCustomer = familyUserId.isNullOrEmpty().not()
            // The minutes are read from the label before the task starts. The label is always
            // filled, but it is ignored when the toggle is off.
            val selectIntervalTime = requireView().intervalTime.text.toString().toInt()
            runTask(this, {
                // interval is sent in seconds; 0 turns periodic upload off
                val interval =
                    if (requireView().functionToggle.isChecked) selectIntervalTime * 60 else 0
                // The interval is sent before the thresholds are posted.
                AtSeriesNetWorkService.setUpTemperatureFrequency(interval, isCustomer)
                val params = HashMap<String, Any?>()
                // createUserUid is always the logged-in user, while uid is the family member in
                // customer mode.
                params["createUserUid"] = user.uid
                params["uid"] = if (isCustomer) familyUserId else user.uid
                // Thresholds come from the rulers' current values, not from the text labels.
                params["twMax"] = requireView().highValueRulerView.currentValue
                params["twMin"] = requireView().lowValueRulerView.currentValue
                postRequest(
                    "/user/config/update",
                    params,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                // The caller gets RESULT_OK with no data, and only after both requests complete.
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, {
                // The progress dialog is shown when the task starts and dismissed when it ends.
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }
        requireView().measureNow.setOnClickListener {
            runTask(
                this,
                AtSeriesUploadTempSettingFragmentBindEventClosure8x1(this),
                null,
                AtSeriesUploadTempSettingFragmentBindEventClosure8x2(this),
                AtSeriesUploadTempSettingFragmentBindEventClosure8x3(this)
            )
        }
    }

    private fun setEnable(isEnable: Boolean) {
        // Animates the show or hide of the interval row. When disabled, the row is both hidden and
        // made unclickable.
        TransitionManager.beginDelayedTransition(requireView().settingLayout)
        requireView().remindIntervalLayout.visibility =
            if (isEnable) View.VISIBLE else View.GONE
        requireView().remindIntervalLayout.isEnabled = isEnable
    }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_temperature
}
