/*
 * Lets the user switch automatic step upload on or off and pick an interval in minutes, either for
 * their own N126 device or for a family member's. initialize reads the stored pedostart value in
 * seconds, shows it in minutes and sets the toggle. The interval TextView holds the shared state:
 * the ruler dialog writes into it, and updateStepConfig parses it, sends seconds to the network
 * service, and closes the page with RESULT_OK.
 */
package com.zenvolix.xintai.module.connect.n126Series

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.RulerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero

class N126SeriesUploadStepSettingFragment : CommonFragment() {

    /**
     * A non-empty value switches both reading and saving to the family device settings.
     */
    private val familyUserId by lazy { arguments?.getString("arg2") }

    private val familyDeviceAlias by lazy { arguments?.getString("arg3") }

    override fun setViewLayout(): Int = R.layout.fragment_n126_series_step_setting

    override fun initialize() {
        setAppBarTitle(R.string.auto_upload_step)
        var step: Int? =
            if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.n126Settings?.pedostart else DeviceConfigMMKV.familyN126Settings?.pedostart
        // Stored interval is in seconds, shown in minutes
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            if (step.isNullOrZero()) "1" else if (step!! >= 60) (step / 60).toString() else "1"
        // A stored interval of zero or null means upload is off.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            !step.isNullOrZero()
        // Applied here once because the click listener only reacts to later toggles.
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
    }

    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The ruler spans 5 to 480 minutes in steps of 1 and starts from the current text,
            // which must parse as a float.
            RulerDialogFragment.show(parentFragmentManager,
                forString(R.string.set_upload_interval),
                forString(R.string.minute),
                5F,
                480F,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString()
                    .toFloat(),
                1F,
                10,
                true
            ) {
                requireView().findViewById<TextView>(R.id.intervalTime).text = (it.toInt())
                    .toString()
            }
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            updateStepConfig()
        }
    }

    private fun updateStepConfig() {
        // Returns without saving when no user is stored.
        UserConfigMMKV.user ?: return
        val isFamilyDevice = !familyUserId.isNullOrEmpty()
        val interval = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
        runTask(this, {
            // Minutes are turned back into seconds, so 5 becomes 300; a switched-off toggle sends
            // 0.
            N126SeriesNetWorkService.setUploadStep(if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) interval * 60 else 0,
                isFamilyDevice)
            ToastKit.show(R.string.save_successful)
            setFragmentResult(Activity.RESULT_OK, null)
            pop()

        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    private fun setEnable(enable: Boolean) {
        // Dims and disables the interval row so that its click listener does not open the ruler
        // while upload is off.
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha =
            if (enable) 1F else 0.5F
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }
}
