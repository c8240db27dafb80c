/*
 * Screen for entering one glycated hemoglobin reading with a date, a time and a ruler value. The
 * shared calendar starts at the current time and fills the date and time labels in initialize. The
 * date and time pickers update the calendar. The ruler listener copies each value into a label and
 * a low, normal or high tip. On commit, the value, the formatted time and the selected family id
 * are posted, and success closes the screen with RESULT_OK.
 */
package com.zenvolix.xintai.module.data.bs

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class InputGHbDataActivity : CommonActivity() {

    /**
     * Inclusive bounds for the tip: values equal to 4.0 or 6.0 count as normal.
     */
    private val normalRange = floatArrayOf(4.0f, 6.0f)

    /**
     * Single source of the record time, read by both labels, both pickers and the commit request.
     */
    val calendar = Calendar.getInstance()

    override fun initialize() {
        setAppBarTitle(R.string.input_glycated_hemoglobin)
        findViewById<TextView>(R.id.date).text = TimeKit.toPatternString(calendar.timeInMillis, "yyyy/MM/dd")
        findViewById<TextView>(R.id.time).text = TimeKit.toPatternString(calendar.timeInMillis, "HH:mm")
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
        findViewById<FrameLayout>(R.id.dateLayout).setOnClickListener {
            // Month 0 is January, so the earliest date the picker offers is 2020/01/01 00:00.
            val minCalendar = Calendar.getInstance().apply { set(2020, 0, 1, 0, 0, 0) }
            DatePickerDialogFragment.show(supportFragmentManager, calendar, minCalendar) {
                // Copying the picked instant into the shared calendar keeps the time label's value
                // and the commit payload in step.
                calendar.timeInMillis = it.time
                findViewById<TextView>(R.id.date).text = TimeKit.toPatternString(calendar.timeInMillis, "yyyy/MM/dd")
            }
        }

        findViewById<FrameLayout>(R.id.timeLayout).setOnClickListener {
            TimePickerDialogFragment.show(supportFragmentManager, calendar) {
                calendar.timeInMillis = it.time
                findViewById<TextView>(R.id.time).text = TimeKit.toPatternString(calendar.timeInMillis, "HH:mm")
            }
        }

        findViewById<RulerView>(R.id.gHbRulerView).setOnValueChangedListener { value ->
            findViewById<TextView>(R.id.gHbValue).text = value.toString()

            // Picks a tip string and a colour attribute. For example, 3.9 gives too_low, 6.0 gives
            // normal because it is not above 6.0, and 6.1 gives too_high.
            val tipRes = when {
                value < normalRange.first() -> {
                    Pair(R.string.too_low, R.attr.label_4) // 低
                }
                value > normalRange.last() -> {
                    Pair(R.string.too_high, R.attr.label_3) // 高
                }
                else -> {
                    Pair(R.string.normal, R.attr.label_normal) // 正常
                }
            }
            // The label is reset only when the tip category changes, so ruler moves within one
            // band do not set the text and colour again.
            if (findViewById<TextView>(R.id.gHbValueTip).text == forString(tipRes.first)) return@setOnValueChangedListener
            findViewById<TextView>(R.id.gHbValueTip).setText(tipRes.first)
            findViewById<TextView>(R.id.gHbValueTip).setTextColor(ResKit.forAttrColor(this, tipRes.second))
        }
        findViewById<TextView>(R.id.commit).setOnClickListener {
            // Without a selected family id, the click does nothing and nothing is sent.
            val uid = UserConfigMMKV.selectedFamilyId ?: return@setOnClickListener
            // The third and fourth lambdas show and dismiss the uploading dialog around the
            // request block, like the closures used by the blood sugar screen.
            runTask(
                {
                    val params = HashMap<String, Any>().apply {
                        put("ghb", findViewById<RulerView>(R.id.gHbRulerView).currentValue)
                        put("measureMode", 2)
                        // recordTime is sent as a formatted "yyyy/MM/dd HH:mm" string in local
                        // time, unlike the epoch milliseconds sent by the blood sugar upload.
                        put("recordTime", TimeKit.toPatternString(calendar.timeInMillis, "yyyy/MM/dd HH:mm"))
                        put("uid", uid)
                    }
                    val param = postRequest(
                        "/hemog/add", params, HttpKit.encryptFlag, false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    )
                    // If await throws, the success toast and finish are skipped and the screen
                    // stays open for another attempt.
                    param.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    ToastKit.show(R.string.commit_succeeded)
                    setResult(Activity.RESULT_OK)
                    finish()
                },
                null,
                { showProgressDialog(R.string.uploading) },
                { dismissProgressDialog() }
            )
        }
    }

    override fun doExtra() {
        findViewById<RulerView>(R.id.gHbRulerView).setValue(2f, 15f, 5f, 0.1f, 10)
    }

    override fun setViewLayout() = R.layout.activity_input_glycated_hemoglobin

}
