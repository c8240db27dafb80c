/*
 * Binds a device to the current user from a name and an IMEI. The fields can be typed in,
 * prefilled from the device passed in the arguments, or filled from a scan result that the base
 * fragment delivers. bindEvent wires the views: editing a field clears its error, and the
 * next-step button checks both fields before running a task. That task fetches the user's matched
 * devices, writes the entered values into the argument device and binds it. On success it opens
 * MyDeviceActivity and finishes the host activity.
 */
package com.zenvolix.xintai.module.connect.twSeries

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

class TwSeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Read once from the "arg1" argument on first access and shared by the prefill, the bind task
     * and the help link; when it is null, the bind task returns without doing anything.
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

        // The IMEI field's end icon starts a scan, and the scanned number comes back through
        // onResolveScanImeiNumber.
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            scanToAddDevice()
        }

        requireView().findViewById<TextInputEditText>(R.id.remarkText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Any edit removes the error set by a failed check, so the message goes away as soon
            // as the user types.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
            }
        })

        requireView().findViewById<TextInputEditText>(R.id.imeiText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
            }
        })

        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // The name is checked first, so when both fields are empty only the name error shows,
            // and the return stops before any request is made.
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

            // Keeps the fragment in a local so the task block can start activities and finish the
            // host through it.
            val that = this
            runTask({
                val device = deviceInfo ?: return@runTask
                val user = UserConfigMMKV.user
                // The match list is fetched before binding, so it reflects the user's devices as
                // they were before this bind. The cache mode falls back to a cached response when
                // the network call fails, and uid is null when no user is stored.
                val test = "/user/device/getUserMatch".getRequest(
                    hashMapOf(
                        "uid" to user?.uid,
                    ),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(
                    ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)
                ).await()
                // The entered IMEI and name overwrite the argument device in place, so deviceInfo
                // holds the typed values from here on.
                device.imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                device.name = requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                device.firstConnFlag = 1
                // A false bind result ends the task with no toast and no navigation.
                if (!TwSeriesNetworkService.bindDevice(device)) return@runTask
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                checkBindDeviceActiveStatus(device.imei)

                // A device already matched to the user opens the list plainly; a new one passes the flag
                if (test.any { it.imei == device.imei }) {
                    that.startActivity(Intent(that.supportActivity, MyDeviceActivity::class.java))
                } else {
                    val intent = Intent(that.supportActivity, MyDeviceActivity::class.java)
                    // For example, if the fetched list has no entry with this IMEI, the device
                    // list opens with "arg1" set to true.
                    intent.putExtra("arg1", true)
                    that.startActivity(intent)
                }
                // Finishing the host means that going back from the device list does not return to
                // this pairing screen.
                that.supportActivity.finish()
            }, null, {
                // Shows a progress dialog for the operation, and the next callback dismisses it.
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }

        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Uses the device's own help link, and falls back to a fixed article address when the
            // device or its link is null.
            val helpUrl = deviceInfo?.helpLink ?: "https://news.vendor.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            ShowWebActivity.loadUrl(supportActivity, helpUrl)
        }

    }

    override fun doExtra() {
        deviceInfo?.let {
            // The name falls back to deviceName and then to an empty string; for example, an empty
            // name with deviceName "TW1" gives "TW1".
            requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(
                it.name.run {
                    if (this.isNullOrEmpty()) {
                        it.deviceName.run {
                            if (this.isNullOrEmpty()) {
                                ""
                            } else {
                                this
                            }
                        }
                    } else {
                        this
                    }
                }
            )
            // An empty IMEI leaves the field as it is rather than clearing it.
            if (!it.imei.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(it.imei)
            }
        }
    }

    override fun onResolveScanImeiNumber(imeiNumber: String) {
        // Replacing the text fires the IMEI watcher, which also clears any IMEI error.
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }

    /**
     * This layout must contain every view id that is looked up above.
     */
    override fun setViewLayout(): Int = R.layout.fragment_f_series_bind

}
