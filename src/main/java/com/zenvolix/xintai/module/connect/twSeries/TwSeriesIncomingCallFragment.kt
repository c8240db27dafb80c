/*
 * Lets the user choose an incoming-call mode, either for their own device or for a family member's
 * device when an "arg3" user id is passed. On start it reads the saved mode from DeviceConfigMMKV
 * and checks the radio button whose position in the group matches that mode. Saving sends the
 * checked button's position to TwSeriesNetworkService and then reloads alert and device info. It
 * then returns RESULT_OK to the caller and closes the screen, showing a progress dialog while the
 * task runs.
 */
package com.zenvolix.xintai.module.connect.twSeries

import me.yokeyword.fragmentation.ISupportFragment
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.forEach

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

class TwSeriesIncomingCallFragment :CommonFragment(){

    /**
     * A null or empty id selects the user's own settings; any other value selects the family
     * settings, both when reading and when saving.
     */
    private val familyUserId: String? by lazy {
        arguments?.getString("arg3")
    }

    override fun initialize() {
        setAppBarTitle(R.string.incoming_call_mode)

        val model = if (familyUserId.isNullOrEmpty()){
            DeviceConfigMMKV.twSettings?.incomingCallModel
        }else{
            DeviceConfigMMKV.familyTwSettings?.incomingCallModel
        }

        requireView().findViewById<RadioGroup>(R.id.incomingRG).forEach {
            (it as RadioButton).isChecked = (model!=null && model == requireView().findViewById<RadioGroup>(R.id.incomingRG).indexOfChild(it))
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton)
            .setOnClickListener {
                supportActivity.onBackPressedSupport()
            }


        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            runTask({
                // falls back to 1 when no mode is checked
                var checkedId = 1
                // If more than one button were checked, the last one's index is kept.
                requireView().findViewById<RadioGroup>(R.id.incomingRG).forEach {
                    if ((it as RadioButton).isChecked){
                        checkedId = requireView().findViewById<RadioGroup>(R.id.incomingRG).indexOfChild(it)
                    }
                }
                TwSeriesNetworkService.setReCallMode(!familyUserId.isNullOrEmpty(),checkedId)
                TwSeriesNetworkService.getAlertAndDeviceInfo()
                // The result is set before pop so the previous fragment receives RESULT_OK.
                setFragmentResult(ISupportFragment.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_tw_series_incoming_call
    }

}
