/*
 * Lets the user view and change how often an IW36 device uploads data, for either the user's own
 * device or a family member's device. initialize reads the stored interval and shows it in the
 * intervalTime text view. The ruler dialog rewrites that same view, and saving reads the text
 * back, converts it to seconds, writes it into the cached settings model and posts a command.
 * After saving, the screen pops with RESULT_OK. That text view is the only state the steps share,
 * so it must always hold a whole number.
 */
package com.zenvolix.xintai.module.connect.iw36Series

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
import me.yokeyword.fragmentation.ISupportFragment

class IW36SeriesDataUploadSettingFragment : CommonFragment() {
    /**
     * A null or empty "arg1" selects the user's own settings; any other value selects the family
     * settings and sets the family flag on the posted command.
     */
    private val familyUserId by lazy {
        arguments?.getString("arg1")
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_iw36_series_data_upload_setting
    }

    override fun initialize() {
        setAppBarTitle(R.string.data_upload_interval_setting)
        // The interval is stored in seconds and shown in minutes
        val interval =
            if (familyUserId.isNullOrEmpty()) (DeviceConfigMMKV.iw36Settings?.reportInterval
                ?: 0) else DeviceConfigMMKV.familyIW36Settings?.reportInterval
                ?: 0
        // Integer division truncates, so 330 seconds shows as 5, and a missing model shows 0.
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            (interval / 60).toString()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The ruler runs from 5 to 480 minutes in steps of 1 and starts at the currently shown
            // value.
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
                // The picked value is truncated to an integer so that save can parse the text with
                // toInt.
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            runTask({
                // Converts minutes back to seconds, so 15 becomes 900.
                val interval =
                    requireView().findViewById<TextView>(R.id.intervalTime).text.toString()
                        .toInt() * 60
                val model = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.iw36Settings
                else DeviceConfigMMKV.familyIW36Settings
                // The model is changed before the command is built, so the command carries the new
                // interval; with a null model nothing is posted, yet the success toast still
                // shows.
                model?.reportInterval = interval
                model?.let {
                    it.toIW36UploadConfigCommand()?.let { command ->
                        IW36SeriesNetWorkService.postCommand(!familyUserId.isNullOrEmpty(), command)
                    }
                }
                ToastKit.show(R.string.save_successful)
                setFragmentResult(ISupportFragment.RESULT_OK, null)
                pop()
            }, null, { showProgressDialog(R.string.loading) }, { dismissProgressDialog() })
        }
    }
}
