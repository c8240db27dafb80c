/*
 * Lets the user view and change the ring's data collection interval in minutes. initData reads the
 * current interval from the device in seconds and loads it into the ruler and the label. Moving
 * the ruler rewrites the label. The save button converts the label back to seconds, writes it to
 * the device and then leaves the screen.
 */
package com.zenvolix.xintai.module.device.chipletRing

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.BaseBindingFragment
import androidx.lifecycle.lifecycleScope
import app.res.DrawableResources
import app.res.StringResIds
import app.ui.binding.FragmentRingIntervalBinding
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.ToastHelper

class ChipletRingIntervalFragment : BaseBindingFragment<FragmentRingIntervalBinding>() {

    override fun initListeners() {
        binding.rulerView.setOnValueChangedListener {
            showInterval(it)
        }
        binding.saveSetting.setOnClickListener {
            lifecycleScope.execute({
                // Saving reads only the label text, so "15" is sent as 900 seconds; the label must
                // hold an integer string for toInt to succeed.
                val minutes = (binding.interval.text.toString()).toInt()
                ChipletCmdKit.setCollection(minutes * 60)
                ToastHelper.showCustomRes(StringResIds.save_successful, DrawableResources.ic_done)
                backDispatcher.onBackPressed()
            }, null, {
                // The third lambda shows the operating message while the command runs, and the
                // fourth hides it again.
                showLoadingRes(StringResIds.operating)

            }, {
                hideLoading()
            })
        }
    }

    override fun initViews() {
        setTitle("采集周期设置")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): FragmentRingIntervalBinding {
        return FragmentRingIntervalBinding.inflate(inflater, group, false)
    }

    override fun initData() {
        lifecycleScope.execute({
            // The device reports the interval in seconds; the ruler shows 1..60 minutes
            val seconds = ChipletCmdKit.fetchCollection()
            // Integer division drops leftover seconds before clamping: 90 s gives 1, 7200 s gives
            // 120, which is clamped to 60, and 0 gives 1.
            val minutes = seconds.div(60).coerceIn(1, 60)
            binding.rulerView.setValue(1F, 60F, minutes.toFloat(), 1F, 10)
            binding.interval.text = minutes.toString()
        }, null, { showLoading() }, { hideLoading() })
    }

    private fun showInterval(value: Float) {
        // Truncates the ruler's float, so only whole minutes reach the label and the save step.
        binding.interval.text = value.toInt().toString()
    }

    private fun showLoading() {
        showLoadingRes(StringResIds.loading)
    }
}
