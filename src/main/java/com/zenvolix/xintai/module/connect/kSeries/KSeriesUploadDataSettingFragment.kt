/*
 * Lets the user view and change three upload intervals for a K-series device: their own settings,
 * or the family member's settings when a family user id argument is present. The stored values are
 * converted to display units and put into three text views. Tapping a row opens a ruler dialog,
 * and the value picked overwrites that text view. Saving reads the text views back, compares each
 * with the value first loaded, calls the network service only for values that differ, then sets a
 * result and closes the fragment.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.RulerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ToastKit

class KSeriesUploadDataSettingFragment : CommonFragment() {

    /**
     * When this argument is non-empty, the family settings are read; on save, a non-null value
     * sets the family flag on each service call.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg1") }

    // Stored settings are in seconds; shown in minutes (heart rate, location) or hours (temperature)
    private val dataUploadRate: Int by lazy { ((if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.kSettings else DeviceConfigMMKV.familyKSettings)?.hrtstart?:1800) / 60 }
    /**
     * Integer division truncates: a stored 5400 seconds shows as 1 hour, and with no settings the
     * default of 3600 shows as 1.
     */
    private val tempUploadRate: Int by lazy { ((if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.kSettings else DeviceConfigMMKV.familyKSettings)?.wdstart?:3600) / 3600 }
    /**
     * With no settings, the default of 1800 seconds shows as 30 minutes.
     */
    private val locationUploadRate: Int by lazy { ((if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.kSettings else DeviceConfigMMKV.familyKSettings)?.location?:1800) / 60 }

    override fun setViewLayout(): Int = R.layout.fragment_k_series_upload_data_setting

    /**
     * The lazy rates are first read here, so this snapshot is also the baseline that save compares
     * against.
     */
    override fun initialize() {
        setAppBarTitle(R.string.data_upload_frequency_setting)
        requireView().findViewById<TextView>(R.id.hrRate).text = dataUploadRate.toString()
        requireView().findViewById<TextView>(R.id.tempRate).text = tempUploadRate.toString()
        requireView().findViewById<TextView>(R.id.locateRate).text = locationUploadRate.toString()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressedSupport() }
        // Each callback truncates the picked float with toInt, so 2.7 would show as 2.
        requireView().findViewById<LinearLayout>(R.id.hrRateLayout).setOnClickListener { buildHrRateDialog { requireView().findViewById<TextView>(R.id.hrRate).text = it.toInt().toString() } }
        requireView().findViewById<LinearLayout>(R.id.tempRateLayout).setOnClickListener { buildTempRateDialog { requireView().findViewById<TextView>(R.id.tempRate).text = it.toInt().toString() } }
        requireView().findViewById<LinearLayout>(R.id.locateRateLayout).setOnClickListener { buildLocateRateDialog { requireView().findViewById<TextView>(R.id.locateRate).text = it.toInt().toString() } }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The text views hold integer strings written by initialize or by the dialog
            // callbacks, so toInt parses them as whole numbers.
            runTask({
                // Only changed values are sent to the device
                val hrRate = requireView().findViewById<TextView>(R.id.hrRate).text.toString().toInt()
                if (hrRate != dataUploadRate) {
                    // Minutes go back to seconds, so 15 becomes 900.
                    KSeriesNetworkService.setUpHeartRateFrequency(hrRate * 60, familyUserId!=null)
                }
                val tempRate = requireView().findViewById<TextView>(R.id.tempRate).text.toString().toInt()
                if (tempRate != tempUploadRate) {
                    // Unlike the other two calls, this rate is sent in hours with no conversion to
                    // seconds.
                    KSeriesNetworkService.setUpTemperatureFrequency(1, tempRate, familyUserId!=null)
                }
                val locationRate = requireView().findViewById<TextView>(R.id.locateRate).text.toString().toInt()
                if (locationRate != locationUploadRate) {
                    KSeriesNetworkService.setDataUploadFrequency(locationRate * 60, familyUserId!=null)
                }
                // If any service call throws, the block stops before this line, so no result is
                // set and the screen stays open.
                setFragmentResult(-1, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    /**
     * The ruler runs from 5 to 480 minutes in steps of 1 and starts at the value currently shown.
     */
    private fun buildHrRateDialog(onSelectBlock: ((Float) -> Unit)) {
        RulerDialogFragment.show(parentFragmentManager,
            forString(R.string.choose_interval_time), forString(R.string.minute),
            5f,480f,requireView().findViewById<TextView>(R.id.hrRate).text.toString().toFloat(),1f,10,isDiscardDecimal = true, onSelectedBlock = onSelectBlock
        )
    }

    /**
     * The ruler runs from 1 to 12 hours in 0.1 steps, and the callback keeps only the whole hour.
     */
    private fun buildTempRateDialog(onSelectBlock: ((Float) -> Unit)) {
        RulerDialogFragment.show(parentFragmentManager,
            forString(R.string.choose_interval_time), forString(R.string.hour),
            1f,12f,requireView().findViewById<TextView>(R.id.tempRate).text.toString().toFloat(),.1f,10,isDiscardDecimal = true, onSelectedBlock = onSelectBlock
        )
    }

    /**
     * The ruler runs from 1 to 100 minutes in steps of 1 and starts at the value currently shown.
     */
    private fun buildLocateRateDialog(onSelectBlock: ((Float) -> Unit)) {
        RulerDialogFragment.show(parentFragmentManager,
            forString(R.string.choose_interval_time), forString(R.string.minute),
            1f,100f,requireView().findViewById<TextView>(R.id.locateRate).text.toString().toFloat(),1f,10,isDiscardDecimal = true, onSelectedBlock = onSelectBlock
        )
    }
}
