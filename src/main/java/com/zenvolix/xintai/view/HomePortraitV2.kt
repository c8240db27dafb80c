/*
 * Shows a health portrait card: it inflates its layout, starts in a no-data state and opens
 * WebViewActivity when the check button is tapped. loadHealthPortraitInfo, a suspend function,
 * first reads a cached HomeHealthPortrait for the current user and draws it with refreshUI. It
 * then requests the same endpoint from the network and draws that result over the cached one.
 * refreshUI and showNoData set the same four things (title, container background, status text and
 * button tint), so either one fully replaces what the other drew.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.res.ColorRes
import app.res.DrawableResources
import app.res.StringResIds
import app.ui.binding.HealthPortraitBinding
import com.zenvolix.xintai.entity.HomeHealthPortrait
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.getCacheOnly
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.webx.WebViewActivity
import rxhttp.wrapper.param.wrapResultBodyDataParser
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.jvm.javaType

class HomePortraitV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view. It is
     * declared above init because property initializers and init blocks run in source order, and
     * init needs the binding.
     */
    val binding: HealthPortraitBinding =
        HealthPortraitBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        showNoData()

        binding.toCheck.setOnClickListener {
            WebViewActivity.start(context)
        }
    }


    /**
     * 根据健康画像数据刷新界面
     */
    private fun refreshUI(data: HomeHealthPortrait) {
        // 更新标题
        binding.title.text = context.getString(StringResIds.current_state).let {
            buildString {
                append(it)
                // A recordTime of zero or less leaves the title as the bare current_state string;
                // a positive one adds a space and the date in yyyy-MM-dd form.
                if (data.recordTime > 0) {
                    append(" ")
                    append(DateUtils2.format(data.recordTime, "yyyy-MM-dd"))
                }
            }
        }
        binding.title.setTextColor(data.getTextColor())

        // 更新背景资源
        binding.container.setBackgroundResource(data.getBgResV2Id())

        // 更新状态文本
        binding.status.text = when (data.status) {
            // Status 1 shows a fixed string; any status other than 1 or 2, such as 0 or a negative
            // value, falls through to the no_data text.
            1 -> context.getString(StringResIds.no_abnormal)
            // For status 2 the items are joined with "; ", e.g. ["a","b","c"] gives "a; b; c". A
            // null list leaves the status blank, and an empty list gives an empty status.
            2 -> data.abnormalItems?.joinToString("; ")
            else -> context.getString(StringResIds.no_data)
        }
        binding.status.setTextColor(data.getTextColor())

        // 更新按钮背景颜色
        binding.toCheck.backgroundTintList =
            ColorStateList.valueOf(context.getColor(data.getBtnColorResId()))
    }


    private fun showNoData() {
        binding.title.setText(StringResIds.current_state)
        binding.title.setTextColor(context.getColor(ColorRes.text_1))
        binding.container.setBackgroundResource(DrawableResources.bg_health_portrait_none)

        binding.status.setText(StringResIds.no_data)
        binding.status.setTextColor(context.getColor(ColorRes.text_1))

        binding.toCheck.backgroundTintList =
            ColorStateList.valueOf(context.getColor(ColorRes.text_1))
    }


    /** 先显示缓存的健康画像信息，再从服务端加载最新的
     *
     */
    suspend fun loadHealthPortraitInfo() {

        val param = HashMap<String, Any?>()
        param["uid"] = UserRepository.getCurrentUserId()

        // tryAwait yields null instead of throwing when this read fails, so with no usable cache
        // the first redraw is skipped.
        var cachedData =
            getCacheOnly("/health-profile-analysis/home", param).toAwait(
                wrapResultBodyDataParser<HomeHealthPortrait>(
                    typeOf<HomeHealthPortrait>().javaType
                )
            ).tryAwait()

        // 显示缓存数据
        cachedData?.let { healthPortrait ->
            refreshUI(healthPortrait)
        }


        val newData =
            getRequest("/health-profile-analysis/home", param, enableCache = true)
                .toAwait(
                    wrapResultBodyDataParser<HomeHealthPortrait>(
                        typeOf<HomeHealthPortrait>().javaType
                    )
                ).tryAwait()

        // showNoData runs only when both reads gave null; if the cache was drawn and the request
        // then fails, the cached content stays on screen.
        newData?.let { healthPortrait ->
            refreshUI(healthPortrait)
        } ?: run {
            if (cachedData == null) {
                showNoData()
            }
        }
    }



}
