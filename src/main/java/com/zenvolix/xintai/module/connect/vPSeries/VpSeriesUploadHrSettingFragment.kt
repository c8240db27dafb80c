/*
 * Edits heart-rate monitoring settings for the user's own device or, when a family user id is
 * passed in the arguments, for a family member's device. initialize reads the stored measurement
 * interval and takes the alert bounds from the arguments. bindEvent wires the on/off toggle, an
 * interval picker and a ruler for each alert bound. Saving sends the interval through
 * VpSeriesNetworkService, posts the bounds to the server, then sets RESULT_OK and pops the
 * fragment.
 */
package com.zenvolix.xintai.module.connect.vPSeries

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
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
import com.zenvolix.xintai.tools.alwaysGetGesture
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.isNullOrZero
import kotlinx.android.synthetic.main.fragment_f_series_heart_rate.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class VpSeriesUploadHrSettingFragment : CommonFragment() {

      /**
       * Defaults apply when there are no arguments or the key is absent or null.
       */
      private val maxAlertHr by lazy {
          arguments?.getInt("arg1", 80) ?: 80
      }

    private val minAlertHr by lazy {
          arguments?.getInt("arg2", 60) ?: 60
      }

    /**
     * A non-empty value switches reads and saves to the family device's settings and the family
     * user's uid.
     */
    internal val familyUserId by lazy {
        arguments?.getString("arg3")
    }

    private val familyDeviceAlias by lazy {
        arguments?.getString("arg4")
    }

    @SuppressLint("WrongViewCast")
    override fun initialize() {
        setAppBarTitle(getString(R.string.heart_rate_menu))
        // Missing settings or a null hrtstart give 0, which later turns the toggle off.
        val hrInterval = (if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.vp21Settings?.hrtstart else DeviceConfigMMKV.familyVp21Settings?.hrtstart) ?: 0
        // The label shows whole minutes clamped to 10..60. For example, 900 gives "15", 300 gives
        // "10" and 7200 gives "60".
        intervalTime.text = when {
            hrInterval < 600 -> "10"
            hrInterval > 3600 -> "60"
            else -> (hrInterval / 60).toString()
        }
        // The toggle is on for any nonzero stored value, including values below 600 that display
        // as 10.
        functionToggle.isChecked = !hrInterval.isNullOrZero()
        setEnable(functionToggle.isChecked)
        // Both rulers span 30 to 180 in steps of 1 and start at the bound taken from the
        // arguments.
        highValueRulerView.setValue(30f, 180f, maxAlertHr.toFloat(), 1f, 10)
        lowValueRulerView.setValue(30f,180f, minAlertHr.toFloat(), 1f, 10)
        highAlertValue.text = maxAlertHr.toString()
        lowAlertValue.text = minAlertHr.toString()
        measureNow.gone()
    }

    @OptIn(ExperimentalStdlibApi::class)
    @SuppressLint("ClickableViewAccessibility")
    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }
        functionToggle.setOnClickListener {
            setEnable(functionToggle.isChecked)
        }
        remindIntervalLayout.setOnClickListener {
            val list = listOf(1, 2, 3, 4, 5, 6).map { "${it*10}" + forString(R.string.minute) }
            // The picked index from 0 to 5 maps back to minutes; for example, index 2 gives
            // (2+1)*10 = "30".
            val dialog = ListDialogFragment(list, { intervalTime.text = "${(it+1) * 10}" }, { this })
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            dialog.show(parentFragmentManager, javaClass.simpleName)
        }
        highValueRulerView.setOnValueChangedListener {
            highAlertValue.text = it.toInt().toString()
        }
        lowValueRulerView.setOnValueChangedListener {
            lowAlertValue.text = it.toInt().toString()
        }
        highValueRulerView.alwaysGetGesture()
        lowValueRulerView.alwaysGetGesture()
        reset.setOnClickListener {
            // These values match nothing the settings were loaded from.
            highValueRulerView.setValue(130F)
            lowValueRulerView.setValue(45F)
        }
        saveSetting.setOnClickListener {
            UserConfigMMKV.user?.let { userBean ->
                val familyDevice = !familyUserId.isNullOrEmpty()
                // Takes the minutes shown in the label when the toggle is on, or 0 when it is off.
                val interval = if (functionToggle.isChecked) intervalTime.text.toString().toInt() else 0
                runTask({
                    VpSeriesNetworkService.setHrInterval(familyDevice, interval)
                    // createUserUid is always the logged-in user, while uid is the device owner
                    // whose bounds are written.
                    val map = hashMapOf<String, Any?>(
                        "createUserUid" to userBean.uid,
                        "uid" to if (familyDevice) familyUserId else userBean.uid,
                        "heartMax" to highValueRulerView.currentValue.toInt(),
                        "heartMin" to lowValueRulerView.currentValue.toInt()
                    )
                    // await suspends the task, so the result, toast and pop happen only after the
                    // request returns.
                    postRequest("/user/config/update", map, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    setFragmentResult(RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, null, {
                    // The progress dialog opened here is closed by the next callback.
                    showProgressDialog(R.string.operating)
                }, {
                    dismissProgressDialog()
                })
            }
        }
        measureNow.setOnClickListener {
        }
    }

    /**
     * Half alpha and a disabled row show that the interval can't be changed while monitoring is
     * off.
     */
    private fun setEnable(enable: Boolean) {
        remindIntervalLayout.alpha = if (enable) 1f else 0.5f
        remindIntervalLayout.isEnabled = enable
    }
    override fun setViewLayout() = R.layout.fragment_f_series_heart_rate

}
