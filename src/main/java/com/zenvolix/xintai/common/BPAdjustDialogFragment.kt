package com.zenvolix.xintai.common

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.databinding.DialogFragmentBloodPressureAdjustBinding
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/**
 * Corrects one blood-pressure reading of the daily chart: the two rulers start at its systolic and
 * diastolic values, and commit uploads the corrected reading at the same record time (as a manual
 * measurement, naming the pid of the reading it corrects), then runs onAdjusted.
 */
class BPAdjustDialogFragment : CommonDialogFragment() {

    companion object {
        fun adjustBP(
            manager: FragmentManager, recordTime: Long, pid: Long, sbp: Int, dbp: Int, onAdjusted: () -> Unit
        ): BPAdjustDialogFragment = BPAdjustDialogFragment().apply {
            arguments = bundleOf("arg1" to recordTime, "arg2" to pid, "arg3" to sbp, "arg4" to dbp)
            this.onAdjusted = onAdjusted
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            show(manager, BPAdjustDialogFragment::class.java.simpleName)
        }
    }

    private var onAdjusted: (() -> Unit)? = null
    private lateinit var binding: DialogFragmentBloodPressureAdjustBinding
    private val recordTime by lazy { requireArguments().getLong("arg1") }
    private val pid by lazy { requireArguments().getLong("arg2") }

    override fun setViewLayout(): Int = R.layout.dialog_fragment_blood_pressure_adjust

    override fun initialize() {
        binding = DialogFragmentBloodPressureAdjustBinding.bind(requireView())
        // Same ranges as the manual input screen.
        binding.systolicRulerView.setValue(80F, 200F, requireArguments().getInt("arg3").toFloat(), 1F, 10)
        binding.diastolicRulerView.setValue(45F, 180F, requireArguments().getInt("arg4").toFloat(), 1F, 10)
        binding.systolic.text = binding.systolicRulerView.getCurrentValue().toInt().toString()
        binding.diastolic.text = binding.diastolicRulerView.getCurrentValue().toInt().toString()
        binding.dateTime.text = TimeKit.toPatternString(recordTime, "yyyy-MM-dd HH:mm")
    }

    override fun bindEvent() {
        binding.close.setOnClickListener { dismiss() }
        binding.systolicRulerView.setOnValueChangedListener { binding.systolic.text = "${it.toInt()}" }
        binding.diastolicRulerView.setOnValueChangedListener { binding.diastolic.text = "${it.toInt()}" }
        binding.commit.setOnClickListener { commit() }
    }

    private fun commit() {
        val memberUid = UserConfigMMKV.selectedFamilyId ?: return
        runTask(this, {
            val mapData = HashMap<String, Any>()
            mapData["value1"] = binding.systolicRulerView.getCurrentValue().toInt()
            mapData["value2"] = binding.diastolicRulerView.getCurrentValue().toInt()
            mapData["measureItemType"] = "bp"
            mapData["measureMode"] = 2
            mapData["recordTime"] = recordTime
            mapData["pid"] = pid
            mapData["uid"] = memberUid
            postRequest("/measure/upload", mapData, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()
            ToastKit.show(R.string.commit_succeeded)
            dismiss()
            onAdjusted?.invoke()
        })
    }
}
