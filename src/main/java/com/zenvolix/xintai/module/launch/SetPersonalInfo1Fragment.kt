/*
 * Collects the user's gender and birthday during setup and submits both through the host
 * SetPersonalInfoActivity. initialize builds an inline date wheel whose selection callback
 * performs the upload, and the "next" click only fires that callback through returnData once a
 * gender is chosen. A successful update moves on to SetPersonalInfo2Fragment. doExtra then presets
 * the wheel from the stored user, so it depends on mTpv having been built first.
 */
package com.zenvolix.xintai.module.launch

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.interceptParentEvent
import com.contrarywind.view.WheelView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit

import java.util.Calendar
import java.util.Date

class SetPersonalInfo1Fragment : CommonFragment() {
    /**
     * Built in initCalendarWheel; reading it before initialize has run throws because it is
     * lateinit.
     */
    private lateinit var mTpv: TimePickerView
    /**
     * 1 means male and 0 means female, as set by changeGender; the starting value 2 marks "not
     * chosen yet" and blocks submission.
     */
    private var gender: Int = 2
    /**
     * The cast throws if this fragment is hosted by any other activity.
     */
    private val setPersonalInfoActivity: SetPersonalInfoActivity by lazy {
        supportActivity as SetPersonalInfoActivity
    }

    override fun initialize() {
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
            .setExpandedTitleMarginStart(UIKit.dp2px(supportActivity, 30))

        requireView().findViewById<MaterialToolbar>(R.id.toolbar)
            .title = getString(R.string.complete_information)

        // Runs once for each returnData call, receiving the wheel's current date; the birthday is
        // sent as text such as "1980-02-01".
        initCalendarWheel {
            runTask(lifecycleScope) {

                val result = setPersonalInfoActivity.updatePersonalInfo(
                    hashMapOf(
                        "sex" to gender,
                        "birthday" to TimeKit.toPatternString(it, "yyyy-MM-dd")
                    )
                )

                // On a false result the user stays on this page.
                if (result) {

                    start(SetPersonalInfo2Fragment())

                }
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener {
                (CommonApp.obtain() as App).onSignOut()
            }

        requireView().findViewById<TextView>(R.id.oneStepLeft)
            .setOnClickListener {
                // Any value other than 0 or 1, including the initial 2, counts as unselected.
                if (gender != 0 && gender != 1) {
                    ToastKit.show(R.string.please_choose_your_gender)
                } else {
                    // Makes the picker report its current selection to the callback given in
                    // initCalendarWheel, which starts the upload.
                    mTpv.returnData()
                }
            }

        requireView().findViewById<LinearLayout>(R.id.maleLayout)
            .setOnClickListener {
                changeGender(true)
            }

        requireView().findViewById<LinearLayout>(R.id.femaleLayout)
            .setOnClickListener {
                changeGender(false)
            }

    }

    override fun doExtra() {

        UserConfigMMKV.user?.run {
            val calendar = Calendar.getInstance()
            if (birthday != null) {
                // Assumes the stored birthday uses the same yyyy-MM-dd pattern used when
                // submitting it.
                calendar.timeInMillis = changeTimeToStamp(birthday!!, "yyyy-MM-dd")
            } else {
                // Calendar months are zero-based, so this presets 1 February 1980.
                calendar.set(1980, 1, 1)
            }
            mTpv.setDate(calendar)
        }

    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_personal_info_1
    }

    /**
     * true 男 false 女
     */
    private fun changeGender(isMan: Boolean) {
        // Highlights the chosen option at full opacity and dims the other to half opacity.
        if (isMan) {
            gender = 1

            requireView().findViewById<ImageView>(R.id.maleImage).run {
                setBackgroundResource(R.drawable.theme_active_r20_w2)
                alpha = 1F
            }

            requireView().findViewById<ImageView>(R.id.femaleImage).run {
                setBackgroundResource(R.drawable.no_focus_disable_r20_w2)
                alpha = .5F
            }


        } else {
            gender = 0

            requireView().findViewById<ImageView>(R.id.femaleImage).run {
                setBackgroundResource(R.drawable.theme_active_r20_w2)
                alpha = 1F
            }

            requireView().findViewById<ImageView>(R.id.maleImage).run {
                setBackgroundResource(R.drawable.no_focus_disable_r20_w2)
                alpha = .5F
            }
        }

        // If the content cannot scroll further down, the scroll and collapse below are skipped.
        if (!requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)
                .canScrollVertically(1)
        ) return

        requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
            .setExpanded(false)

        requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)
            .smoothScrollTo(0, requireView().findViewById<TextView>(R.id.oneStepLeft).bottom)

    }

    private fun initCalendarWheel(onSelectedDate: (Date) -> Unit) {

        //自定义布局中的事件以及选择属性样式设置

        //startDate 的时间要早于 endDate
        val startDate = Calendar.getInstance()
        // Indexed assignment calls set(year, month, date), giving 1 January 1900, zero-based
        // month; with endDate as now, future birthdays cannot be picked.
        startDate[1900, 0] = 1

        val endDate = Calendar.getInstance()

        // The library invokes this lambda when returnData is called, not on each wheel scroll.
        mTpv = TimePickerBuilder(context) { date: Date, _: View? ->
            onSelectedDate(date)
        }
            .setLayoutRes(R.layout.view_picker_view_2) { v: View ->
                (v.findViewById<View>(R.id.timepicker) as LinearLayout)
                    .run {
                        // Applies interceptParentEvent to each wheel column in the custom layout.
                        for (i in 0 until childCount) {
                            val child = getChildAt(i)
                            child.interceptParentEvent()
                        }
                    }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setContentTextSize(20)
            .setTitleSize(15)
            .setSubCalSize(15)
            .isCenterLabel(false)
            .setDate(endDate)
            .isDialog(false)
            .setRangDate(startDate, endDate)
            .setOutSideCancelable(false)
            .setDecorView(requireView().findViewById(R.id.datePickerLayout))
            .setOutSideColor(forColor(R.color.transparent))
            .setBgColor(forColor(R.color.transparent))
            .setDividerType(WheelView.DividerType.FILL)
            .build()
        // Because isDialog is false and the decor view is datePickerLayout, the wheel is shown
        // inline in this page without animation.
        mTpv.show(false)
        mTpv.setKeyBackCancelable(false) //系统 Back 键监听
        // The empty listener consumes taps on the container so they do not reach the views behind
        // it.
        mTpv.dialogContainerLayout
            .setOnClickListener { //dialog 容器事件点击会被父容器拦截处理，防止点击 dialog 外部事件被响应
            }
    }

}
