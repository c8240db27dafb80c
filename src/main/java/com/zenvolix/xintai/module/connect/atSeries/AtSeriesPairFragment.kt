/*
 * Screen that binds a device by a user-entered name and IMEI, which can be typed or scanned. The
 * device comes from the "arg1" argument and pre-fills both fields in `doExtra`. A scan result
 * overwrites the IMEI field. The next-step button validates both fields. Then, behind a progress
 * dialog, it fetches the user's matched devices and writes the typed values into the device. It
 * binds the device and, on success, opens `MyDeviceActivity` and finishes the host activity. Each
 * text watcher clears its field's error on edit, so a validation message disappears once the user
 * types.
 */
package com.zenvolix.xintai.module.connect.atSeries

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
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class AtSeriesPairFragment : HandleScanResultCommonFragment() {
    /**
     * Resolved once on first access and null when there are no arguments or no "arg1" entry. The
     * same object is later mutated with the typed IMEI, name and `firstConnFlag`.
     */
    private val deviceInfo by lazy {
        arguments?.getParcelable<PlatformSupportDevice?>("arg1")
    }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_bind

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // The end icon on the IMEI field starts a scan; the scanned number comes back through
        // `onResolveScanImeiNumber`.
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            scanToAddDevice()
        }
        requireView().findViewById<TextInputEditText>(R.id.remarkText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
                }
            })
        requireView().findViewById<TextInputEditText>(R.id.imeiText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
                }
            })
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // The name is checked before the IMEI, so one tap shows at most one error.
            // Whitespace-only text passes, because only null or empty is rejected.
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
            // The match list is fetched before binding, so it reflects the user's devices as they
            // were before this bind. If `deviceInfo` is null, the task returns without any
            // request. If `bindDevice` returns false, nothing is shown and no navigation happens.
            // `onFinally` still dismisses the dialog in every case.
            runTask(block = {
                val deviceInfo = deviceInfo ?: return@runTask
                val user = UserConfigMMKV.user
                val deviceList =
                    "/user/device/getUserMatch"
                        .getRequest(
                            hashMapOf("uid" to user?.uid),
                            HttpKit.encryptFlag,
                            false,
                            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                        )
                        .toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
                        .await()
                deviceInfo.imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                deviceInfo.name = requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                deviceInfo.firstConnFlag = 1
                if (!AtSeriesNetWorkService.bindDevice(deviceInfo)) return@runTask
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                val intent =
                    Intent(supportActivity, MyDeviceActivity::class.java)
                // flag devices that were not yet matched to the user
                if (deviceList.none { it.imei == deviceInfo.imei }) {
                    // For example, if the fetched list holds IMEIs A and B and the user typed C,
                    // `none` is true and the extra is set to true; typing A leaves it unset.
                    intent.putExtra("arg1", true)
                }
                startActivity(intent)
                supportActivity.finish()
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Falls back to a fixed help page when the device has no `helpLink` or no device was
            // passed.
            val link =
                deviceInfo?.helpLink ?: "https://help.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            ShowWebActivity.loadUrl(supportActivity, link)
        }
    }

    /**
     * Does nothing without a device argument. The name field takes `name` unless it is null or
     * empty, then `deviceName`, then an empty string. The IMEI field is only written when the IMEI
     * is non-empty, so it keeps any existing text otherwise.
     */
    override fun doExtra() {
        val deviceInfo = deviceInfo ?: return
        requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(
            (if (deviceInfo.name.isNullOrEmpty()) deviceInfo.deviceName else deviceInfo.name) ?: ""
        )
        if (!deviceInfo.imei.isNullOrEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(deviceInfo.imei)
        }
    }

    /**
     * Replacing the text fires the IMEI watcher, which also clears any pending IMEI error.
     */
    override fun onResolveScanImeiNumber(imeiNumber: String) {
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(
            imeiNumber
        )
    }
}
