/*
 * Lets the user bind a device by entering a name and an identifier. The fields are prefilled from
 * a device passed in the arguments, and their errors clear as the user types. Tapping the
 * next-step button validates both fields and then runs a background task. The task fetches the
 * user's matched devices, copies the entered values onto the passed device, binds it through the
 * network service, opens the device screen and finishes the host activity. Whether the identifier
 * was already among the matched devices decides the extra handed to that screen.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesNetworkService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.checkBindDeviceActiveStatus
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showIconToast
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.toParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class S6SeriesPairFragment : CommonFragment() {


    /**
     * Read once from the arguments under "arg1". It is null when there are no arguments or no such
     * entry, and then doExtra prefills nothing and the bind task stops before any request.
     */
    private val deviceInfo by lazy { arguments?.getParcelable<PlatformSupportDevice>("arg1") }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_bind
    }

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // Removes the end icon from the identifier field only. The name field keeps its own.
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconDrawable(null)

        requireView().findViewById<TextInputEditText>(R.id.remarkText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clears the name error on any edit, so a message set by a failed validation
            // disappears as soon as the user starts typing.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout)
                    .error = null
            }
        })

        requireView().findViewById<TextInputEditText>(R.id.imeiText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout)
                    .error = null
            }
        })
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // The name is checked before the identifier. When both are empty, only the name error
            // is shown, because the click handler returns at that point.
            if (requireView().findViewById<TextInputEditText>(R.id.remarkText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout)
                    .error = forString(R.string.plz_fill_device_name)
                return@setOnClickListener
            }

            if (requireView().findViewById<TextInputEditText>(R.id.imeiText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout)
                    .error = forString(R.string.plz_fill_imei)
                return@setOnClickListener
            }

            // The request block runs inside runTask. The two trailing lambdas show and dismiss the
            // progress dialog around it, which blocks repeated taps while the bind is in flight.
            runTask({
                // A non-null local shadows the lazy property, and the block ends here when no
                // device was passed in.
                val deviceInfo = deviceInfo ?: return@runTask
                // Devices already matched to the user, fetched before binding
                val deviceList = getRequest(
                    "/user/device/getUserMatch",
                    hashMapOf("uid" to UserConfigMMKV.user?.uid),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
                    .await()
                // This mutates the same object held by the lazy property, so the entered
                // identifier and name stay on it. The matched-device list was fetched before this
                // change, so it reflects the state before binding.
                deviceInfo.apply {
                    this.imei =
                        requireView().findViewById<TextInputEditText>(R.id.imeiText)
                            .text.toString()
                    this.name =
                        requireView().findViewById<TextInputEditText>(R.id.remarkText)
                            .text.toString()
                    this.firstConnFlag = 1
                }
                JiAiFSeriesNetworkService.bindDevice(deviceInfo)
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                checkBindDeviceActiveStatus(deviceInfo.imei)
                // Compares against the identifier just copied from the input. If the matched list
                // holds "123" and the user entered "123", the screen opens without extras. Any
                // other identifier opens it with "arg1" set to true.
                if (deviceList.any { it.imei == deviceInfo.imei }) {
                    startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
                } else {
                    Intent(supportActivity, MyDeviceActivity::class.java).let {
                        it.putExtra("arg1", true)
                        startActivity(it)
                    }
                }
                // Finishing the host activity keeps this bind screen off the back stack after
                // navigation.
                supportActivity.finish()
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }
    }

    override fun doExtra() {
        deviceInfo?.let {
            // Uses the stored name when it is non-empty, otherwise deviceName, otherwise an empty
            // string. For example, a null name with deviceName "S6" fills "S6".
            requireView().findViewById<TextInputEditText>(R.id.remarkText)
                .setText(if (it.name.isNullOrEmpty()) it.deviceName ?: "" else it.name)
            // An empty or missing identifier leaves the field untouched rather than overwriting it
            // with blank text.
            if (!it.imei.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.imeiText)
                    .setText(it.imei)
            }
        }
    }
}
