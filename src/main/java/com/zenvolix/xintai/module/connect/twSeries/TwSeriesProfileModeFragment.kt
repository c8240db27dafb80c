/*
 * Lets the user choose between the ring and silent profiles for their own device, or for a family
 * member's device when the "arg3" argument is non-empty. initialize checks the radio button that
 * matches the cached DeviceConfigMMKV settings. The save button sends the choice through
 * TwSeriesNetworkService, refreshes device info, returns RESULT_OK and pops this fragment.
 */
package com.zenvolix.xintai.module.connect.twSeries

import me.yokeyword.fragmentation.ISupportFragment
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

class TwSeriesProfileModeFragment: CommonFragment() {
    private val familyUserId by lazy { arguments?.getString("arg3") }
    override fun setViewLayout() = R.layout.fragment_tw_series_profile_mode

    override fun initialize() {
        setAppBarTitle(R.string.scene_mode)
        val twSettings = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.twSettings
        } else {
            DeviceConfigMMKV.familyTwSettings
        }
        val profileValue = twSettings?.profile
        // If profile is null or any value other than 2 or 4, neither radio button starts out
        // checked.
        requireView().findViewById<RadioButton>(R.id.ring).isChecked = profileValue == 2
        requireView().findViewById<RadioButton>(R.id.silent).isChecked = profileValue == 4
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            runTask({
                // 4 = silent, 2 = ring
                val profile = if (requireView().findViewById<RadioButton>(R.id.silent).isChecked) 0x4 else 0x2
                // The flag is true only when a family user id is present, so the same call targets
                // the family device.
                TwSeriesNetworkService.setProfile(!familyUserId.isNullOrEmpty(), profile)
                TwSeriesNetworkService.getAlertAndDeviceInfo()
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
}
