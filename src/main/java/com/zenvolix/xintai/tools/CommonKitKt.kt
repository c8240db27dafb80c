/*
 * Collects top-level helpers used across the app: parsing dates and finding the start and end of a
 * week, month or year, turning timestamps into chart positions, formatting sport duration, pace
 * and calories, hex and Unicode string coding, building and parsing JSON, touch handling that
 * splits gestures between a view and its scrolling parent, and showing dialogs on the top
 * activity. The six Calendar boundary properties and the week, month, year and blood-sugar
 * position functions all write into one private Calendar. Each call overwrites that shared state,
 * so read a result before the next call. Strings and colours are resolved through the application
 * instance from CommonApp.
 */
package com.zenvolix.xintai.tools

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jstudio.jkit.AppKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.round
import com.evmero.protocol.model.datas.TimeData

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

import kotlin.math.abs
import kotlin.math.pow

import kotlinx.coroutines.Job

import org.json.JSONObject

/**
 * 常用扩展函数
 */

@Suppress("SimpleDateFormat")
fun changeTimeToStamp(parseTime:String,pattern:String):Long{
    // Returns 0L both when parsing throws and when parse yields null. Parsing uses the device's
    // default locale and time zone, so the same text can give different stamps on different
    // devices.
    return try {
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        sdf.parse(parseTime)?.time ?: 0L
    }catch (ex:Exception){
        ex.printStackTrace()
        0L
    }
}

//复用的临时Calendar
private val tempCalendar: Calendar = Calendar.getInstance()

fun Calendar.setTimeData(timeData: TimeData) {
    // Calendar months start at 0, so the month from TimeData is shifted down by one. For example,
    // a month of 3 becomes index 2.
    TimeKit.setDate(this, timeData.year, timeData.month - 1, timeData.day)
    // Milliseconds are forced to 0, so two TimeData values with equal fields produce equal
    // timeInMillis.
    TimeKit.setTime(this, timeData.hour, timeData.minute, timeData.second, 0)
}

/** A new Calendar at the device's date and time. */
fun TimeData.toCalendar(): Calendar = Calendar.getInstance().apply { setTimeData(this@toCalendar) }
/**
 * Setting DAY_OF_WEEK to SUNDAY moves to the Sunday inside the same week, as the calendar's
 * first-day-of-week defines it. The time is then set to midnight.
 */
val Calendar.weekFirstDayTime: Long
    get() {
        tempCalendar.timeInMillis = timeInMillis
        tempCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        TimeKit.setTime(tempCalendar, 0, 0)
        return tempCalendar.timeInMillis
    }

val Calendar.weekLastDayTime: Long
    get() {
        // weekFirstDayTime rewrites tempCalendar itself, so its result is copied back in first.
        // Six days are then added and the time moved to 23:59, which gives the last minute of
        // Saturday.
        tempCalendar.timeInMillis = weekFirstDayTime
        tempCalendar.add(Calendar.DAY_OF_MONTH, 6)
        TimeKit.setTime(tempCalendar, 23, 59)
        return tempCalendar.timeInMillis
    }

/**
 * Takes only the year and month of the receiver and sets day 1 at 00:00 on the shared calendar.
 * Its other fields are not copied from the receiver first.
 */
val Calendar.monthFirstDayTime: Long
    get() {
        TimeKit.setDate(tempCalendar, TimeKit.getYear(this), TimeKit.getMonth(this), 1)
        TimeKit.setTime(tempCalendar, 0, 0)
        return tempCalendar.timeInMillis
    }

val Calendar.monthLastDayTime: Long
    get() {
        tempCalendar.timeInMillis = timeInMillis
        // getActualMaximum gives the real length of this month, 28 to 31. For a leap February that
        // is 29.
        tempCalendar.set(Calendar.DAY_OF_MONTH, tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        TimeKit.setTime(tempCalendar, 23, 59)
        return tempCalendar.timeInMillis
    }

val Calendar.yearFirstDayTime: Long
    get() {
        // Only year, month, day, hour and minute are set, so any seconds or milliseconds left from
        // earlier use of tempCalendar remain.
        tempCalendar.set(TimeKit.getYear(this), Calendar.JANUARY, 1, 0, 0)
        return tempCalendar.timeInMillis
    }

val Calendar.yearLastDayTime: Long
    get() {
        tempCalendar.timeInMillis = timeInMillis
        // For a Gregorian calendar the maximum month is DECEMBER, so the day maximum that follows
        // resolves to 31.
        tempCalendar.set(Calendar.MONTH, tempCalendar.getActualMaximum(Calendar.MONTH))
        tempCalendar.set(Calendar.DAY_OF_MONTH, tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        TimeKit.setTime(tempCalendar, 23, 59)
        return tempCalendar.timeInMillis
    }

/**
 * Gives the index of the interval-minute bucket that actual falls in, counted from min, with
 * integer division. For example, 35 minutes after min with interval 10 gives 35 / 10 = 3. If
 * actual is before min the result is negative, and an interval of 0 throws ArithmeticException.
 */
fun timeInMillisToDayPosition(actual: Long, min: Long, interval: Int = 10) = ((actual - min) / 1000 / 60 / interval).toInt()

/**
 * The extension and the plain function would compile to the same JVM signature (Long, Long, Int),
 * so a distinct JVM name is needed for both to exist.
 */
@JvmName("timeInMillisToDayPositionOf")
fun Long.timeInMillisToDayPosition(min: Long, interval: Int = 10) = timeInMillisToDayPosition(this, min, interval)

/**
 * Whole seconds between min and actual, cut to Int. For example, a difference of 2500 ms gives 2.
 */
fun timeInMillisToSecondPosition(actual: Long, min: Long) = ((actual - min) / 1000).toInt()

/**
 * Renamed on the JVM for the same signature clash as timeInMillisToDayPositionOf.
 */
@JvmName("timeInMillisToSecondPositionOf")
fun Long.timeInMillisToSecondPosition(min: Long) = timeInMillisToSecondPosition(this, min)

fun timeInMillisInWeekPosition(timeInMillis: Long): Int {
    tempCalendar.timeInMillis = timeInMillis
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the result is 0 for Sunday through
    // 6 for Saturday.
    return tempCalendar.get(Calendar.DAY_OF_WEEK) - 1
}

fun timeInMillisInMonthPosition(timeInMillis: Long): Int {
    tempCalendar.timeInMillis = timeInMillis
    // Zero-based day index, so the 1st gives 0 and the 31st gives 30.
    return TimeKit.getDayOfMonth(tempCalendar) - 1
}

fun timeInMillisInYearPosition(timeInMillis: Long): Int {
    tempCalendar.timeInMillis = timeInMillis
    // Calendar.MONTH is already zero-based, so January gives 0 and December gives 11.
    return tempCalendar.get(Calendar.MONTH)
}

fun timeInMillisInBloodSugarYearPosition(timeInMillis: Long): Float {
    tempCalendar.timeInMillis = timeInMillis
    // Adds the elapsed fraction of the month to the month index. For example, the 16th of a 31-day
    // January gives 0 + 15/31 ≈ 0.484. The 1st gives exactly the month index.
    return if (TimeKit.getDayOfMonth(tempCalendar) == 1)
        (tempCalendar.get(Calendar.MONTH).toFloat())
    else
        (tempCalendar.get(Calendar.MONTH) + (TimeKit.getDayOfMonth(tempCalendar) - 1) / tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH).toFloat())

}

fun forString(@StringRes resId: Int) = CommonApp.obtain<CommonApp>().getString(resId)

fun forColor(@ColorRes resId: Int) = ContextCompat.getColor(CommonApp.obtain<CommonApp>(), resId)

fun Job?.safeCancel() {
    // A null job is a no-op. Cancel is only called while the job is active and not yet cancelled.
    this ?: return
    if (this.isActive && !this.isCancelled) {
        this.cancel()
    }
}

val Job?.isRunning: Boolean
    get() {
        this ?: return false
        return this.isActive && !this.isCancelled
    }

fun String?.isValidTelephoneLength(): Boolean {
    // Counts every character, not just digits, and accepts lengths 5 to 15 inclusive.
    return if (this.isNullOrEmpty()) false else length in 5..15
}

fun formatSportDuration(seconds: Int): String {
    // Leftover seconds are dropped. For example, 3725 s gives 1 hour and 2 minutes, and the hour
    // part is left out when it is 0.
    val hour = seconds / 3600
    val min = seconds % 3600 / 60
    val res = StringBuilder()
    if (hour > 0) {
        res.append(hour).append(forString(R.string.hour))
    }
    res.append(min).append(forString(R.string.minute))
    return res.toString()
}

fun formatSpeed(speed: Double): String {
    if (speed == 0.0) {
        return "--"
    }
    //速度显示为分钟/公里，速度为0时显示为--
    val velocity = (1000 / speed).toInt()
    val minute = velocity / 60
    val second = velocity % 60
    val res = StringBuilder()
    if (minute > 0) {
        res.append(minute).append('\'')
    }
    res.append(second).append('"')
    return res.toString()
}


//00:24:35
fun formatSportDurationToDigital(seconds: Int): String {
    val hour = seconds / 3600
    val min = seconds % 3600 / 60
    val sec = seconds % 60
    val res = StringBuilder()
    // Each part is padded to two digits, so 3725 gives "01:02:05". An hour count of 100 or more
    // keeps all its digits.
    res.append(if (hour < 10) "0$hour" else hour)
    res.append(":")
    res.append(if (min < 10) "0$min" else min)
    res.append(":")
    res.append(if (sec < 10) "0$sec" else sec)
    return res.toString()
}

fun formatCalorie(cals: Int): String {
    // The value is divided by 1000 before rounding, so 12345 becomes 12.345 before round and the
    // unit string is added after it.
    return "${round(cals / 1000.0)}${forString(R.string.k_cal)}"
}

fun formatCalorieNumber(cals: Int): String {
    return round(cals / 1000.0)
}

fun Int.toHexString() = Integer.toHexString(this)

fun encodeChar(achar: Char): String {
    // A Char is 16 bits, so its hex form has 1 to 4 digits and is left-padded to exactly 4. For
    // example, 'A' (0x41) gives "0041".
    var hexString = achar.toInt().toHexString()
    when (hexString.length) {
        1 -> hexString = "000$hexString"
        2 -> hexString = "00$hexString"
        3 -> hexString = "0$hexString"
        4 -> {
        }
        else -> hexString = "0000"
    }
    return hexString
}

/**
 * Each char is mapped through CommonKitEncodeToUnicodeClosure and the results are joined with no
 * separator.
 */
fun String.encodeToUnicode() = toCharArray().joinToString("", transform = CommonKitEncodeToUnicodeClosure)

private fun decodeUnicodeChar(unicode: String) = unicode.toInt(16).toChar()

fun String.decodeUnicode(): String {
    // Reads the text as 4-character hex groups, so "00410042" decodes to "AB". Empty text gives
    // "", and a group that is not valid hex throws NumberFormatException.
    val uniString = splitStringByLength(4) ?: return ""
    val decodeString: MutableList<Char> = mutableListOf()
    for (unicode in uniString) {
        if (unicode.isNotEmpty()) {
            decodeString.add(decodeUnicodeChar(unicode))
        }
    }
    return String(decodeString.toCharArray())
}

fun String.splitStringByLength(length: Int): Array<String>? {
    if (isEmpty()) {
        return null
    }
    // Array size is the length divided by the chunk size, rounded up. A 10-character string with
    // length 4 gives 3 chunks of 4, 4 and 2. length must be positive, or the division throws.
    val arr: Array<String> = Array((this.length + length - 1) / length) { "" }
    for (index in arr.indices) {
        // Every chunk but the last is full width, and the last takes whatever remains.
        arr[index] = if (index < arr.size - 1) {
            substring(index * length, (index + 1) * length)
        } else {
            substring(index * length)
        }
    }
    return arr
}

fun Map<*, *>.intValue(key: String): Int {
    return try {
        // A missing key (null) or a value that is not an Int fails the cast, and 0 is returned
        // instead.
        this[key] as Int
    } catch (ignored: Exception) {
        0
    }
}

//String拓展函数 获取MAC地址
fun String.extractMacAddress(): String? {
    // Matches six hex pairs joined by ':' or '-', and each separator may be either one. Only the
    // first match in the string is returned.
    val pattern = Pattern.compile(
        "([A-Fa-f0-9]{2}[:-]){5}[A-Fa-f0-9]{2}"
    )
    val matcher = pattern.matcher(this)
    return if (matcher.find()) {
        matcher.group()
    } else {
        null
    }
}
fun String.extractImei(): String? {
    // Takes the first run of 15 digits, extended to 17 when two more digits follow. The pattern is
    // not anchored, so it can match inside a longer number.
    val pattern = Pattern.compile(
        "[\\d]{15}(?:[\\d]{2})?"
    )
    val matcher = pattern.matcher(this)
    return if (matcher.find()) {
        matcher.group()
    } else {
        null
    }
}

//解决ScrollView中水平子View的点击事件穿透问题
@SuppressLint("ClickableViewAccessibility")
fun View.interceptParentEvent() {
    setOnTouchListener { v, event ->
        if (v == this) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // While a finger is down, the parent is asked not to take over the gesture,
                    // and lifting the finger hands control back.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        v.performClick()
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return@setOnTouchListener false
    }
}

fun doSomethingOnTopActivity(delayTimeInMillis: Long = 0, taskBlock: (activity: CommonActivity) -> Unit) {
    // The top activity is looked up when the delayed task runs, not when it is posted. The block
    // is skipped if that activity is not a CommonActivity or is finishing or destroyed.
    GlobalVar.globalMainHandler.postDelayed({
        val globalActivity = AppKit.obtain().topActivity()
        if (globalActivity !is CommonActivity) {
            return@postDelayed
        }
        if (globalActivity.isDestroyed || globalActivity.isFinishing) {
            return@postDelayed
        }

        taskBlock(globalActivity)
    }, delayTimeInMillis)
}


//校验是否是未激活用户
suspend fun checkBindDeviceActiveStatus(imei: String?){
    // A null imei returns at once. The network call suspends the caller until the status comes
    // back.
    imei ?: return
    FSeriesNetworkService.getCardActiveStatus(imei)?.takeIf {
        // The dialog is shown only when the response is non-null, its status is 1 and its data
        // equals the fixed text.
        it.status == 1 && it.data == "未激活"
    }?.let {
        doSomethingOnTopActivity(1000){
            it.newAlertDialog(R.string.activate_watch, CommonKitCheckBindDeviceActiveStatusClosure2x1(it, imei))
        }
    }
}

//获取10进制数的二进制字节List
fun Int.toBinaryIntList(): MutableList<Int> {
    // Recursion puts the most significant bit first, so 6 gives [1, 1, 0]. Zero and negative
    // numbers give an empty list.
    if (this > 0) {
        val remainder = this % 2
        val nextList = (this / 2).toBinaryIntList()
        nextList.add(remainder)
        return nextList
    }
    return mutableListOf()
}

//将二进制字节列表转为对应的10进制int
fun List<Int>.toDecimalInt(): Int {
    return if (isEmpty()) 0 else {
        //高位在左边
        var decimalCount = 0
        // After reversing, index i weighs 2^i, so [1, 1, 0] gives 0·1 + 1·2 + 1·4 = 6. Entries are
        // not checked to be 0 or 1.
        reversed().forEachIndexed { index, s ->
            decimalCount += s * 2.0.pow(index).toInt()
        }
        decimalCount
    }
}

@SuppressLint("ClickableViewAccessibility")
fun View.alwaysGetGesture(){
    setOnTouchListener { v, event ->
        if (v == this) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Same parent hand-off as interceptParentEvent: the direct parent is blocked
                    // from intercepting between down and up.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        v.performClick()
        return@setOnTouchListener false
    }
}

//解决ScrollView和滑动图表的滑动冲突
fun View.resolveScrollConflict(parent:ViewGroup){
    //1水平轴的滑动 2垂直轴的滑动
    var step = 0
    // The start point and the chosen axis live in this closure, so each view that calls this gets
    // its own gesture state.
    var mX = 0f
    var mY = 0f
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mX = event.x
                mY = event.y
                parent.requestDisallowInterceptTouchEvent(true)
                false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once an axis has been chosen, later moves keep that decision until up or cancel
                // clears step.
                if (step != 0) return@setOnTouchListener false
                val dX = abs(event.x - mX)
                val dy = abs(event.y - mY)
                when {
                    // Movement must pass 50 pixels on one axis and exceed the other before an axis
                    // is picked. For example, dX 60 and dy 20 picks horizontal and keeps the
                    // parent blocked, while dy 60 and dX 20 lets the parent scroll.
                    dX > 50 && dX > dy -> {
                        step = 1
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    dy > 50 && dy > dX -> {
                        step = 2
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Resets the captured state so the next gesture starts undecided.
                parent.requestDisallowInterceptTouchEvent(false)
                mX = 0f
                mY = 0f
                step = 0
                false
            }
            else -> false
        }
    }
}


//菜单参考文献
fun TextView.buildReferenceMenu(preTitle:String? = null){
    // Builds three numbered reference lines separated by newlines and replaces the view's text
    // with them.
    val sb = StringBuilder()
    val tip1  = "[1]" + forString(R.string.risk_control_goal_reference) + forString(R.string.main_bp_reference_tip1)
    sb.append(tip1)
    sb.append('\n')
    val tip2 = "[2]" + forString(R.string.health_food_sport_reference) + forString(R.string.main_lifestyle_reference_tip1)
    val tip3 = "[3]" + forString(R.string.main_lifestyle_reference_tip2)
    sb.append(tip2).append('\n').append(tip3)
    text = sb.toString()
}

fun <K, V> jsonObjectOf(vararg pairs: Pair<K, V>) = JSONObject().apply {
    for (test in pairs) {
        // Pairs with a null value are skipped. Keys are cast to String, so a key of another type
        // throws ClassCastException.
        if (test.second != null) {
            put(test.first as String, test.second)
        }
    }
}
fun <K, V> jsonObjectStringOf(vararg pairs: Pair<K, V>) = jsonObjectOf(*pairs).toString()
/** 
 *  根据用户传入的生日计算年龄
 *  @param birthday “yyyy-MM-dd”的日期格式
 *  @return  结果
*/
fun getAge(birthday: String?): Int {
    var age = 18
    // Returns 18 for a null or empty birthday, or when parsing yields null.
    if (birthday.isNullOrEmpty()) return age
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday) ?: return age
    val current = Calendar.getInstance()
    val currentYear = current.get(Calendar.YEAR)
    val currentMonth = current.get(Calendar.MONTH)
    val currentDay = current.get(Calendar.DAY_OF_MONTH)


    val birth = Calendar.getInstance()
    birth.time = formatter
    val birthYear = birth.get(Calendar.YEAR)
    val birthMonth = birth.get(Calendar.MONTH)
    val birthDay = birth.get(Calendar.DAY_OF_MONTH)
    age = currentYear - birthYear
    // One year is taken off while this year's birthday is still ahead. A birthday on month 5 day
    // 10, checked on month 5 day 9, turns a 24-year difference into 23.
    if ((currentMonth < birthMonth) || (currentMonth == birthMonth && currentDay < birthDay)) {
        age -= 1
    }
    return age
}

inline fun <reified T> String.fromJson(): T? {
    return try {
        // The reified anonymous TypeToken keeps generic arguments such as List<Foo>, which a plain
        // class literal would lose.
        val type = object : TypeToken<T>() {}.type
        Gson().fromJson(this,type)
    }catch (e: Exception){
        LogKit.e("fromJson解析失败",e)
        // Any parsing exception is logged and turned into null.
        null
    }
}

fun getRandomHexString(size: Int): String{
    // Draws each character from the 16 lowercase hex digits. A size of 0 or less gives an empty
    // string.
    val allowedChars = ('a'..'f') + ('0'..'9')
    return (1..size)
            .map { allowedChars.random() }
            .joinToString("")
}

inline fun<reified T:CommonDialogFragment> showDialogFragment(fragmentManager: FragmentManager, tag:String? = null, initDialog:T.() -> Unit = { CommonKitShowDialogFragmentClosure(this) }){
    // When a tag is given and a fragment with that tag already exists, nothing is shown. With a
    // null tag there is no duplicate check.
    if (tag != null&& fragmentManager.findFragmentByTag(tag) != null){
        return
    }
    // T must have a no-argument constructor, since it is created by reflection.
    val dialog = (T::class.java.getDeclaredConstructor().newInstance()).apply {
        // The style is set before initDialog runs, so the init block can still change it.
        this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        this.initDialog()
    }
    dialog.show(fragmentManager, tag)
}

/**
 * Maps true to 1 and false to 0.
 */
fun Boolean.getInt() = if (this) 1 else 0
