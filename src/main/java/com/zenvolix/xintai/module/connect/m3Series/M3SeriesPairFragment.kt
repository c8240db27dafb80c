/*
 * Binds a platform-supported device to the current user using a device name and an IMEI. The
 * device object comes from the fragment arguments. doExtra uses it to prefill the form, and the
 * typed values are written back onto it before binding. The IMEI can be typed by hand or filled in
 * from a scan result. Tapping next checks both fields, fetches the user's matched device list,
 * binds the device and opens MyDeviceActivity, which gets a flag when the IMEI was not already in
 * that list.
 */
package com.zenvolix.xintai.module.connect.m3Series

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showIconToast
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * 设备绑定，可扫码填入IMEI，绑定成功后跳转至MyDeviceActivity
 */
class M3SeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Resolved on first access and then reused, so every step edits the same object; it is null
     * when there are no arguments or no parcel under "arg1".
     */
    private val deviceInfo by lazy {
        arguments?.getParcelable<PlatformSupportDevice>("arg1")
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_bind
    }

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // The end icon of the IMEI field starts a scan; its result comes back through
        // onResolveScanImeiNumber.
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            scanToAddDevice()
        }
        requireView().findViewById<TextInputEditText>(R.id.remarkText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit clears the name error, so a message from a failed submit disappears once
            // the user types.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
            }

        })
        requireView().findViewById<TextInputEditText>(R.id.imeiText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clearing the IMEI error also runs when a scan result is written into the field,
            // because setText triggers this watcher.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
            }

        })

        // The name is checked before the IMEI, so if both are empty only the name error is shown
        // until it is filled.
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            val enteredName = requireView().findViewById<TextInputEditText>(R.id.remarkText).text

            if (enteredName.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error =
                    forString(R.string.plz_fill_device_name)
                return@setOnClickListener
            }

            val enteredImei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text

            if (enteredImei.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error =
                    forString(R.string.plz_fill_imei)
                return@setOnClickListener
            }
            // The progress dialog is shown through onStart and dismissed through onFinally around
            // this whole task.
            runTask({
                // Without device arguments the task returns at once: no request is made, nothing
                // is bound and the screen stays open.
                val data = deviceInfo ?: return@runTask
                // The list is fetched before binding, so it reflects the user's devices as they
                // were before this bind; the network is tried first, with the cache used when the
                // request fails.
                val deviceList = "/user/device/getUserMatch".getRequest(
                    hashMapOf("uid" to UserConfigMMKV.user?.uid),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
                    .await()
                // The fields are read again here, so the values sent are what the fields hold when
                // the task runs, not what was checked at the click.
                data.imei =
                    requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                data.name =
                    requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                data.firstConnFlag = 1
                M3SeriesNetWorkService.bindDevice(data)
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                val targetIntent = Intent(supportActivity, MyDeviceActivity::class.java)
                // 该设备不在已匹配列表中时附带标记
                if (deviceList.none { it.imei == data.imei }) {
                    targetIntent.putExtra("arg1", true)
                }
                startActivity(targetIntent)
                // Finishing the host activity keeps the back button from returning to this form
                // after a successful bind.
                supportActivity.finish()

            }, null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
        // Uses the device's own help link when there is one, otherwise a fixed help page.
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            ShowWebActivity.loadUrl(
                supportActivity,
                deviceInfo?.helpLink
                        ?: "https://help.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            )
        }

    }

    /**
     * The name field takes name, then deviceName, then an empty string; the IMEI is set only when
     * non-empty, so a blank value never overwrites the field.
     */
    override fun doExtra() {
        val data = deviceInfo ?: return
        requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(
            if (data.name.isNullOrEmpty()) {
                data.deviceName ?: ""
            } else data.name
        )
        if (!data.imei.isNullOrEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(data.imei)
        }
    }

    override fun onResolveScanImeiNumber(imeiNumber: String) {
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }

}
