/*
 * Lets the user bind a device by entering a name and an IMEI, either typed or filled in from a
 * scan, and then opens the device list screen. A tap on the next-step button checks both fields
 * and marks the first empty one with an error. It then fetches the user's matched devices, binds
 * the device and opens MyDeviceActivity. A progress dialog stays up while this runs. The device
 * object read lazily from the arguments pre-fills the form, and its name and IMEI are overwritten
 * by the form values before binding.
 */
package com.zenvolix.xintai.module.connect.mf15Series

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
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class MF15SeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Is null when the arguments hold no "arg1" parcelable. In that case the bind task returns at
     * once and does nothing, though the progress dialog is still shown and dismissed.
     */
    private val deviceInfo by lazy { arguments?.getParcelable<PlatformSupportDevice>("arg1") }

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
        // Tapping the IMEI field's end icon starts a scan. The scanned number comes back through
        // onResolveScanImeiNumber.
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            scanToAddDevice()
        }
        requireView().findViewById<TextInputEditText>(R.id.remarkText)
            .addTextChangedListener(object : TextWatcher {
                // Clears the validation error on any edit, so a message set by the next-step check
                // does not stay after the user starts typing.
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            })
        requireView().findViewById<TextInputEditText>(R.id.imeiText)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                @OptIn(ExperimentalStdlibApi::class)
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            })

        // The name is checked before the IMEI, so one tap shows at most one error. If both are
        // empty, only the name error appears.
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // 备注不能为空
            if (requireView().findViewById<TextInputEditText>(R.id.remarkText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error =
                    forString(R.string.plz_fill_device_name)
                return@setOnClickListener
            }

            // IMEI编号不能为空
            if (requireView().findViewById<TextInputEditText>(R.id.imeiText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error =
                    forString(R.string.plz_fill_imei)
                return@setOnClickListener
            }

            // The matched-device list is fetched before bindDevice runs, so it shows the bindings
            // as they were before this tap. The request reads from the network and falls back to
            // the cache if that fails.
            runTask(block = {
                val deviceInfo = deviceInfo ?: return@runTask

                // 查询用户已匹配的设备
                val user = UserConfigMMKV.user
                val deviceList = getRequest(
                "/user/device/getUserMatch", hashMapOf(
                "uid" to user?.uid
                ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
                        .await()

                deviceInfo.imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                deviceInfo.name = requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()

                if (!MF15SeriesNetworkService.bindDevice(deviceInfo)) return@runTask

                showIconToast(R.string.connect_success, R.drawable.ic_done)
                checkBindDeviceActiveStatus(deviceInfo.imei)

                val realFlag = deviceList.any { it.imei == deviceInfo.imei }
                if (realFlag) {
                    // 跳转到MyDevices页面
                    startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
                } else {
                    // 跳转到MyDevices页面 -> 设备不在已匹配列表中
                    startActivity(Intent(supportActivity, MyDeviceActivity::class.java).apply {
                        // Set only when the entered IMEI was not already in the user's matched
                        // list. For example, with a list of IMEIs A and B, entering B starts the
                        // activity without this extra, while entering C adds it. If bindDevice
                        // returns false, the code skips the toast, this navigation and finish(),
                        // and only onFinally dismisses the dialog.
                        putExtra("arg1", true)
                    })
                }

                supportActivity.finish()
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Uses the device's own help link when it has one, and otherwise a fixed article
            // address.
            val helpLink = deviceInfo?.helpLink?: "https://news.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            ShowWebActivity.loadUrl(supportActivity, helpLink)
        }
    }

    override fun doExtra() {
        deviceInfo?.let {
            // Prefers the device's name when it is non-empty, then deviceName, and finally an
            // empty string if both are null.
            requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(it.name.takeIf { it.isNullOrEmpty().not() } ?: it.deviceName.orEmpty())
            if (it.imei.isNullOrEmpty().not()) {
                // Fills the IMEI field only when the argument already carries a non-empty IMEI, so
                // an empty value never overwrites the field.
                requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(deviceInfo!!.imei)
            }
        }
    }

    /**
     * Overwrites whatever was typed. Because the text changes, the IMEI watcher also clears any
     * earlier error on the field.
     */
    override fun onResolveScanImeiNumber(imeiNumber: String) {
        requireView().findViewById<TextInputEditText>(R.id.imeiText)
            .setText(imeiNumber)
    }
}
