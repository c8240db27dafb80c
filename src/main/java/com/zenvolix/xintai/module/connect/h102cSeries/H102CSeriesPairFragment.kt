/*
 * A screen for binding an H102C-series device by typing or scanning its IMEI and entering a device
 * name. The device being bound arrives as a Parcelable argument, doExtra pre-fills both fields
 * from it, and scan results from the base fragment fill the IMEI field. Pressing next checks both
 * fields, fetches the user's existing bindings, binds through H102CSeriesNetworkService, then
 * opens MyDeviceActivity and finishes the host activity.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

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
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class H102CSeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Read once, on first access. It is null when the arguments lack arg1, and then the fields are
     * not pre-filled and the next step sends no request.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy { arguments?.getParcelable("arg1") }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_bind
    }

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        // The end icon of the IMEI field starts a scan, and the result comes back through
        // onResolveScanImeiNumber.
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener { scanToAddDevice() }
        requireView().findViewById<TextInputEditText>(R.id.remarkText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Clears the validation error as soon as the user edits the field; the IMEI field
            // below does the same.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
            }

        })
        requireView().findViewById<TextInputEditText>(R.id.imeiText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
            }
        })
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // The name is checked before the IMEI, so when both are empty only the name field
            // shows an error.
            if (requireView().findViewById<TextInputEditText>(R.id.remarkText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = R.string.plz_fill_device_name.forString()
            } else if (requireView().findViewById<TextInputEditText>(R.id.imeiText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = R.string.plz_fill_imei.forString()
            } else {
                runTask({
                    // Without a device argument the task returns here, before any request is sent.
                    val pairingDevice = deviceInfo ?: return@runTask
                    // devices already bound to the user, fetched before binding
                    val deviceList = getRequest(
                        "/user/device/getUserMatch",
                        hashMapOf("uid" to UserConfigMMKV.user?.uid),
                        HttpKit.getEncryptFlag(),
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)).await()
                    // The typed values overwrite imei and name on the argument object itself
                    // before it is bound.
                    pairingDevice.imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                    pairingDevice.name = requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                    H102CSeriesNetworkService.bindDevice(pairingDevice)
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    pairingDevice.imei?.let { checkBindDeviceActiveStatus(it) }
                    // The list was fetched before binding, so exist tells whether this IMEI was
                    // already bound. For a new device, MyDeviceActivity receives arg1 = true.
                    val exist = deviceList.any { it.imei == pairingDevice.imei }
                    if (exist) {
                        startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
                    } else {
                        startActivity(Intent(supportActivity, MyDeviceActivity::class.java).apply { putExtra("arg1", true) })
                    }
                    // Runs after MyDeviceActivity has been started, so the pairing screen's
                    // activity closes behind it.
                    supportActivity.finish()
                }, onStart = {
                    showProgressDialog(R.string.operating)
                }, onFinally = {
                    dismissProgressDialog()
                })
            }
        }
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Falls back to a fixed article page when the device has no helpLink.
            val url = deviceInfo?.helpLink ?: "https://news.vendor.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            ShowWebActivity.loadUrl(supportActivity, url)
        }
    }

    override fun doExtra() {
        val pairingDevice = deviceInfo
        if (pairingDevice != null) {
            // The name field uses name, falls back to deviceName when name is null or empty, and
            // uses an empty string when both are missing.
            requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(pairingDevice.name.takeIf { !it.isNullOrEmpty() } ?: pairingDevice.deviceName ?: "")
            // An empty IMEI leaves the field untouched instead of setting it to an empty string.
            if (!pairingDevice.imei.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(pairingDevice.imei)
            }
        }
    }

    /**
     * A scanned IMEI replaces whatever the user had typed.
     */
    override fun onResolveScanImeiNumber(imeiNumber: String) {
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }
}
