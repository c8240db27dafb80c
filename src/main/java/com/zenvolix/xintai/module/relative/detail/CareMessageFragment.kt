/*
 * Lets the user choose a daily care time window for a family member and save it. initListeners
 * fetches the member's basic record and reads the stored start and end times as four-digit HHmm
 * strings into defaultStartDate and defaultEndDate. It then builds two inline wheel pickers seeded
 * from those calendars. Each picker writes its selection back into the same Calendar field, so the
 * commit click calls returnData on both before reading hours and minutes. A window of at least
 * three hours is posted to the server, and the screen then goes back.
 */
package com.zenvolix.xintai.module.relative.detail

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import com.zenvolix.xintai.entity.RelativeDetail
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ToastHelper2
import com.zenvolix.xintai.tools.color
import com.zenvolix.xintai.tools.hour
import com.zenvolix.xintai.tools.minute
import com.zenvolix.xintai.tools.setHourMinute
import com.zenvolix.xintai.tools.themeColor
import app.ui.binding.RelativeCareSettingBinding
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import com.zenvolix.xintai.R
import rxhttp.toAwait
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView

class CareMessageFragment : BaseBindingFragment<RelativeCareSettingBinding>() {
    private lateinit var startPicker: TimePickerView
    private lateinit var endPicker: TimePickerView
    /**
     * Family member id read from the "arg1" argument, or an empty string when it is missing; both
     * requests send it as is.
     */
    private val familyUserId by lazy { arguments?.getString("arg1").orEmpty() }

    /**
     * Only the hour and minute of these calendars are used; until a fetched time is applied they
     * hold the current time.
     */
    private var defaultStartDate = Calendar.getInstance()
    private var defaultEndDate = Calendar.getInstance()

    @OptIn(ExperimentalStdlibApi::class)
    override fun initListeners() {
        // The pickers are built only at the end of this block, so if anything before setupPickers
        // throws they stay uninitialized and the commit guard ignores clicks.
        lifecycleScope.execute({
            // The response data is read as a raw JSON string and parsed with Gson into
            // RelativeDetail; this cache mode falls back to a cached response when the network
            // request fails.
            val result = getRequest(
                "/family/getFmBasic",
                hashMapOf("mainUserId" to UserRepository.getUser()?.uid, "familyUserId" to familyUserId),
                false,
                false,
                rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
            ).toAwait(rxhttp.wrapper.param.wrapResultBodyDataParser<String>(typeOf<String>().javaType)).await()
            val detail = JsonUtils.gson.fromJson(result, RelativeDetail::class.java)
            // Missing times default to "1800" and "2100", meaning 18:00 to 21:00.
            val finalCareStartTime = detail.careStartTime ?: "1800"
            val finalCareEndTime = detail.careEndTime ?: "2100"
            // Stored times are applied only when both are exactly four characters and the end is
            // numerically later than the start; otherwise the calendars keep their current values.
            if (finalCareStartTime.length == 4 && finalCareEndTime.length == 4) {
                if ((finalCareEndTime.toIntOrNull() ?: 0) > (finalCareStartTime.toIntOrNull() ?: 0)) {
                    // Each string is chunked into two-digit pairs, so "0830" and "1715" give [8,
                    // 30, 17, 15] for the four values.
                    val (startHour, startMinute, endHour, endMinute) = listOf(finalCareStartTime, finalCareEndTime).map { it.chunked(2).map { i -> i.toInt() } }.flatten()
                    defaultStartDate.setHourMinute(startHour, startMinute, 0)
                    defaultEndDate.setHourMinute(endHour, endMinute, 0)
                }
            }
            setupPickers()
        }, null, { showLoadingRes(R.string.loading) }, { hideLoading() })
    }

    override fun initViews() {
        setTitleRes(R.string.auto_push_care_msg)
        requireActivity().window.setStatusBarColor(color(R.color.windowBg_1))
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RelativeCareSettingBinding = RelativeCareSettingBinding.inflate(inflater, container, false)


    @OptIn(ExperimentalStdlibApi::class)
    private fun updateCareTime(start: String, end: String) {
        // Without a logged-in user no request is made.
        val user = UserRepository.getUser() ?: return
        lifecycleScope.execute({
            val params = HashMap<String, Any?>()
            params["mainUserId"] = user.uid
            params["familyUserId"] = familyUserId
            // This screen always sends careSwitch as 1.
            params["careSwitch"] = 1
            params["careStartTime"] = start
            params["careEndTime"] = end
            postRequest(
                "/family/updateFmRelation",
                params,
                false,
                false,
                rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
            ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            // Reached only when the update request completes without throwing.
            backDispatcher.onBackPressed()
        }, null, { showLoadingRes(R.string.operating) }, { hideLoading() })
    }


    private fun setupPickers() {
        // The callback copies the selected time into defaultStartDate, and the type array shows
        // only the hour and minute wheels. The picker is embedded in startPickerLayout instead of
        // opening as a dialog.
        startPicker = TimePickerBuilder(context) { date, v -> defaultStartDate.timeInMillis = date.time }.setLayoutRes(R.layout.view_picker_view) { v -> }.setType(booleanArrayOf(false, false, false, true, true, false))
            .setLabel("", "", "", "", "", "")
            .setContentTextSize(20)
            .setTitleSize(15).setSubCalSize(15).isCenterLabel(false).setDecorView(binding.startPickerLayout).isDialog(false)
            .setDividerColor(requireContext().themeColor(R.attr.divider_1)).setOutSideColor(color(R.color.transparent)).setTextColorCenter(requireContext().themeColor(R.attr.text_1)).setTextColorOut(color(R.color.windowBg_2)).setOutSideCancelable(false)
            .setGravity(Gravity.CENTER).apply { setDate(defaultStartDate) }.build()
        startPicker.show(false)
        // The empty listener makes the container consume taps, and together with the disabled
        // outside and back cancel the picker stays on screen.
        startPicker.dialogContainerLayout.setOnClickListener { }
        startPicker.setKeyBackCancelable(false)

        // Same setup as the start picker, but it writes into defaultEndDate and is embedded in
        // endPickerLayout.
        endPicker = TimePickerBuilder(context) { date, v -> defaultEndDate.timeInMillis = date.time }.setLayoutRes(R.layout.view_picker_view) { v -> }.setType(booleanArrayOf(false, false, false, true, true, false))
            .setLabel("", "", "", "", "", "")
            .setContentTextSize(20)
            .setTitleSize(15).setSubCalSize(15).isCenterLabel(false).setDecorView(binding.endPickerLayout).isDialog(false)
            .setDividerColor(requireContext().themeColor(R.attr.divider_1)).setOutSideColor(color(R.color.transparent)).setTextColorCenter(requireContext().themeColor(R.attr.text_1)).setTextColorOut(color(R.color.windowBg_2)).setOutSideCancelable(false)
            .setGravity(Gravity.CENTER).apply { setDate(defaultEndDate) }.build()
        endPicker.show(false)
        endPicker.dialogContainerLayout.setOnClickListener { }
        endPicker.setKeyBackCancelable(false)
    }


    override fun initData() {
        binding.commit.setOnClickListener {
            // The pickers exist only after the fetch in initListeners finishes, so earlier clicks
            // do nothing.
            if (!::startPicker.isInitialized || !::endPicker.isInitialized) return@setOnClickListener
            // returnData fires each picker's select callback, which updates the two calendars read
            // below.
            startPicker.returnData()
            endPicker.returnData()
            val startHour = defaultStartDate.hour
            val startMinute = defaultStartDate.minute
            val endHour = defaultEndDate.hour
            val endMinute = defaultEndDate.minute
            // Minutes from start to end on the same day. For example, 18:00 to 21:00 gives 1260 -
            // 1080 = 180 and passes. 18:00 to 20:59 gives 179 and shows the toast, and a window
            // that crosses midnight comes out negative.
            val total = (endHour * 60 + endMinute) - (startHour * 60 + startMinute)
            if (total >= 60 * 3) {
                // Values are zero-padded to HHmm, so 9:05 becomes "0905", the same format parsed
                // on load.
                updateCareTime(
                    "${if (startHour < 10) "0$startHour" else "$startHour"}${if (startMinute < 10) "0$startMinute" else "$startMinute"}",
                    "${if (endHour < 10) "0$endHour" else "$endHour"}${if (endMinute < 10) "0$endMinute" else "$endMinute"}",
                )
            } else {
                ToastHelper2.show(R.string.should_not_less_than_three)
            }
        }
    }
}
