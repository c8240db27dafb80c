/*
 * Binds a device to the current user from a name and an identifier that the user types or fills
 * from a scan. The device object comes from the fragment arguments under "arg1". doExtra prefills
 * both fields from it, and onResolveScanImeiNumber overwrites the identifier field. The next-step
 * button checks both fields, then runs the bind inside runTask. That task loads the user's matched
 * devices, writes the field values into the same device object, binds it and checks its active
 * status. It then opens MyDeviceActivity, adding a boolean extra only when the identifier was not
 * already matched, and closes the host activity.
 */
package com.zenvolix.xintai.module.connect.kbSeries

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
import com.zenvolix.xintai.module.connect.vPSeries.VpSeriesNetworkService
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

class KbSeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Read once, on first access. It is null when there are no arguments or no parcelable under
     * "arg1"; then doExtra fills nothing and the bind task skips all its work.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy { arguments?.getParcelable("arg1") }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_bind

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // scanToAddDevice starts the scan, and onResolveScanImeiNumber later writes the resolved
        // number into the identifier field.
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            scanToAddDevice()
        }

        requireView().findViewById<TextInputEditText>(R.id.remarkText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Clears the "fill device name" error as soon as the user edits the field, so the
                // message from the last failed check does not stay on screen.
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
                }
            })

        requireView().findViewById<TextInputEditText>(R.id.imeiText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
                }
            })

        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // The name is checked first, so with both fields empty only the name error appears.
            // isNullOrEmpty lets whitespace-only text through.
            if (requireView().findViewById<TextInputEditText>(R.id.remarkText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = forString(R.string.plz_fill_device_name)
                return@setOnClickListener
            }

            if (requireView().findViewById<TextInputEditText>(R.id.imeiText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = forString(R.string.plz_fill_imei)
                return@setOnClickListener
            }

            // The lambdas passed after the task show and dismiss the "operating" progress dialog
            // around the network work.
            runTask({
                // With no device argument, the block is skipped, so nothing is fetched or bound.
                deviceInfo?.let { deviceInfo ->
                    val matchedDevices = getRequest(
                        "/user/device/getUserMatch",
                        hashMapOf("uid" to UserConfigMMKV.user?.uid),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)).await()
                    // These writes change the argument object itself. The matched list above was
                    // fetched before the bind, so it shows the user's devices as they were before
                    // this one was added.
                    deviceInfo.imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                    deviceInfo.name = requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                    deviceInfo.firstConnFlag = 1
                    VpSeriesNetworkService.bindDevice(deviceInfo)
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    checkBindDeviceActiveStatus(deviceInfo.imei)
                    // Example: the list holds identifier A and the user entered A, so the activity
                    // opens without extras. Any other identifier adds "arg1" = true.
                    if (matchedDevices.any { it.imei == deviceInfo.imei }) {
                        startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
                    } else {
                        val intent = Intent(supportActivity, MyDeviceActivity::class.java)
                        intent.putExtra("arg1", true)
                        startActivity(intent)
                    }
                    // Finishing after startActivity takes this screen out of the back stack, so
                    // Back does not return to the bind form.
                    supportActivity.finish()
                }
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }

        requireView().findViewById<TextView>(R.id.getHelpTips)
            .setOnClickListener {
                // Falls back to a fixed help page when the device carries no helpLink.
                ShowWebActivity.loadUrl(
                    supportActivity,
                    deviceInfo?.helpLink ?: "https://news.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
                )
            }
    }

    override fun doExtra() {
        deviceInfo?.let { deviceInfo ->
            requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(if (!deviceInfo.name.isNullOrEmpty()) deviceInfo.name else deviceInfo.deviceName ?: "")
            // The identifier field is left untouched when the device has none, so the user types
            // or scans it.
            if (!deviceInfo.imei.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(deviceInfo.imei)
            }
        }
    }

    override fun onResolveScanImeiNumber(imeiNumber: String) {
        // This replaces any typed text, and the field's TextWatcher then clears any leftover
        // identifier error.
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }

}
