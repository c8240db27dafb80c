/*
 * Shows one device's serial and its last sync time, and lets the user unbind it. The serial
 * arrives as the "arg1" argument. doExtra loads the binding record for the selected family member
 * and prints its update time. bindEvent wires the back button and the disconnect button.
 * Disconnecting asks for confirmation, then posts the serial as the imei together with the family
 * id. On success it shows a toast and closes the host activity. Both requests show a progress
 * dialog through one lambda and dismiss it through the trailing lambda. The file-level opt-in
 * allows the typeOf().javaType calls that give the parsers their result types.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.bp.bioDevice

import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.GlucometerBind
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showIconToast
import com.google.android.material.button.MaterialButton
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class Bio4GDeviceInfoFragment : CommonFragment() {

    /**
     * Read once, on first access. It falls back to an empty string when there are no arguments or
     * no "arg1" key, so the label and the unbind request can receive an empty serial.
     */
    private val sn: String by lazy {
        arguments?.getString("arg1") ?: ""
    }

    override fun initialize() {
        setAppBarTitle(R.string.device_detail)
        requireView().findViewById<TextView>(R.id.bioBpDeviceSN).text = sn
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<MaterialButton>(R.id.disconnect).setOnClickListener {
            // The request runs only from the dialog's confirm callback, so nothing is sent until
            // the user agrees.
            newAlertDialog(R.string.confirm_disconnect, {
                runTask(this@Bio4GDeviceInfoFragment, {
                    // The reply body is parsed as Any and then ignored. Reaching the next line is
                    // itself the success signal.
                    postRequest(
                        "/userDetectionDevice/del",
                        hashMapOf<String, Any?>(
                            "uid" to UserConfigMMKV.selectedFamilyId,
                            "imei" to sn
                        ),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    // If await throws, the toast and finish are skipped and the screen stays open.
                    // The trailing lambda still handles dismissing the dialog.
                    showIconToast(R.string.unbind_success, R.drawable.ic_done)
                    // This finishes the whole hosting activity, not only this fragment.
                    supportActivity.finish()
                }, null, { showProgressDialog(R.string.operating) }) {
                    dismissProgressDialog()
                }
            })
        }
    }

    override fun doExtra() {
        runTask(this, {
            // Queries by family id and a fixed deviceType of 2, not by this screen's serial. The
            // data parser returns the record's data part as a GlucometerBind.
            val latestInfo = getRequest(
                "/userDetectionDevice/getByUid",
                hashMapOf<String, Any?>(
                    "uid" to UserConfigMMKV.selectedFamilyId,
                    "deviceType" to 2
                ),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<GlucometerBind>(typeOf<GlucometerBind>().javaType)).await()
            // Runs after await, so the label changes only when the request succeeds.
            requireView().findViewById<TextView>(R.id.latestTime).text =
                "${forString(R.string.latest_sync_time)}: ${latestInfo.updateTime.dateStr}"
        }, null, { showProgressDialog(R.string.loading) }) {
            dismissProgressDialog()
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_bio_4g_device_info
    }

}
