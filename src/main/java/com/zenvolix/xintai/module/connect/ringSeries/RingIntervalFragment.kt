/*
 * Lets the user view and change the ring's collection interval in minutes. doExtra loads the
 * device value into the ruler and the text field, the ruler keeps the text field in sync, and save
 * sends the text field's value back. Both calls run under a progress dialog.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentRingIntervalBinding
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.showIconToast

class RingIntervalFragment : CommonXFragment<FragmentRingIntervalBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?)=
        FragmentRingIntervalBinding.inflate(inflater, container, false)

    override fun initialization() {
        setAppBarTitle("采集周期设置")
    }


    override fun bindEvent() {
        // Ruler values are truncated to whole minutes before they are shown.
        binding.rulerView.setOnValueChangedListener {
            binding.interval.setText(it.toInt().toString())
        }
        binding.saveSetting.setOnClickListener {
            lifecycleScope.execute({
                // Non-numeric text ends the block without saving. Numbers are clamped to 1–60, so
                // 90 becomes 60 and is sent as 3600 seconds.
                val time = binding.interval.text.toString().toIntOrNull()?.coerceIn(1, 60) ?: return@execute
                RingSeriesBleService.setInterval(time*60)
                showIconToast(R.string.save_successful, R.drawable.ic_done)
                dispatcher.onBackPressed()
            },onStart={
                showProgressDialog(R.string.operating)
            },onFinally = {
                dismissProgressDialog()
            })
        }

    }

    override fun doExtra() {
        lifecycleScope.execute({
            // The device value is in seconds, and integer division truncates, so 90 gives 1 and 30
            // gives 0, which is raised to 1 below.
            var curInterval = RingSeriesBleService.getInterval()/60
            curInterval = if(curInterval < 1) 1
            else if(curInterval > 60) 60
            else curInterval
            binding.rulerView.setValue(1f, 60f, curInterval.toFloat(), 1f, 10)
            binding.interval.setText(curInterval.toString())
        },onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }
}
