/*
 * Collects a device name and an IMEI for the device passed in the fragment arguments, binds it
 * through H7556SeriesNetworkService, and then opens MyDeviceActivity. The IMEI can be typed, or
 * filled from a scan that the base fragment delivers to onResolveScanImeiNumber. Tapping next step
 * first checks both inputs. It then loads the user's match list, writes the typed values into the
 * argument device object and sends the bind request while a progress dialog is shown. The hosting
 * activity is finished once the bind completes.
 */
package com.zenvolix.xintai.module.connect.hwH7556series

import android.content.Intent
import android.text.Editable
import android.text.InputType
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
import kotlin.reflect.typeOf
import kotlin.reflect.javaType
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class H7556SeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Read once, on first access. It is null when no "arg1" parcelable was supplied; then doExtra
     * fills in nothing and the bind task returns before any request.
     */
    private val deviceInfo by lazy {
        arguments?.getParcelable<PlatformSupportDevice>("arg1")
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_bind
    }

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
        // Plain text input, so the field accepts letters as well as digits.
        requireView().findViewById<TextInputEditText>(R.id.imeiText).inputType = InputType.TYPE_CLASS_TEXT
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            // The scanned value comes back through onResolveScanImeiNumber.
            scanToAddDevice()
        }
        requireView().findViewById<TextInputEditText>(R.id.remarkText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clears the error set by the next-step check as soon as the user edits the name.
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.imeiText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            @OptIn(ExperimentalStdlibApi::class)
            override fun afterTextChanged(s: Editable?) {
                // Does the same for the IMEI field. A value set by onResolveScanImeiNumber also
                // clears it.
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
            }
        })
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // The name is checked before the IMEI, so at most one error is shown per tap. An empty
            // IMEI is only reported once a name is present.
            if (requireView().findViewById<TextInputEditText>(R.id.remarkText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = forString(R.string.plz_fill_device_name)
                return@setOnClickListener
            }
            if (requireView().findViewById<TextInputEditText>(R.id.imeiText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = forString(R.string.plz_fill_imei)
                return@setOnClickListener
            }
            // The match list is fetched before bindDevice runs, so the membership test below
            // reflects the list as it stood before this bind. The typed IMEI and name overwrite
            // the fields of the argument object itself. An exception in any step skips the later
            // steps of the block, including the toast, the navigation and finish.
            runTask(this, block = {
                val info = deviceInfo ?: return@runTask
                val list = getRequest(
                    method = "/user/device/getUserMatch",
                    params = hashMapOf("uid" to UserConfigMMKV.user?.uid),
                    enableEncrypt = HttpKit.encryptFlag,
                    enableCache = false,
                    cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
                ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)).await()
                info.imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                info.name = requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                H7556SeriesNetworkService.bindDevice(info)
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                checkBindDeviceActiveStatus(info.imei)
                if (list.any { it.imei == info.imei }) {
                    startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
                } else {
                    // An IMEI not found in the list opens MyDeviceActivity with "arg1" set to
                    // true. For example, a list holding only IMEI 123 and a bound IMEI 456 takes
                    // this branch.
                    startActivity(Intent(supportActivity, MyDeviceActivity::class.java).apply {
                        putExtra("arg1", true)
                    })
                }
                supportActivity.finish()
            }, onError = null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Falls back to a fixed article page when the device has no help link.
            ShowWebActivity.loadUrl(supportActivity, deviceInfo?.helpLink ?: "https://news.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031")
        }
    }

    override fun doExtra() {
        deviceInfo?.apply {
            // Prefers the stored name, then deviceName, then an empty string. For example, name ""
            // and deviceName "Tracker" gives "Tracker".
            requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(if (!name.isNullOrEmpty()) name else deviceName ?: "")
            if (!imei.isNullOrEmpty()) {
                // When no IMEI is stored, the field stays empty for the user to type or scan.
                requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imei)
            }
        }
    }

    override fun onResolveScanImeiNumber(imeiNumber: String) {
        // Replaces any typed value.
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }
}
