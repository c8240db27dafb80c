/*
 * Lets the user choose between a private and a public blood-pressure mode, set systolic and
 * diastolic reference values on two rulers, and start a measurement on the connected device
 * through GSeriesBleService. The mode label in bpMode acts as shared state: it decides whether the
 * rulers are enabled, which values go into the BpSetting, and which mode the cancel button stops.
 * Measuring first sends the mode configuration, waits briefly, then starts detection and follows
 * its progress in a custom dialog. A finished reading with both pressures non-zero is uploaded for
 * the selected family member. Otherwise a failure toast is shown. When the device reports a
 * private-mode setting, the screen switches to private mode and moves the rulers to the stored
 * values.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.strRes
import com.jstudio.jkit.then
import com.evmero.protocol.listener.data.IBPDetectDataListener
import com.evmero.protocol.model.datas.BpData
import com.evmero.protocol.model.datas.BpSettingData
import com.evmero.protocol.model.enums.EBPDetectModel
import com.evmero.protocol.model.settings.BpSetting
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.math.min

class GSeriesPrivateBpModeFragment : CommonFragment() {

    override fun setViewLayout(): Int = R.layout.fragment_g_series_private_bp_mode

    override fun initialize() {
        setAppBarTitle(R.string.bp_private_mode)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<LinearLayout>(R.id.modeSelectLayout).setOnClickListener {
            // Position 0 is the private mode, so the rulers stay editable only when that entry is
            // picked.
            ListDialogFragment(modeList, { position: Int ->
                requireView().findViewById<TextView>(R.id.bpMode).setText(modeList[position])
                enableLayout(position == 0)
            }, {
                forString(this)
            }).apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, javaClass.simpleName)
        }
        // Keeps the numeric label in step with the ruler as it is dragged, truncating the float
        // value.
        requireView().findViewById<RulerView>(R.id.systolicRulerView).setOnValueChangedListener { value: Float ->
            requireView().findViewById<TextView>(R.id.systolic).text = value.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.diastolicRulerView).setOnValueChangedListener { value: Float ->
            requireView().findViewById<TextView>(R.id.diastolic).text = value.toInt().toString()
        }
        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            // The mode is read back from the label text rather than stored separately.
            val isPrivateBpModel =
                requireView().findViewById<TextView>(R.id.bpMode).text == forString(modeList[0])
            // The block runs in the fragment's lifecycle scope, which is what allows the
            // suspending delay below.
            runTask(this.lifecycleScope, {
                // In public mode the rulers are ignored and fixed values of 120/80 are sent
                // instead.
                val bpSetting = BpSetting(
                    isPrivateBpModel,
                    if (isPrivateBpModel) requireView().findViewById<RulerView>(R.id.systolicRulerView).currentValue.toInt() else 120,
                    if (isPrivateBpModel) requireView().findViewById<RulerView>(R.id.diastolicRulerView).currentValue.toInt() else 80
                )
                bpSetting.setAngioAdjuste(true)
                GSeriesBleService.configBpMode(bpSetting)
                // Pauses half a second between sending the mode configuration and starting
                // detection.
                delay(500L)
                showProgressDialog(R.string.operating)
                GSeriesBleService.startDetectBp(object : IBPDetectDataListener {
                    override fun onDataChange(bp: BpData) {
                        // Shows progress such as "Measuring:40%" on every update.
                        setProgressDialogText(forString(R.string.measuring) + ":" + bp.progress + "%")
                        // Intermediate updates stop here, so the dialog is closed and the result
                        // judged only once progress reaches 100.
                        if (bp.progress < 100) return
                        dismissProgressDialog()
                        // Multiplying makes a zero in either value count as failure: 120 * 80 =
                        // 9600 succeeds, 0 * 80 = 0 fails.
                        val success = bp.highPressure * bp.lowPressure != 0
                        if (success) {
                            uploadBpData(bp.highPressure, bp.lowPressure)
                        } else {
                            ToastKit.show(R.string.measure_fail)
                        }
                    }
                })
            })
        }
    }

    /**
     * 更新血压模式配置
     */
    override fun doExtra() {
        // Sets the initial enabled state from whatever mode label the layout starts with.
        enableLayout(requireView().findViewById<TextView>(R.id.bpMode).text == forString(modeList[0]))
        // Default ranges are 80–200 for systolic and 45–180 for diastolic, each starting at 120
        // and 80.
        requireView().findViewById<RulerView>(R.id.systolicRulerView).setValue(80f, 200f, 120f, 1f, 10)
        requireView().findViewById<RulerView>(R.id.diastolicRulerView).setValue(45f, 180f, 80f, 1f, 10)
        // 获取血压模式设置
        GSeriesBleService.liveBpModeSetting.observe(this) { bpSettingData ->
            if (bpSettingData.model != EBPDetectModel.DETECT_MODEL_PRIVATE) return@observe
            requireView().findViewById<TextView>(R.id.bpMode).setText(R.string.bp_private_mode)
            enableLayout(true)
            this.bpSettingData = bpSettingData
            // The range is widened to include the stored value: a stored systolic of 210 gives a
            // range of 80–210, and 150 keeps 80–200.
            val systolicMin = min(80f, bpSettingData.highPressure.toFloat())
            val systolicMax = max(200f, bpSettingData.highPressure.toFloat())
            requireView().findViewById<RulerView>(R.id.systolicRulerView).setValue(
                systolicMin,
                systolicMax,
                bpSettingData.highPressure.toFloat(),
                1f,
                10
            )

            // The same widening is applied here: a stored diastolic of 40 lowers the minimum from
            // 45 to 40.
            val diastolicMin = min(45f, bpSettingData.lowPressure.toFloat())
            val diastolicMax = max(180f, bpSettingData.lowPressure.toFloat())
            val default = bpSettingData.lowPressure.toFloat()
            requireView().findViewById<RulerView>(R.id.diastolicRulerView).setValue(
                diastolicMin,
                diastolicMax,
                default,
                1f,
                10
            )
            // Refreshes both labels from the rulers' current values after they are repositioned.
            requireView().findViewById<TextView>(R.id.systolic).text =
                requireView().findViewById<RulerView>(R.id.systolicRulerView).currentValue.toInt().toString()
            requireView().findViewById<TextView>(R.id.diastolic).text =
                requireView().findViewById<RulerView>(R.id.diastolicRulerView).currentValue.toInt().toString()
        }
    }

    /**
     * Built lazily on first use and then reused for both the measuring and uploading messages.
     */
    private val progressDialog: Dialog by lazy {
        // The view is inflated with no parent because it becomes the dialog's content view.
        @SuppressLint("InflateParams")
        val view = View.inflate(
            supportActivity,
            R.layout.dialog_loading_progress_with_action,
            null
        )
        Dialog(
            supportActivity,
            R.style.LoadingDialogTheme
        ).apply {
            setContentView(view)
            setCanceledOnTouchOutside(true)
            // The fragment itself receives the dialog's dismiss callback.
            setOnDismissListener(this@GSeriesPrivateBpModeFragment)
            val lp = window?.attributes
            lp?.gravity = Gravity.CENTER
            window?.attributes = lp
            // action button
            view.findViewById<TextView>(R.id.actionProgress).setText(R.string.cancel)
            view.findViewById<TextView>(R.id.actionProgress).setOnClickListener {
                // Cancelling stops detection in the mode shown by the label, then closes the
                // dialog.
                GSeriesBleService.stopDetectBp(
                    when (requireView().findViewById<TextView>(R.id.bpMode).text) {
                        forString(modeList[0]) -> {
                            EBPDetectModel.DETECT_MODEL_PRIVATE
                        }
                        else -> {
                            EBPDetectModel.DETECT_MODEL_PUBLIC
                        }

                    }
                )
                dismiss()
            }
        }
    }

    override fun showProgressDialog(stringId: Int, cancelable: Boolean) {
        // A resource id of 0 shows nothing.
        if (stringId != 0) showProgressDialog(strRes(stringId), cancelable)
    }


    override fun showProgressDialog(message: String, cancelable: Boolean) {
        // Exceptions while showing the dialog are printed instead of propagated.
        try {
            progressDialog.setCancelable(cancelable)
            progressDialog.show()
            progressDialog.findViewById<TextView>(R.id.progressText)?.setText(message)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun dismissProgressDialog() {
        try {
            progressDialog.isShowing.then(progressDialog.dismiss())
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    override fun setProgressDialogText(content: String) {
        // Only updates the text. The dialog must already have been shown for the change to be
        // visible.
        progressDialog.findViewById<TextView>(R.id.progressText)?.setText(content)
    }

    /**
     * Holds the last private-mode setting received from the device.
     */
    private var bpSettingData: BpSettingData? = null

    /**
     * The order matters: index 0 is treated as private mode throughout.
     */
    private val modeList = mutableListOf(
        R.string.bp_private_mode,
        R.string.bp_public_mode
    )

    /**
     * Uploads nothing when no family is selected. Otherwise it shows an uploading message and
     * dismisses the dialog around the upload task.
     */
    private fun uploadBpData(highBp: Int, lowBp: Int) {
        UserConfigMMKV.selectedFamilyId?.let { familyId ->
            runTask(this, GSeriesPrivateBpModeFragmentUploadBpDataClosure(highBp, lowBp, familyId), null, {
                showProgressDialog(R.string.uploading)
            }, {
                dismissProgressDialog()
            })
        }
    }

    /**
     * Enables or disables both rulers and dims the value area to half opacity when disabled.
     */
    private fun enableLayout(flag: Boolean) {
        requireView().findViewById<RulerView>(R.id.systolicRulerView).isEnabled = flag
        requireView().findViewById<RulerView>(R.id.diastolicRulerView).isEnabled = flag
        requireView().findViewById<LinearLayout>(R.id.bpLayout).alpha = if (flag) 1f else 0.5f
    }
}
