/*
 * Lets the user record a body temperature by hand: a ruler picks the value, date and time pickers
 * edit one Calendar, and the commit button uploads the reading. initialize fills the labels and
 * sets up the ruler, and bindEvent wires the pickers, the ruler and the buttons. Every picker
 * callback writes into satDate and then calls setDateAndTime to redraw the labels.
 * commitTemperature reads satDate and the ruler's current value at the moment of submission, so
 * what the screen shows is what gets sent.
 */
package com.zenvolix.xintai.module.data.temperature

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class InputTemperatureActivity : CommonActivity() {
    /**
     * Selected record time, starting at the moment the screen is created; both pickers overwrite
     * it and the upload sends its millis as recordTime.
     */
    val satDate: Calendar = Calendar.getInstance()

    override fun setViewLayout(): Int = R.layout.activity_input_temperature


    override fun initialize() {
        setAppBarTitle(R.string.record_manually)
        setDateAndTime()
        findViewById<TextView>(R.id.commit).isEnabled = true
        findViewById<RulerView>(R.id.rulerView).setValue(
            34.0f,
            45f,
            36f,
            0.1f,
            10
        )
        // The change listener fires only on later moves, so the starting ruler value is copied
        // into the label here.
        findViewById<TextView>(R.id.temperature).text =
            findViewById<RulerView>(R.id.rulerView).getCurrentValue().toString()


        // The bind-device link appears only when no product type has been saved.
        findViewById<TextView>(R.id.toBindDevice).isVisible = DeviceConfigMMKV.savedProductType == null
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<LinearLayout>(R.id.dateLayout).setOnClickListener {
            // Built from the current instant, so only the fields passed to set are fixed, and the
            // milliseconds keep their current value.
            val end = Calendar.getInstance().apply {
                set(2020, Calendar.JANUARY, 1, 0, 0, 0)
            }
            DatePickerDialogFragment.show(
                supportFragmentManager,
                satDate,
                end,
            ) {
                // Replaces the whole instant with the picked value, including the time of day,
                // then redraws both labels.
                satDate.timeInMillis = it.time
                setDateAndTime()
            }
        }
        findViewById<LinearLayout>(R.id.timeLayout).setOnClickListener {
            TimePickerDialogFragment.show(
                supportFragmentManager,
                satDate,
            ) {
                satDate.timeInMillis = it.time
                setDateAndTime()
            }
        }
        findViewById<RulerView>(R.id.rulerView).setOnValueChangedListener {
            findViewById<TextView>(R.id.temperature).text = "$it"
            // Values above 37.2 or below 35 turn red: 37.3 and 34.9 are flagged, while 37.2 and
            // 35.0 keep the normal colours from the theme attributes.
            if (it > 37.2f || it < 35f) {
                findViewById<TextView>(R.id.temperature).setTextColor(forColor(R.color.label_error))
                findViewById<TextView>(R.id.temperatureUnit).setTextColor(forColor(R.color.label_error))
            } else {
                findViewById<TextView>(R.id.temperature).setTextColor(ResKit.forAttrColor(this, R.attr.text_1))
                findViewById<TextView>(R.id.temperatureUnit).setTextColor(ResKit.forAttrColor(this, R.attr.text_4))
            }
        }


        findViewById<TextView>(R.id.commit).setOnClickListener {
            commitTemperature()
        }

        findViewById<TextView>(R.id.toBindDevice).setOnClickListener {
            DeviceScanQRCodeActivity.scanAndBindDirectly(this)
        }
    }

    /**
     * Both labels are derived only from satDate, so this must run after every change to it, or the
     * screen and the uploaded time drift apart.
     */
    private fun setDateAndTime() {
        findViewById<TextView>(R.id.dateValue).setText(
            TimeKit.toPatternString(satDate.timeInMillis, "yyyy/MM/dd")
        )

        findViewById<TextView>(R.id.timeValue).setText(
            TimeKit.toPatternString(satDate.timeInMillis, "HH:mm")
        )
    }

    private fun commitTemperature() {
        // Without a selected family the method returns at once, with no progress dialog and no
        // message.
        val familyId = UserConfigMMKV.selectedFamilyId ?: return
        runTask(
            block = {
                if (satDate.timeInMillis > System.currentTimeMillis()) {
                    // A record time later than now is refused before any request is built, and the
                    // return leaves the block so nothing is uploaded.
                    showErrorToast(R.string.tip_record_time_must_before_now)
                    return@runTask
                }
                postRequest(
                    "/measure/upload",
                    hashMapOf<String, Any>(
                        "value1" to findViewById<RulerView>(R.id.rulerView).getCurrentValue(),
                        "measureItemType" to "tw",
                        "measureMode" to 2,
                        "recordTime" to satDate.timeInMillis,
                        "uid" to familyId,
                        "deviceModelDuid" to "93a6bb5898d6d562b1e35a8aeca45545",
                    ),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

                Intent().apply {
                    // The saved record time goes back to the caller under "arg1". These steps run
                    // only after await returns, so if await throws, the result, finish and success
                    // toast are skipped.
                    putExtra("arg1", satDate.timeInMillis)
                }.also {
                    setResult(Activity.RESULT_OK, it)
                }
                finish()
                ToastKit.show(R.string.commit_succeeded)
            },
            null,
            onStart = {
                showProgressDialog(R.string.operating)
            },
            onFinally = {
                dismissProgressDialog()
            }
        )
    }
}
