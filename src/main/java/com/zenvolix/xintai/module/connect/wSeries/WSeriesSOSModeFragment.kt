/*
 * Lets the user pick how many times an SOS call repeats. A drop-down offers 1 to 8 plus an
 * infinite-loop entry. The save button turns the chosen text into a count and sends it through
 * WSeriesNetworkService inside runTask, closing the screen on success.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ToastKit

class WSeriesSOSModeFragment : CommonFragment() {

    override fun initialize() {

        setAppBarTitle(R.string.sos_repeat_call_setting)

        // Entries 1 to 8 come first and the infinite-loop label comes last. That label's text is
        // compared again on save, so both places must use the same string resource.
        val modeList = ArrayList<String>(8).apply {
            for (i in 1..8) add(i.toString())
            add(R.string.infinite_loop.forString())
        }
        val adapter =
            ArrayAdapter(supportActivity, R.layout.textview_w_series_sos_mode_item, modeList)
        view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView)
            .apply { setAdapter(adapter) }
    }

    override fun bindEvent() {
        view!!.findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        view!!.findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // 9 stands for infinite repeat
            val count =
                if (view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).text.toString() == R.string.infinite_loop.forString()) {
                    9
                } else {
                    // Any other text is parsed as typed, so "5" gives 5, and text that fails to
                    // parse becomes 0.
                    try {
                        view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.autoCompleteTextView).text.toString().toInt()
                    } catch (e: Exception) {
                        0
                    }
                }
            // Only positive counts are sent; zero or a negative number does nothing and shows no
            // message.
            if (count > 0) {
                // The toast and pop run only after the set call returns without throwing; the
                // progress dialog is dismissed either way.
                runTask(this, {
                    WSeriesNetworkService.setSOSRepeatRemindCount(count)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, null, onStart = {
                    showProgressDialog(R.string.operating)
                }, onFinally = {
                    dismissProgressDialog()
                })
            }
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_w_series_sos_mode
    }
}
