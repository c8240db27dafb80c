/*
 * Binds a device to the current user from a form holding a display name and an IMEI, prefilled
 * from a device object passed in the arguments or filled by scanning. When the next-step button is
 * tapped, both fields are checked. The user's matched devices are then fetched, the form values
 * are written into the passed device, and FSeriesNetworkService.bindDevice is called. A toast and
 * an active-status check follow. Last, MyDeviceActivity opens with extra "arg1" set to true only
 * when the IMEI was not already in the fetched list, and the host activity finishes.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.mmkv.UserConfigMMKV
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

class FSeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Read lazily from the "arg1" argument and null when absent; a null value stops the bind task
     * early and makes the help link use its fallback.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy { arguments?.getParcelable("arg1") }

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // The scan pairs with onResolveScanImeiNumber below, which writes into the same IMEI
        // field.
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            scanToAddDevice()
        }

        // Clears the error set by the next-step check as soon as the user edits the field.
        requireView().findViewById<TextInputEditText>(R.id.remarkText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<TextInputEditText>(R.id.imeiText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            val remarkText = requireView().findViewById<TextInputEditText>(R.id.remarkText).text
            val imeiText = requireView().findViewById<TextInputEditText>(R.id.imeiText).text
            // The name is checked before the IMEI, so with both empty only the name error is
            // shown.
            if (remarkText.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = forString(R.string.plz_fill_device_name)
            } else if (imeiText.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = forString(R.string.plz_fill_imei)
            } else {
                runTask({

                    // Without a device object the task returns before any request, leaving nothing
                    // bound.
                    val deviceInfo = deviceInfo ?: return@runTask

                    // Fetched before binding, so the list reflects the user's devices from before
                    // this bind; the cache mode falls back to cached data when the network request
                    // fails.
                    val userDeviceList = getRequest(
                        "/user/device/getUserMatch", hashMapOf("uid" to UserConfigMMKV.user?.uid),
                        HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)).await()

                    // Mutates the argument object in place; the field values are read again here
                    // instead of reusing the earlier Editable references.
                    deviceInfo.apply {
                        imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                        name = requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                        firstConnFlag = 1
                    }

                    FSeriesNetworkService.bindDevice(deviceInfo)
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    checkBindDeviceActiveStatus(deviceInfo.imei)

                    // If the list already holds this IMEI, MyDeviceActivity starts with no extra;
                    // otherwise it gets "arg1" = true.
                    if (userDeviceList.any { it.imei == deviceInfo.imei }) {
                        startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
                    } else {
                        startActivity(Intent(supportActivity, MyDeviceActivity::class.java).apply {
                            putExtra("arg1", true)
                        })
                    }
                    // Finishing removes the pairing screen, so back from MyDeviceActivity does not
                    // return here.
                    supportActivity.finish()

                }, onStart = {
                    showProgressDialog(R.string.operating)
                }, onFinally = {
                    dismissProgressDialog()
                })
            }
        }

        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Falls back to a fixed help page when there is no device or it has no helpLink.
            val link = deviceInfo?.helpLink ?: "https://help.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            ShowWebActivity.loadUrl(supportActivity, link)
        }

    }

    /**
     * The name field prefers name, then deviceName, then "", so a blank name still shows the
     * device's default name. The IMEI field is only set when a value exists.
     */
    override fun doExtra() {
        deviceInfo?.let {
            requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(
                if (!it.name.isNullOrEmpty()) it.name else it.deviceName ?: ""
            )
            if (!it.imei.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(it.imei)
            }
        }
    }

    /**
     * Setting the text goes through the IMEI TextWatcher, so any earlier IMEI error is cleared.
     */
    override fun onResolveScanImeiNumber(imeiNumber: String) {
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_bind
    }

}
