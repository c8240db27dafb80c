/*
 * Collects a device name and IMEI for the device passed in the arguments, binds it through
 * WSeriesNetworkService, then opens MyDeviceActivity and closes the host activity. doExtra
 * pre-fills both fields from that device. Tapping the IMEI field's end icon starts a scan, and the
 * result reaches the field through onResolveScanImeiNumber. The text watchers clear each field's
 * error on edit. The next-step click sets those errors when a field is empty and runs the network
 * work only once both are filled.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.connect.MyDeviceActivity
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
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class WSeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Read lazily from the "arg1" argument. It is null when arguments or that entry are missing,
     * and then doExtra leaves the fields empty and the next-step task skips its whole body.
     */
    private val deviceInfo by lazy { arguments?.getParcelable<PlatformSupportDevice>("arg1") }
    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            scanToAddDevice()
        }
        requireView().findViewById<TextInputEditText>(R.id.remarkText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                // Clears the error set by the next-step check as soon as the text changes, so a
                // stale message does not stay after the user types.
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
                }
            })
        requireView().findViewById<TextInputEditText>(R.id.imeiText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
                }
            })
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // Name is checked before IMEI, so with both fields empty only the name error appears
            // and the click stops there.
            if (requireView().findViewById<TextInputEditText>(R.id.remarkText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error =
                    forString(R.string.plz_fill_device_name)
                return@setOnClickListener
            }
            if (requireView().findViewById<TextInputEditText>(R.id.imeiText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error =
                    forString(R.string.plz_fill_imei)
                return@setOnClickListener
            }
            runTask({
                deviceInfo?.run {
                    // The match list is fetched before the bind, so the later lookup sees only
                    // devices known before this binding. With REQUEST_NETWORK_FAILED_READ_CACHE, a
                    // failed request falls back to the cached response.
                    val matchDeviceList = getRequest("/user/device/getUserMatch",
                        hashMapOf("uid" to UserConfigMMKV.user?.uid), HttpKit.encryptFlag, false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
                        .await()
                    // The entered IMEI and name overwrite the fields of the argument device object
                    // itself. That object is then sent to the bind call with firstConnFlag set to
                    // 1.
                    imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                    name = requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                    // If binding returns false the block ends here, with no toast and no
                    // navigation, and the screen stays open.
                    if (!WSeriesNetworkService.bindDevice(this.apply { firstConnFlag = 1 })) return@run
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    checkBindDeviceActiveStatus(imei)
                    // A device not yet in the user's match list is flagged as newly added
                    if (matchDeviceList.find { it.imei == imei } != null) {
                        startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
                    } else {
                        startActivity(Intent(supportActivity, MyDeviceActivity::class.java).apply {
                            putExtra("arg1", true)
                        })
                    }
                    supportActivity.finish()
                }
            }, null, {
                // The third lambda shows a progress dialog and the fourth dismisses it, around the
                // network work above.
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }

        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Falls back to a fixed help page when the device has no helpLink or deviceInfo is
            // null.
            ShowWebActivity.loadUrl(supportActivity, deviceInfo?.helpLink ?: "https://news.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031")
        }
    }

    override fun doExtra() {
        deviceInfo?.run {
            // Prefers the stored name, else deviceName, else empty. For example, name "" and
            // deviceName "W1" puts "W1" in the field.
            requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(name.takeIf { !it.isNullOrEmpty() }?: run { deviceName ?: "" })
            // The IMEI field is only filled when the device already carries one; otherwise it
            // stays empty for typing or scanning.
            if (imei.isNullOrEmpty().not()) {
                requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imei)
            }
        }
    }

    override fun onResolveScanImeiNumber(imeiNumber: String) {
        // Setting the text also fires the IMEI watcher, which clears any error left on that field.
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_bind

}
