/*
 * Runs the first user setup step: choosing a gender from two tappable layouts and a birthday on a
 * date wheel embedded in the page. initViews builds and shows the wheel. The next-step button
 * calls returnData on it, which fires the picker's select listener and so reaches submitBirthday
 * with the chosen date. Submission resolves a nickname, posts gender and birthday, and on success
 * moves on to BodyInfoFragment.
 */
package com.zenvolix.xintai.module.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.res.ColorRes
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import app.support.BaseBindingFragment
import app.ui.binding.UserInit1Binding
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.contrarywind.view.WheelView
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import java.util.Date
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 用户初始化第一步：性别与生日选择。
 */
class UserInitFragment : BaseBindingFragment<UserInit1Binding>() {

    /**
     * Assigned by showTimePicker from initViews. The next-step click handler reads it, so that
     * handler needs initViews to have run first.
     */
    private lateinit var mTpv: TimePickerView
    /**
     * -1 means no gender is chosen yet. The male layout sets 1 and the female layout sets 0, and
     * the value is sent as sex.
     */
    private var gender = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserInit1Binding {
        return UserInit1Binding.inflate(inflater, container, false)
    }

    override fun initData() {
        requireBinding().maleLayout.setOnClickListener {
            requireBinding().maleImage.setBackgroundResource(DrawableResources.shape_round_stroke_select_r10)
            requireBinding().femaleImage.setBackgroundResource(DrawableResources.shape_round_stroke_rect_r10)
            gender = 1
        }
        requireBinding().femaleLayout.setOnClickListener {
            requireBinding().femaleImage.setBackgroundResource(DrawableResources.shape_round_stroke_select_r10)
            requireBinding().maleImage.setBackgroundResource(DrawableResources.shape_round_stroke_rect_r10)
            gender = 0
        }
        requireBinding().oneStepLeft.setOnClickListener {
            // Only 0 or 1 passes, so the birthday is not submitted until a gender has been tapped.
            if (gender in 0..1) {
                mTpv.returnData()
            } else {
                ToastHelper.showErrorRes(StringResIds.please_choose_your_gender)
            }
        }
    }

    override fun initViews() {
        showTimePicker { date ->
            submitBirthday(date)
        }
    }

    private fun showTimePicker(callback: (Date) -> Unit) {
        val selectedDate = Calendar.getInstance()
        // Calendar months are zero-based, so this is 1 January 1900, the earliest date that can be
        // selected.
        val startDate = Calendar.getInstance().apply { set(1900, 0, 1) }

        // The wheel shows only year, month and day, with empty unit labels. Its range runs from
        // startDate to the current moment, which keeps future dates out and is also the initial
        // selection.
        mTpv = TimePickerBuilder(context) { date, _ ->
            callback(date)
        }
            .setLayoutRes(LayoutIds.view_picker_view_2) { v -> setupPickerLayout(v) }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setContentTextSize(20)
            .setTitleSize(15)
            .setSubCalSize(15)
            .isCenterLabel(false)
            .setDate(selectedDate)
            .isDialog(false)
            .setRangDate(startDate, selectedDate)
            .setOutSideCancelable(false)
            .setDecorView(requireBinding().datePickerLayout)
            .setOutSideColor(ResourceUtils.getColor(ColorRes.transparent))
            .setBgColor(ResourceUtils.getColor(ColorRes.transparent))
            .setDividerType(WheelView.DividerType.FILL)
            .build()

        // The picker is placed inside datePickerLayout instead of a dialog. Neither an outside tap
        // nor the back key dismisses it, so it stays on screen for the whole step.
        mTpv.show(false)
        mTpv.setKeyBackCancelable(false)
        mTpv.dialogContainerLayout.setOnClickListener { onPickerClick(it) }
    }

    private fun setupPickerLayout(v: View) {
        // Applies the shared view configuration to each wheel inside the custom layout's
        // timepicker container.
        val container = v.findViewById<LinearLayout>(ViewIds.timepicker)
        for (i in 0 until container.childCount) {
            ResourceUtils.configureView(container.getChildAt(i))
        }
    }

    private fun onPickerClick(clickedView: View) {
        // Consumes clicks on the picker container
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun submitBirthday(date: Date) {
        execute(lifecycleScope, {
            val nickName = resolveNickName()

            // familyUserId and mainUserId both take the current uid, and the resolved nickname
            // fills both nickName and userName. A birthday goes out in the form 1990-03-05.
            val params = HashMap<String, Any?>().apply {
                put("familyUserId", UserRepository.getUser()?.uid)
                put("mainUserId", UserRepository.getUser()?.uid)
                put("nickName", nickName)
                put("userName", nickName)
                put("sex", gender)
                put("birthday", DateUtils2.format(date, "yyyy-MM-dd"))
            }

            postRequest(
                "/family/updateFmBasic",
                params,
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

            // Reached only if the post returned without throwing.
            ActivityNavigator.navigate(this@UserInitFragment, BodyInfoFragment::class.java)
        }, null, {
            showLoadingRes(StringResIds.operating)
        }, {
            hideLoading()
        })
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun resolveNickName(): String {
        // A stored non-empty nickname is used as is, and no request is made.
        val existingNick = UserRepository.getUser()?.nickName
        if (!existingNick.isNullOrEmpty()) {
            return existingNick
        }

        // The random-name GET is sent without the authorization header. tryAwait yields null
        // instead of throwing when it fails.
        val apiRandom = getRequest("/user/login/getNameRandom", HashMap())
            .removeAllHeader("authorization")
            .toAwait(wrapResultBodyDataParser<String>(typeOf<String>().javaType))
            .tryAwait()

        // Falls back to the stored phone number, then to a fixed string when neither exists.
        return apiRandom ?: UserRepository.getUser()?.phone ?: "ysyAx1410"
    }
}
