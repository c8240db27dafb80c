/*
 * Collects a display name and an IMEI for a device passed in the fragment arguments, then binds
 * that device to the current user. The IMEI comes from typing, from a scan started by the IMEI
 * field's end icon and delivered to onResolveScanImeiNumber, or from values prefilled in doExtra.
 * Tapping next checks the fields and then, inside runTask, fetches the user's matched devices,
 * copies the fields onto the device object, binds it through VpSeriesNetworkService and opens
 * MyDeviceActivity. That activity gets the "arg1" extra only when the entered IMEI is not in the
 * fetched list.
 */
package com.zenvolix.xintai.module.connect.vPSeries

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
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class VpSeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Lazy, so the arguments are read on first use. It is null when no parcelable is stored under
     * "arg1": the bind task then stops early and the help link uses the fixed page.
     */
    private val deviceInfo by lazy { arguments?.getParcelable<PlatformSupportDevice>("arg1") }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_bind

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener { supportActivity.onBackPressed() }

        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener { scanToAddDevice() }

        requireView().findViewById<TextInputEditText>(R.id.remarkText)
            .addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Clears the name error on any edit, so an error left by a failed next tap goes
                // away as soon as the user types.
                override fun afterTextChanged(s: Editable?) { requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null }
            })

        requireView().findViewById<TextInputEditText>(R.id.imeiText)
            .addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) { requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null }
            })

        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // Only one error shows per tap. The name is checked first, and the IMEI is checked
            // only once the name is filled.
            if (requireView().findViewById<TextInputEditText>(R.id.remarkText).text.isNullOrEmpty()){
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = forString(
                    R.string.plz_fill_device_name)
            }else if(requireView().findViewById<TextInputEditText>(R.id.imeiText).text.isNullOrEmpty()){
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = forString(
                    R.string.plz_fill_imei)
            }else runTask({
                // Without device info the task returns here, before any request is sent.
                val device = deviceInfo ?: return@runTask

                // 判断当前已绑定设备的IMEI号码是否已存在
                val boundedDevices = getRequest(
                    "/user/device/getUserMatch",
                    hashMapOf("uid" to UserConfigMMKV.user?.uid),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
                    .await()

                // This changes the same instance held by deviceInfo, so its imei and name now hold
                // the field values. The matched list was fetched before bindDevice runs, so the
                // check below compares against earlier bindings. For example, if the entered IMEI
                // is already in that list, MyDeviceActivity opens without the extra.
                device.apply {
                    imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                    name = requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                    firstConnFlag = 1
                    VpSeriesNetworkService.bindDevice(this)
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    checkBindDeviceActiveStatus(imei)

                    if (boundedDevices.any { it.imei == imei }) {
                        startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
                    } else {
                        startActivity(Intent(supportActivity, MyDeviceActivity::class.java).putExtra("arg1", true))
                    }
                    // Finishing the host activity after starting MyDeviceActivity keeps the
                    // pairing screen out of the back stack.
                    supportActivity.finish()
                }
                return@runTask
            }, null, { showProgressDialog(R.string.operating) },
                { dismissProgressDialog() })
        }

        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            // Uses the device's own help link when it is present, and the fixed help page
            // otherwise.
            ShowWebActivity.loadUrl(supportActivity,
                deviceInfo?.helpLink
                    ?: "https://help.vendor.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031")
        }
    }

    /**
     * setText fires the IMEI watcher, which clears any error still shown on that field.
     */
    override fun onResolveScanImeiNumber(imeiNumber: String) = requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)

    override fun doExtra() {
        deviceInfo?.apply {
            // Prefers the stored name, falls back to deviceName, and uses an empty string when
            // both are missing. The IMEI field is left unchanged when no IMEI is stored.
            requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(if (!name.isNullOrEmpty()) name else deviceName ?: "")
            if (!imei.isNullOrEmpty()) requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imei)
        }
    }
}
