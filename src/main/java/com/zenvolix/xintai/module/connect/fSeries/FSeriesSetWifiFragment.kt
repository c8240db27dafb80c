/*
 * Lets the user edit the Wi-Fi name and password of an F-series device and send them to it.
 * doExtra fills both fields from the stored device settings, and the text watchers enable the save
 * button only while both fields hold text. Pressing save checks the values again, then calls
 * commitWifiSetting. That method sends the settings through a background task with a progress
 * dialog, and on success hands RESULT_OK back to the caller and closes the screen.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.encodeToUnicode
import com.jstudio.jkit.ToastKit

class FSeriesSetWifiFragment : CommonFragment() {
    override fun setViewLayout(): Int = R.layout.fragment_f_series_set_wifi

    override fun initialize() {
        setAppBarTitle(R.string.set_f_series_wifi)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // Each watcher checks its own text and the other field's text, so saveSetting is enabled
        // only when both are non-empty; for example, typing an ssid while the password is empty
        // leaves the button disabled.
        requireView().findViewById<EditText>(R.id.ssid).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.saveSetting).isEnabled = !s.isNullOrEmpty() &&
                        !requireView().findViewById<EditText?>(R.id.password)?.text.isNullOrEmpty()
            }
        })
        requireView().findViewById<EditText>(R.id.password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.saveSetting).isEnabled = !s.isNullOrEmpty() &&
                        !requireView().findViewById<EditText?>(R.id.ssid)?.text.isNullOrEmpty()
            }
        })
        // The click handler checks both values again and shows a toast instead of sending when
        // either one is empty.
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val ssid = requireView().findViewById<EditText>(R.id.ssid).text?.toString()
            val password = requireView().findViewById<EditText>(R.id.password).text?.toString()
            if (ssid.isNullOrEmpty() || password.isNullOrEmpty()) {
                ToastKit.show(R.string.complete_the_info)
            } else {
                commitWifiSetting(ssid, password)
            }
        }
    }

    override fun doExtra() {
        // The stored Wi-Fi name is decoded before it is shown, but the password is shown as
        // stored; if there are no stored settings, both fields start empty.
        requireView().findViewById<EditText>(R.id.ssid).setText(DeviceConfigMMKV.fSettings?.wifiName?.decodeUnicode() ?: "")
        requireView().findViewById<EditText>(R.id.password).setText(DeviceConfigMMKV.fSettings?.wifiPassword ?: "")
    }

    private fun commitWifiSetting(ssid: String, password: String) {
        runTask({
            // Only the ssid is encoded before sending, which matches the decode in doExtra; the
            // toast, the result and pop run only if setWifi returns without throwing.
            FSeriesNetworkService.setWifi(ssid.encodeToUnicode(), password)
            ToastKit.show(R.string.save_successful)
            // RESULT_OK with no data tells the calling screen that the new settings were saved.
            setFragmentResult(Activity.RESULT_OK, null)
            pop()
        }, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }
}
