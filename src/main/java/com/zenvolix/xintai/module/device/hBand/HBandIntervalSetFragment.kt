/*
 * Shows the ring's four automatic-measurement settings as a list, each with an on/off switch and
 * an interval in minutes, and writes user changes back to the device. initViews builds the list
 * from intervals, and initData reads the device settings into measureData, which holds one entry
 * per row in the same order. Toggling a switch or picking an interval changes the matching
 * measureData entry and sends it through HBandCommandKit with the shared settingListener. The
 * settingLoading flag keeps switch callbacks from writing anything while the list is refreshed
 * from the device.
 */
package com.zenvolix.xintai.module.device.hBand

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.BaseBindingFragment
import com.zenvolix.xintai.dialog.ListPickerDialog
import com.zenvolix.xintai.tools.AppLogger
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.evmero.protocol.listener.data.IAutoMeasureSettingDataListener
import com.evmero.protocol.model.datas.AutoMeasureData
import com.evmero.protocol.model.enums.EAutoMeasureType
import app.ui.binding.HbandIntervalSetBinding
import app.ui.binding.IntervalSettingItemBinding
import com.zenvolix.xintai.R

class HBandIntervalSetFragment : BaseBindingFragment<HbandIntervalSetBinding>() {

    /**
     * Row model; switch and minute are mutable so reads and user edits update the list item in
     * place.
     */
    data class HBandInterval(
        val title: String,
        var `switch`: Boolean,
        var minute: Int
    )

    /**
     * Defaults of on and 10 minutes, shown until initData replaces them. The index of each row
     * must match the slot with the same index in measureData.
     */
    private val intervals = listOf(
        HBandInterval("\u5fc3\u7387\u95f4\u9694", true, 10),
        HBandInterval("\u8840\u6c27\u95f4\u9694", true, 10),
        HBandInterval("\u8840\u538b\u95f4\u9694", true, 10),
        HBandInterval("\u538b\u529b\u95f4\u9694", true, 10),
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HbandIntervalSetBinding {
        return HbandIntervalSetBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setTitle(R.string.measure_interval_setting)
        binding.rvInterval.let { rv ->
            val divider = rv.divider(R.drawable.shape_layout_divider_with_padding)
            // setup returns the adapter that models is set on, so the adapter exists before
            // setupRecycler reads rv.bindingAdapter.
            divider.setup { rv ->
                setupAdapter(this, rv)
            }.models = intervals
        }
        setupRecycler()
    }

    private fun setupAdapter(adapter: BindingAdapter, rv: RecyclerView) {
        adapter.addType<HBandInterval>(R.layout.item_rv_hband_interval)
        adapter.onBind {
            val model = getModel<HBandInterval>()
            val binding = getBinding<IntervalSettingItemBinding>()
            binding.intervalTitle.text = model.title
            // The listener is removed before isChecked is set so that binding a reused view does
            // not send the bound model's state back to the device.
            binding.intervalSwitch.setOnCheckedChangeListener(null)
            binding.intervalSwitch.isChecked = model.`switch`
            binding.intervalSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (settingLoading) return@setOnCheckedChangeListener
                // modelPosition is read when the switch changes, not when the row is bound, so the
                // row's current position is used.
                setIntervalSwitch(modelPosition, isChecked)
            }
            binding.intervalMinute.text = "${model.minute}\u5206\u949f"
        }
    }

    private fun setIntervalSwitch(position: Int, isChecked: Boolean) {
        // Does nothing when the device returned no entry of this type, since that slot is null.
        measureData[position]?.let { data ->
            data.isSwitchOpen = isChecked
            intervals[position].`switch` = isChecked
            statusMessage = "\u8bbe\u7f6e ${intervals[position].title} \u5f00\u5173=$isChecked"
            HBandCommandKit.setAutoMeasureSettingData2(data, settingListener)
        }
    }

    private fun setupRecycler() {
        val adapter = binding.rvInterval.bindingAdapter
        adapter.onClick(R.id.hbandIntervalLayout) {
            showIntervalPicker(this)
        }
    }

    private fun formatMinute(minute: Int) = "${minute}\u5206\u949f"
    private fun showIntervalPicker(holder: BindingAdapter.BindingViewHolder) {
        // 第二项（血氧）可选间隔不含 5、10 分钟
        val minutes = if (holder.modelPosition == 1) listOf(30, 60, 120, 180)
        else listOf(5, 10, 30, 60, 120, 180)
        ListPickerDialog(minutes, { i: Int ->
            val position = holder.modelPosition
            measureData.getOrNull(position)?.let { data ->
                statusMessage = "\u8bbe\u7f6e ${intervals[position].title} \u95f4\u9694=${minutes[i]}\u5206\u949f"
                data.measureInterval = minutes[i]
                HBandCommandKit.setAutoMeasureSettingData2(data, settingListener)
                // The row model is updated and rebound without waiting for the write result, so
                // the shown minute does not depend on whether the write succeeds.
                intervals[position].minute = minutes[i]
                val layoutPos = position
                binding.rvInterval.bindingAdapter.notifyItemChanged(layoutPos)
            }
        }, { s: Int -> formatMinute(s) })
            .show(parentFragmentManager, null)
    }

    // 读取设置并刷新列表期间忽略开关回调
    private var settingLoading = false

    override fun initData() {
        // Stays true until a read result has been applied, so switch changes do nothing after a
        // failed read.
        settingLoading = true
        binding.pageStateLayout.showLoading()
        HBandCommandKit.readAutoMeasureSettingData2(object : IAutoMeasureSettingDataListener {
            override fun onSettingDataChange(autoMeasureData: MutableList<AutoMeasureData>?) {
                binding.pageStateLayout.showContent()
                runCatching {
                    AppLogger.info("HBandInterval", "\u8bbe\u7f6e\u4fe1\u606f \u8bfb\u53d6\u7ed3\u679c $autoMeasureData", true)
                    measureData.clear()
                    // Each slot is looked up by type in a fixed order, so measureData always ends
                    // up with four entries, and an entry is null when the device left that type
                    // out.
                    measureData.add(autoMeasureData?.firstOrNull { it?.funType == EAutoMeasureType.PULSE_RATE })
                    measureData.add(autoMeasureData?.firstOrNull { it?.funType == EAutoMeasureType.BLOOD_OXYGEN })
                    measureData.add(autoMeasureData?.firstOrNull { it?.funType == EAutoMeasureType.BLOOD_PRESSURE })
                    measureData.add(autoMeasureData?.firstOrNull { it?.funType == EAutoMeasureType.STRESS })
                    // A null slot shows up as switched off with 10 minutes.
                    repeat(4) {
                        intervals[it].`switch` = measureData[it]?.isSwitchOpen ?: false
                        intervals[it].minute = measureData[it]?.measureInterval ?: 10
                    }
                    binding.rvInterval.bindingAdapter.notifyDataSetChanged()
                    // Cleared in a post so that it stays set during the rebind pass that
                    // notifyDataSetChanged schedules.
                    binding.rvInterval.post { settingLoading = false }
                }
            }

            override fun onSettingDataChangeFail() {
                AppLogger.error("HBandInterval", "\u8bbe\u7f6e\u4fe1\u606f \u8bfb\u53d6\u5931\u8d25", true)
                binding.pageStateLayout.showContent()
            }

            override fun onSettingDataChangeSuccess() {
                AppLogger.info("HBandInterval", "\u8bbe\u7f6e\u4fe1\u606f \u8bfb\u53d6\u6210\u529f", true)
                binding.pageStateLayout.showContent()
            }
        })
    }

    companion object {}

    private val measureData = mutableListOf<AutoMeasureData?>()

    /**
     * Set just before each write so that the shared listener can name the change in its log line;
     * a second write started before the first one finishes replaces it.
     */
    private var statusMessage = ""
    private val settingListener = object : IAutoMeasureSettingDataListener {
        override fun onSettingDataChange(autoMeasureData: MutableList<AutoMeasureData>?) {
            AppLogger.info("HBandInterval", "\u8bbe\u7f6e\u4fe1\u606f \u5199\u5165\u7ed3\u679c $autoMeasureData", true)
        }

        override fun onSettingDataChangeFail() {
            AppLogger.error("HBandInterval", "\u8bbe\u7f6e\u4fe1\u606f $statusMessage \u5199\u5165\u5931\u8d25", true)
            statusMessage = ""
        }

        override fun onSettingDataChangeSuccess() {
            AppLogger.info("HBandInterval", "\u8bbe\u7f6e\u4fe1\u606f $statusMessage \u5199\u5165\u6210\u529f", true)
            statusMessage = ""
        }
    }
}
