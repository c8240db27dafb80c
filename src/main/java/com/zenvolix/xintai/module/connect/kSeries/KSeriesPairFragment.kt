/*
 * Binds one device to the current user from a name and an IMEI, typed or filled in by the scan
 * flow. The device passed in the arguments fills the two fields in doExtra and supplies the help
 * link. Tapping next step checks that both fields are filled. A background task then loads the
 * user's matched devices, writes the entered values into the device object, binds it and opens
 * MyDeviceActivity. The text watchers clear each field's error as soon as the user edits it.
 */
package com.zenvolix.xintai.module.connect.kSeries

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

class KSeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Read lazily from the "arg1" argument. When it is null, the bind task returns at once and the
     * help link uses the fixed fallback page.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy {
        arguments?.getParcelable("arg1")
    }

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    /**
     * The opt-in covers typeOf<...>().javaType, which gives the array parser its element type.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // The scan result comes back through onResolveScanImeiNumber, which writes it into the
        // IMEI field.
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            scanToAddDevice()
        }

        requireView().findViewById<TextInputEditText>(R.id.remarkText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Clears the error set by the next-step check, so it disappears on the first edit.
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

            // The name is checked before the IMEI, and each failure returns early. If both fields
            // are empty, only the name error shows.
            if (requireView().findViewById<TextInputEditText>(R.id.remarkText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = forString(R.string.plz_fill_device_name)
                return@setOnClickListener
            }

            if (requireView().findViewById<TextInputEditText>(R.id.imeiText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = forString(R.string.plz_fill_imei)
                return@setOnClickListener
            }

            // The third and fourth lambdas show and dismiss the progress dialog around the request
            // and bind block.
            runTask(
                {
                    val plantInfo = deviceInfo ?: return@runTask
                    // devices already matched to the current user
                    val list = getRequest(
                        "/user/device/getUserMatch",
                        hashMapOf("uid" to UserConfigMMKV.user?.uid),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
                        .await()
                    // The matched list is fetched before bindDevice runs, so it shows the user's
                    // devices from before this bind. With
                    // CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, a failed request falls back to
                    // the cached response.
                    plantInfo.imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                    plantInfo.name = requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                    // Every bind from this screen sets firstConnFlag to 1.
                    plantInfo.firstConnFlag = 1
                    KSeriesNetworkService.bindDevice(plantInfo)
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    checkBindDeviceActiveStatus(plantInfo.imei)
                    // If the list holds IMEI "A" and the user entered "A", MyDeviceActivity opens
                    // plainly. If the user entered "B", it opens with the extra "arg1" set to
                    // true.
                    if (list.any { it.imei == plantInfo.imei }) {
                        startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
                    } else {
                        val ix = Intent(supportActivity, MyDeviceActivity::class.java)
                        ix.putExtra("arg1", true)
                        startActivity(ix)
                    }
                    // Finishing the host activity takes the bind form off the back stack after a
                    // successful bind.
                    supportActivity.finish()
                },
                null,
                { showProgressDialog(R.string.operating) },
                { dismissProgressDialog() }
            )

        }

        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            val url = deviceInfo?.helpLink ?: "https://news.vendor.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            ShowWebActivity.loadUrl(supportActivity, url)
        }

    }

    override fun doExtra() {
        deviceInfo?.also {
            // The name is used when it is non-empty, then deviceName, then "". For example, name
            // "" with deviceName "K1" fills in "K1".
            requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(it.name.takeIf { nn -> !nn.isNullOrEmpty() } ?: (it.deviceName ?: ""))
            // An empty or null IMEI leaves the field as it is, so any text already there stays.
            if (!it.imei.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(it.imei)
            }
        }
    }

    /**
     * This is called by the scan handling started from the IMEI end icon. It replaces whatever the
     * field held.
     */
    override fun onResolveScanImeiNumber(imeiNumber: String) {
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_bind
    }

}
