/*
 * Collects a device name and IMEI for the device passed in the fragment arguments, binds it to the
 * current user and opens the device list. doExtra prefills both fields from the argument, the IMEI
 * field's end icon starts a scan whose result lands in onResolveScanImeiNumber, and each field
 * clears its error on any edit. The next-step handler checks both fields, fetches the user's bound
 * devices, writes the entered values into the argument object and calls the bind service. The
 * device screen gets an extra flag only when the entered IMEI was not among the fetched devices.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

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
import com.zenvolix.xintai.tools.checkBindDeviceActiveStatus
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showIconToast
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class JiAiFSeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Read once, on first access, from the "arg1" argument; when it is null, tapping next step
     * does nothing after the checks and the help link uses its fallback URL.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy {
        arguments?.getParcelable("arg1")
    }

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            scanToAddDevice()
        }
        // Clears the error set by a failed next-step check as soon as the user edits the name.
        requireView().findViewById<TextInputEditText>(R.id.remarkText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
            }
        })
        // Same as the name field: any edit clears the IMEI error.
        requireView().findViewById<TextInputEditText>(R.id.imeiText)
            .addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
                }
            })
        // The name is checked before the IMEI, so one tap shows at most one error; with both empty
        // only the name error appears.
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            val nameLength = requireView().findViewById<TextInputEditText>(R.id.remarkText).text
            if (nameLength.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error =
                    forString(R.string.plz_fill_device_name)
                return@setOnClickListener
            }
            val imeiLength = requireView().findViewById<TextInputEditText>(R.id.imeiText).text
            if (imeiLength.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error =
                    forString(R.string.plz_fill_imei)
                return@setOnClickListener
            }
            runTask({
                // Returning here skips the bind, but onFinally still dismisses the progress
                // dialog.
                val deviceInfo = deviceInfo ?: return@runTask
                // devices already bound to the current user
                val devices = getRequest(
                    "/user/device/getUserMatch",
                    hashMapOf("uid" to UserConfigMMKV.user?.uid),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(
                    ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)
                ).await()
                // The bound list was fetched before these fields change, so the check below
                // compares against the devices bound before this bind.
                deviceInfo.imei =
                    requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                deviceInfo.name =
                    requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                deviceInfo.firstConnFlag = 1
                // On a failed bind there is no toast and no navigation, so the form stays open.
                if (!JiAiFSeriesNetworkService.bindDevice(deviceInfo)) return@runTask
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                checkBindDeviceActiveStatus(deviceInfo.imei)
                // Example: the list holds IMEI A; entering A opens MyDeviceActivity without
                // extras, while entering B adds "arg1" = true.
                if (devices.any { it.imei == deviceInfo.imei }) {
                    startActivity(
                        Intent(
                            supportActivity,
                            MyDeviceActivity::class.java
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            supportActivity,
                            MyDeviceActivity::class.java
                        ).putExtra("arg1", true)
                    )
                }
                // Finishes the host activity after either launch, so Back does not return to this
                // form.
                supportActivity.finish()
            }, onError = null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
        // Uses the device's own helpLink when present, otherwise a fixed article URL.
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            val url = deviceInfo?.helpLink
                ?: "https://news.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"

            ShowWebActivity.loadUrl(supportActivity, url)
        }
    }

    override fun doExtra() {
        // Prefers the stored name over deviceName, and sets an empty string when both are missing;
        // an empty IMEI leaves the field's current text untouched.
        deviceInfo?.let {
            requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(
                if (!it.name.isNullOrEmpty()) {
                    it.name
                } else
                    it.deviceName ?: ""
            )
            if (!it.imei.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(it.imei)
            }
        }
    }

    override fun onResolveScanImeiNumber(imeiNumber: String) {
        // Setting the text fires the IMEI watcher, which clears any error left on that field.
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_bind
    }
}
