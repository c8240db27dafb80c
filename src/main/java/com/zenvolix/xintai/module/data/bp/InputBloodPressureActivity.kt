/*
 * Lets a user enter a blood pressure reading by hand and upload it for the family member currently
 * selected in user config. initialize sets up two ruler pickers and shows their starting values,
 * and bindEvent wires the date and time pickers, the ruler callbacks and the commit button. One
 * Calendar, satDate, holds the chosen record time. Both pickers write into it, and setDateAndTime
 * redraws the two labels from it. commitBloodPressure reads the rulers when the user taps commit,
 * rejects future times, posts the record and finishes with RESULT_OK on success.
 */
package com.zenvolix.xintai.module.data.bp

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.view.LockableNestedScrollView
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.toPatternString
import java.util.Calendar
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class InputBloodPressureActivity : CommonActivity() {

    /**
     * Starts at the moment the activity is created and is the only source of the record time; the
     * pickers overwrite it in place rather than replacing it.
     */
    private val satDate = Calendar.getInstance()
    override fun setViewLayout(): Int = R.layout.activity_input_blood_pressure
    override fun initialize() {
        setAppBarTitle(R.string.record_manually)
        setDateAndTime()

        findViewById<TextView>(R.id.commit).isEnabled = true

        // Systolic spans 80 to 200 starting at 120, and diastolic spans 45 to 180 starting at 80,
        // both with step 1; the labels are seeded here from these starting values, and the value
        // listeners in bindEvent keep them in step afterwards.
        findViewById<RulerView>(R.id.systolicRulerView).setValue(80F, 200F, 120F, 1F, 10)
        findViewById<RulerView>(R.id.diastolicRulerView).setValue(45F, 180F, 80F, 1F, 10)
        findViewById<TextView>(R.id.systolic).text = findViewById<RulerView>(R.id.systolicRulerView).getCurrentValue().toInt().toString()
        findViewById<TextView>(R.id.diastolic).text = findViewById<RulerView>(R.id.diastolicRulerView).getCurrentValue().toInt().toString()

        findViewById<TextView>(R.id.toBindDevice).run {
            // The bind-device prompt shows only when no product type is saved in device config.
            visibility = if (DeviceConfigMMKV.savedProductType != null) View.GONE else View.VISIBLE
        }
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { onBackPressedSupport() }
        findViewById<LinearLayout>(R.id.dateLayout).setOnClickListener {
            val minDate = Calendar.getInstance()
            // Calendar months are zero-based, so this sets the earliest pickable date to 1 January
            // 2020 at 00:00:00.
            minDate.set(2020, 0, 1, 0, 0, 0)
            DatePickerDialogFragment.show(supportFragmentManager, satDate, minDate) {
                satDate.timeInMillis = it.time
                setDateAndTime()
            }
        }
        findViewById<LinearLayout>(R.id.timeLayout).setOnClickListener {
            TimePickerDialogFragment.show(supportFragmentManager, satDate) {
                satDate.timeInMillis = it.time
                setDateAndTime()
            }
        }

        findViewById<RulerView>(R.id.systolicRulerView).setOnValueChangedListener {
            findViewById<TextView>(R.id.systolic).text = "${it.toInt()}"
        }
        // Scrolling is turned off while the drag flag is true, so the surrounding scroll view does
        // not take over a horizontal ruler drag, and turned back on when it is false.
        findViewById<RulerView>(R.id.systolicRulerView).setOnViewDragListener {
            findViewById<LockableNestedScrollView>(R.id.scrollView).scrollable = !it
        }
        findViewById<RulerView>(R.id.diastolicRulerView).setOnValueChangedListener {
            findViewById<TextView>(R.id.diastolic).text = "${it.toInt()}"
        }
        findViewById<RulerView>(R.id.diastolicRulerView).setOnViewDragListener {
            findViewById<LockableNestedScrollView>(R.id.scrollView).scrollable = !it
        }
        findViewById<TextView>(R.id.commit).setOnClickListener {
            commitBloodPressure()
        }
        findViewById<TextView>(R.id.toBindDevice).setOnClickListener {
            DeviceScanQRCodeActivity.scanAndBindDirectly(this)
        }
    }

    private fun setDateAndTime() {
        findViewById<TextView>(R.id.dateValue).text = satDate.timeInMillis.toPatternString("yyyy/MM/dd")
        findViewById<TextView>(R.id.timeValue).text = satDate.timeInMillis.toPatternString("HH:mm")
    }

    private fun commitBloodPressure() {
        // Without a selected family member id, the tap does nothing and shows no message.
        val memberUid = UserConfigMMKV.selectedFamilyId ?: return
        runTask({
            // The check runs inside the task before any request, so a time later than now only
            // shows the error toast and uploads nothing.
            if (satDate.timeInMillis > System.currentTimeMillis()) {
                showErrorToast(R.string.tip_record_time_must_before_now)
                return@runTask
            }
            val mapData = HashMap<String, Any>()
            // toInt truncates toward zero, so a ruler value of 120.6 is sent as 120.
            mapData["value1"] = findViewById<RulerView>(R.id.systolicRulerView).getCurrentValue().toInt()
            mapData["value2"] = findViewById<RulerView>(R.id.diastolicRulerView).getCurrentValue().toInt()
            mapData["measureItemType"] = "bp"
            mapData["measureMode"] = 2
            mapData["recordTime"] = satDate.timeInMillis
            mapData["uid"] = memberUid

            // device model id reported with manual records
            mapData["deviceModelDuid"] = "93a6bb5898d6d562b1e35a8aeca45545"

            // The request uses HttpKit's encrypt flag and a cache mode that falls back to a cached
            // response if the network request fails. The body is parsed as Any, so only success or
            // failure is used.
            postRequest("/measure/upload", mapData, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()
            // These calls run only if await returns without throwing. The caller receives
            // RESULT_OK, then the screen closes and the success toast is shown.
            setResult(RESULT_OK)
            finish()
            ToastKit.show(R.string.commit_succeeded)
        }, null, {
            // The lambdas after null show a progress dialog around the task and dismiss it
            // afterwards.
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }
}
