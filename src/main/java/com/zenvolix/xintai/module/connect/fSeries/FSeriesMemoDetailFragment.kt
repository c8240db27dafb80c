/*
 * Edits one reminder memo: its text, a date, an hour and minute on two wheels, and a repeat style
 * that is once, every day, or chosen weekdays. initContentAndDateTime reads the incoming cron
 * string back into these widgets. On save, one of the gen… methods builds a new cron from them,
 * and createOrUpdateMemo posts it. The repeat style is held only as the text of the repeatStyle
 * view, so validation, cron building and parsing all branch on that text. A non-empty duid means
 * an existing memo is being edited, which also allows deleting it.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.forEachIndexed
import androidx.fragment.app.DialogFragment
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.EmojiFilter
import com.zenvolix.xintai.tools.alwaysGetGesture
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.contrarywind.view.WheelView
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.dayOfMonth
import com.jstudio.jkit.month
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.year
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp

class FSeriesMemoDetailFragment : CommonFragment() {

    /**
     * Starting memo text; becomes an empty string when the argument is missing.
     */
    private val content: String by lazy {
        arguments?.getString("arg2") ?: ""
    }

    /**
     * Id of the memo being edited; null or empty means a new memo, which decides between the
     * create and update endpoints and whether the delete button is shown.
     */
    private val duid: String? by lazy {
        arguments?.getString("arg1")
    }

    /**
     * Stored cron of an existing memo; empty for a new one, in which case parsing stops after the
     * time wheels are set.
     */
    private val cron : String by lazy {
        arguments?.getString("arg3") ?: ""
    }

    /**
     * Captured once when the fragment is built, then used as both the default date text and the
     * earliest date the picker offers.
     */
    private val today : Calendar = Calendar.getInstance()

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_memo_detail
    }

    override fun initialize() {
        setAppBarTitle(R.string.memo_setting)
        initContentAndDateTime()
        // Only an existing memo can be deleted, so the delete icon is added just when an id was
        // passed.
        if (!duid.isNullOrEmpty())
            setAppBarOptionButton(R.drawable.ic_delete)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        requireView().findViewById<FrameLayout>(R.id.repeatSetting).setOnClickListener {

            val options = mutableListOf(R.string.once,R.string.everyday,R.string.custom)

            val dialog = ListDialogFragment(
                options,
                FSeriesMemoDetailFragmentBindEventClosure2x1(this, options),
                FSeriesMemoDetailFragmentBindEventClosure2x2
            )
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            dialog.show(parentFragmentManager, javaClass.simpleName)

        }

        requireView().findViewById<FrameLayout>(R.id.dateLayout).setOnClickListener {
            val date = Calendar.getInstance()
            // Calendar months count from zero, so month 11 with day 31 makes the latest pickable
            // date the last day of next year; the earliest is today.
            date.year = date.year + 1
            date.month = 11
            date.dayOfMonth = 31
            val dateSelected = FSeriesMemoDetailFragmentBindEventClosure3x1(this)
            DatePickerDialogFragment.show(parentFragmentManager, today, today, date) { dateSelected(it) }
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // If no user is stored, the click does nothing.
            UserConfigMMKV.user?.apply {
                createOrUpdateMemo(uid)
            }
        }
        
        requireView().findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {
            newAlertDialog(R.string.confirm_delete_memo, FSeriesMemoDetailFragmentBindEventClosure5x1(this))
        }
        
    }


    private fun initContentAndDateTime() {
        requireView().findViewById<AppCompatEditText>(R.id.memoContent).setText(content)
        requireView().findViewById<AppCompatEditText>(R.id.memoContent).filters = arrayOf(EmojiFilter())
        requireView().findViewById<TextView>(R.id.date).text = today.toPatternString("yyyy-MM-dd")
        // Fields are space-separated, so index 1 is the minute and index 2 the hour. A 6-field
        // cron ending in "?" is daily; "?" at index 3 marks a weekday list; anything else is a
        // one-time 7-field cron.
        val data = cron.split(" ")

        requireView().findViewById<WheelView>(R.id.hourPicker).apply {
            initStyle(this)
            this.alwaysGetGesture()
            // The items are 0..23, so a wheel's currentItem index equals the hour value, and every
            // gen… method depends on this.
            adapter = ArrayWheelAdapter((0..23).toMutableList())
            // A new memo opens at 12:30.
            currentItem = if (duid.isNullOrEmpty()) 12 else data[2].toInt()
        }

        requireView().findViewById<WheelView>(R.id.minutePicker).apply {
            initStyle(this)
            this.alwaysGetGesture()
            adapter = ArrayWheelAdapter((0..59).toMutableList())
            currentItem = if (duid.isNullOrEmpty()) 30 else data[1].toInt()
        }

        if (cron.isEmpty()) return

        // Example: "0 30 8 * * ?" ends in "?", so it shows every day and hides both the date row
        // and the weekday boxes.
        if (data.last() == "?"){
            requireView().findViewById<TextView>(R.id.repeatStyle).setText(R.string.everyday)
            UIKit.gone(requireView().findViewById(R.id.dateLayout))
            UIKit.gone(requireView().findViewById(R.id.cusRemindLayout))
        } else {
            if (data[3] == "?"){
                requireView().findViewById<TextView>(R.id.repeatStyle).setText(R.string.custom)
                UIKit.gone(requireView().findViewById(R.id.dateLayout))
                UIKit.visible(requireView().findViewById(R.id.cusRemindLayout))
                // Example: "0 30 8 ? * 1,3,5" yields ["1","3","5"], so the first, third and fifth
                // boxes are checked.
                val cus = cron.split(" ").last().split(",")
                // the n-th check box stands for day-of-week value n
                requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).forEachIndexed { index, view ->
                    if (cus.contains((index + 1).toString())){
                        (view as CheckBox).isChecked = true
                    }
                }

            } else {

                requireView().findViewById<TextView>(R.id.repeatStyle).setText(R.string.once)
                UIKit.visible(requireView().findViewById(R.id.dateLayout))
                UIKit.gone(requireView().findViewById(R.id.cusRemindLayout))
                // A once cron stores day at index 3, month at 4 and year at 6, so they are
                // reordered into the same year-month-day text that genOnceCornString later splits.
                requireView().findViewById<TextView>(R.id.date).text = if (cron.isEmpty()){
                    today.toPatternString("yyyy-MM-dd")
                } else {
                    val data = cron.split(" ")
                    "${data[6]}-${data[4]}-${data[3]}"
                }

            }
        }


    }


    /**
     * typeOf(...).javaType needs the experimental opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun createOrUpdateMemo(uid: String?) {

        // Shadows the content field, so the check uses what the user typed, not the starting
        // argument.
        val content = requireView().findViewById<AppCompatEditText>(R.id.memoContent).text
        if (content.isNullOrEmpty()){
            ToastKit.show(R.string.content_should_not_be_empty)
            return
        }

        if (isTimeValid().not()){
            ToastKit.show(R.string.memo_remind_time_invalid)
            return
        }

        // Only the weekday branch can return null, which happens when no box is checked; the elvis
        // then shows a toast and aborts the save.
        val cornString = when (requireView().findViewById<TextView>(R.id.repeatStyle).text) {
            forString(R.string.once)     ->genOnceCornString()
            forString(R.string.everyday) ->genEveryDayCornString()
            else -> genRepeatCornString()
        } ?: run {
            ToastKit.show(R.string.please_set_cus_choice)
            return
        }

        // The first lambda performs the request; the last two show and dismiss the progress dialog
        // around it.
        runTask({
            //创建数据
            val param = HashMap<String, Any?>()
            param["content"] = requireView().findViewById<AppCompatEditText>(R.id.memoContent).text.toString()
            param["imei"] = DeviceConfigMMKV.fSeriesDeviceIMEI
            param["cron"] = cornString
            param["uid"] = uid
            // Without an id the memo is posted to the collection path; with one it is posted to
            // its own path.
            if (duid.isNullOrEmpty()){
                postRequest("/memoria/book/", param, HttpKit.encryptFlag, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

            } else {
                postRequest("/memoria/book/$duid", param, HttpKit.encryptFlag, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                // After the update, state 1 is sent to the switch path for the same id, so this
                // runs only once the update call has returned.
                getRequest("/memoria/book/switch/$duid", hashMapOf("state" to 1), HttpKit.encryptFlag, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            }
            ToastKit.show(R.string.save_successful)
            // Reports RESULT_OK to the caller before popping, so the previous screen can react to
            // the change.
            setFragmentResult(Activity.RESULT_OK,null)
            pop()
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })

    }

    @OptIn(ExperimentalStdlibApi::class)
    internal fun deleteMemo(){
        // Internal, so other code in the module can start the delete, for example from the
        // confirmation dialog's closure.
        runTask({

            // The id is sent as a one-element JSON array in a DELETE request, with a "decrypt"
            // header of 0 and response decoding turned off.
            val param = RxHttp.deleteJsonArray("/memoria/book/list").apply {
                addAll(JsonKit.parseToJson(mutableListOf(duid)))
                addHeader("decrypt", "0")
                setDecoderEnabled(false)
            }
            param.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

            setFragmentResult(Activity.RESULT_OK,null)
            pop()
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }


    // only a one-time reminder has to lie in the future
    private fun isTimeValid() : Boolean {
        // Daily and weekday reminders always pass.
        if (requireView().findViewById<TextView>(R.id.repeatStyle).text != forString(R.string.once))
            return true
        val now = Calendar.getInstance()
        // Joins the date text with the wheel values, for example a date plus " 9:5". A text that
        // will not parse yields null, and the method returns false.
        val date_String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(requireView().findViewById<TextView>(R.id.date).text.toString() + " " +
                requireView().findViewById<WheelView>(R.id.hourPicker).currentItem.toString() + ":" + requireView().findViewById<WheelView>(R.id.minutePicker).currentItem)
                ?: return false

        return Calendar.getInstance().apply {
            time = date_String
        }.after(now)
    }


    // cron fields: second minute hour day-of-month month day-of-week year
    private fun genOnceCornString(): String {
        // The date text is year-month-day, so data[2] is the day and data[0] is the year. These
        // fill the day-of-month, month and year fields, with "?" in day-of-week.
        val data = requireView().findViewById<TextView>(R.id.date).text.split("-")
        return "0 ${requireView().findViewById<WheelView>(R.id.minutePicker).currentItem} " +
                "${requireView().findViewById<WheelView>(R.id.hourPicker).currentItem} ${data[2]} ${data[1]} ? ${data[0]}"
    }

    /**
     * Each checked box n adds "n," (two characters, since n is a single digit). For example, boxes
     * 2 and 4 give "2,4,", which after trimming becomes "0 m h ? * 2,4".
     */
    private fun genRepeatCornString(): String? {
        StringBuilder().apply {
            requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).forEachIndexed { index, view ->
                if ((view as CheckBox).isChecked) {
                    append("${index + 1},")
                }
            }

            // No box checked: returns null so the caller can ask the user to choose days.
            if (isNullOrEmpty()) return null
            // all seven days checked
            if (this.length == 14) {
                return genEveryDayCornString()
            } else {
                // Removes the trailing comma left by the loop.
                deleteCharAt(length - 1)
                return "0 ${requireView().findViewById<WheelView>(R.id.minutePicker).currentItem} " +
                        "${requireView().findViewById<WheelView>(R.id.hourPicker).currentItem} ? * $this"
            }
        }
    }

    /**
     * "*" for day-of-month and month with "?" for day-of-week; this is the shape
     * initContentAndDateTime detects through its final "?".
     */
    private fun genEveryDayCornString() : String {
        return "0 ${requireView().findViewById<WheelView>(R.id.minutePicker).currentItem} " +
                "${requireView().findViewById<WheelView>(R.id.hourPicker).currentItem} * * ?"
    }

    private fun initStyle(v: WheelView) {
        v.apply {
            setTextSize(20f)
            setTextColorCenter(ResKit.forAttrColor(supportActivity, R.attr.colorPrimary))
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            // Cyclic wheels wrap around, so 59 is followed by 0.
            setCyclic(true)
            requestLayout()
        }
    }

}
