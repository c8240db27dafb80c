/*
 * Shows one blood-pressure reading, passed in as fragment arguments, and uploads it to the server.
 * initialize fills in the three values, each with a half-size unit, and reveals one severity
 * indicator chosen from the systolic value. doExtra posts the reading under a progress dialog.
 * bindEvent either measures again or returns to the device list, depending on the host activity's
 * connection map, or disconnects and closes the activity.
 */
package com.zenvolix.xintai.module.data.bp.bioDevice

import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.toSpanned
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.google.android.material.button.MaterialButton
import com.jstudio.jkit.visible
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/**
 * 设备测量结果
 */
class BioBpResultFragment : CommonFragment() {
    /**
     * Casts on first use, so a different host activity makes this throw.
     */
    private val aty: BioBleBpDeviceActivity by lazy { supportActivity as BioBleBpDeviceActivity }

    /**
     * With no arguments bundle, or no key, each value is 0.
     */
    private val sBp by lazy { arguments?.getInt("arg1") ?: 0 }
    private val dBp by lazy { arguments?.getInt("arg2") ?: 0 }
    private val pulse by lazy { arguments?.getInt("arg3") ?: 0 }

    override fun setViewLayout(): Int = R.layout.fragment_bio_bp_result

    override fun initialize() {
        requireView().findViewById<TextView>(R.id.sBpDesc).text = SpannableStringBuilder().apply {
            append(sBp.toString())
            // The unit text is drawn at half the size of the number before it.
            append(forString(R.string.mmhg), RelativeSizeSpan(0.5f), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
        }.toSpanned()

        requireView().findViewById<TextView>(R.id.dBpDesc).text = SpannableStringBuilder().apply {
            append(dBp.toString())
            append(forString(R.string.mmhg), RelativeSizeSpan(0.5f), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
        }.toSpanned()

        requireView().findViewById<TextView>(R.id.pulseDesc).text = SpannableStringBuilder().apply {
            append(pulse.toString())
            append(forString(R.string.beats_per_min), RelativeSizeSpan(0.5f), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
        }.toSpanned()

        // The ranges share their end points and the first match wins. So 140 gives 0, 150 gives 1,
        // 160 gives 1, and 200 gives 3. Negative values also give 3.
        val index = when {
            sBp in 0..140 -> 0
            sBp in 140..160 -> 1
            sBp in 160..180 -> 2
            else -> 3
        }
        // Expects indicatorLayout to have a child at each index from 0 to 3.
        requireView().findViewById<LinearLayout>(R.id.indicatorLayout).getChildAt(index).visible()
    }

    override fun bindEvent() {
        requireView().findViewById<MaterialButton>(R.id.measureAgain).setOnClickListener {
            val bleDevice = aty.selectDevice
            val address = bleDevice?.address ?: ""
            // An address missing from the map counts as not present.
            val present = aty.bleMacStatusMap[address] ?: false
            if (address.isNotEmpty() && present) {
                startWithPop(BioBpMeasureFragment())
            } else {
                // The listener is removed before switching to the device list.
                aty.unRegisterBleConnectStatusListener()
                startWithPop(BioBleDeviceListFragment())
            }
        }
        requireView().findViewById<MaterialButton>(R.id.disconnect).setOnClickListener {
            aty.unRegisterBleConnectStatusListener()
            val address = aty.selectDevice?.address
            // The disconnect runs only when a device is selected.
            address?.let { aty.bleClient.disconnect(it) }
            supportActivity.finish()
        }
    }

    override fun doExtra() {
        runTask({
            val param = HashMap<String, Any?>().apply {
                put("value1", sBp)
                put("value2", dBp)
                put("measureItemType", "bp")
                put("measureMode", 2)
                // This is the time of the upload, in epoch milliseconds.
                put("recordTime", System.currentTimeMillis())
                put("uid", UserConfigMMKV.selectedFamilyId)
            }
            // Uses the network and falls back to cache if the request fails. The parsed body is
            // not used.
            postRequest("/measure/upload", param, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        }, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }
}
