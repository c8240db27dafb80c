/*
 * Renders a health portrait card with a title, a status, a two-part description and a tinted
 * button that opens WebViewActivity. The view starts in a no-data state in init.
 * loadHealthPortraitInfo then draws a cached HomeHealthPortrait for the current user if one can be
 * read, and redraws with the network result. refreshUI and showNoData write the same views,
 * including the description and the button tint, so each call fully replaces the previous state.
 * The load must be called from a coroutine because it suspends on both reads.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.text.scale
import app.res.ColorRes
import app.res.DrawableResources
import app.res.StringResIds
import app.ui.binding.HomeHealthPortraitBinding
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

class HomePortraitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: HomeHealthPortraitBinding =
        HomeHealthPortraitBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        showNoData()

        // homeHealthStatusPortrait is both the click target and the view whose background tint
        // follows the data.
        binding.homeHealthStatusPortrait.setOnClickListener {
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
                    if (data.recordTime > 0) {
                        append(" ")
                        append(DateUtils2.format(data.recordTime, "yyyy-MM-dd"))
                    }
                }
            }
            binding.title.setTextColor(data.getTextColor())

            // 更新背景资源
            binding.container.setBackgroundResource(data.getBgResId())

            // 更新状态文本
            binding.status.text = when (data.status) {
                1 -> context.getString(StringResIds.no_abnormal)
                // Status 2 joins items with "; ", so ["a","b"] becomes "a; b". A null list gives
                // blank status text, and so does an empty list.
                2 -> data.abnormalItems?.joinToString("; ")
                else -> context.getString(StringResIds.no_data)
            }
            binding.status.setTextColor(data.getTextColor())

            // 更新描述文本
            binding.description.text = SpannableStringBuilder().apply {
                // The first text is drawn bold at 1.1428572 times the base text size and ends with
                // a newline, so secondText always starts on its own line.
                scale(1.1428572f) {
                    bold {
                        append(data.firstText).append('\n')
                    }
                }
                color(context.getColor(ColorRes.text_4)) {
                    // A null secondText appends nothing, leaving only the headline line.
                    append(data.secondText ?: "")
                }
            }.let {
                // SpannedString copies the builder's text and spans into an immutable value before
                // it is assigned to the view.
                SpannedString(it)
            }

            // 更新按钮背景颜色
            binding.status.requestFocus()
            binding.homeHealthStatusPortrait.backgroundTintList =
                ColorStateList.valueOf(context.getColor(data.getBtnColorResId()))
    }


    private fun showNoData() {
        // 更新标题
        binding.title.setText(StringResIds.current_state)
        binding.title.setTextColor(context.getColor(ColorRes.text_1))
        binding.container.setBackgroundResource(DrawableResources.gradient_xt_health_card_status_none_bg)

        // 更新状态文本
        binding.status.setText(StringResIds.no_data)
        binding.status.setTextColor(context.getColor(ColorRes.text_1))

        // 更新描述文本
        binding.description.text = SpannableStringBuilder().apply {
            scale(1.1428572f) {
                bold {
                    // The placeholder keeps the headline styling but has no second colored part.
                    append("查看健康解读，科学改善身体状况").append('\n')
                }
            }
        }.let {
            SpannedString(it)
        }

        // 更新按钮背景颜色
        binding.status.requestFocus()
        binding.homeHealthStatusPortrait.backgroundTintList =
            ColorStateList.valueOf(context.getColor(ColorRes.text_1))
    }


    /** 先显示缓存的健康画像信息，再从服务端加载最新的
     *
     */
    suspend fun loadHealthPortraitInfo() {

        val param = HashMap<String, Any?>()
        param["uid"] = UserRepository.getCurrentUserId()

        // The same param map keys both the cache read and the request by uid. A failed cache read
        // yields null through tryAwait rather than throwing.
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


        // The request runs only after the cached result has been drawn, so when both are available
        // the view redraws twice.
        val newData =
             getRequest("/health-profile-analysis/home", param, enableCache = true)
                .toAwait(
                    wrapResultBodyDataParser<HomeHealthPortrait>(
                        typeOf<HomeHealthPortrait>().javaType
                    )
                ).tryAwait()

        newData?.let { healthPortrait ->
            refreshUI(healthPortrait)
        } ?: run {
            // When cached content is already shown, a failed request leaves it in place; the card
            // resets only when both results are null.
            if (cachedData == null) {
                showNoData()
            }
        }
    }



}
