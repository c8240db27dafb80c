/*
 * Describes a health portrait record and maps its status code to display resources. Each getter
 * switches on status in the same way: 1 picks the normal look, 2 the warning look, and any other
 * value, such as 0 or an unknown code, falls back to a neutral look.
 */
package com.zenvolix.xintai.entity

import app.res.ColorRes
import com.zenvolix.xintai.R
import app.res.DrawableResources
import com.zenvolix.xintai.tools.ResourceUtils

data class HomeHealthPortrait(
    val recordTime: Long,
    val status: Int,
    // 异常项目
    val abnormalItems: List<String>?,
    // 第一行
    val firstText: String?,
    // 第二行、第三行、、、
    val secondText: String?
) {

    /**
     * Card background drawable; a status of 3 still gets the none background.
     */
    fun getBgResId(): Int {
        return when (status) {
            1 -> DrawableResources.gradient_xt_health_card_status_normal_bg
            2 -> DrawableResources.gradient_xt_health_card_status_warning_2_bg
            else -> DrawableResources.gradient_xt_health_card_status_none_bg
        }
    }

    /**
     * Second set of card backgrounds, picked by the same status rule.
     */
    fun getBgResV2Id(): Int {
        return when (status) {
            1 -> DrawableResources.bg_health_portrait_normal
            2 -> DrawableResources.bg_health_portrait_warn2
            else -> DrawableResources.bg_health_portrait_none
        }
    }


    /**
     * The button's background by the same rule: 1 normal, 2 warning, else the gray one.
     */
    fun getBtnBgResId(): Int {
        return when (status) {
            1 -> R.drawable.shape_normal_label
            2 -> R.drawable.shape_warning_label
            else -> R.drawable.shape_round_gray_bg
        }
    }

    /**
     * Returns a color resource id, not a resolved color, unlike getTextColor.
     */
    fun getBtnColorResId(): Int {
        return when (status) {
            1 -> ColorRes.deep_green
            2 -> ColorRes.label_high
            else -> ColorRes.windowBg_1_rev
        }
    }

    /**
     * Resolves the color through ResourceUtils, so callers get the color value itself rather than
     * an id.
     */
    fun getTextColor() = when (status) {
        1 -> ResourceUtils.getColor(ColorRes.label_normal)
        2 -> ResourceUtils.getColor(ColorRes.label_error)
        else -> ResourceUtils.getColor(ColorRes.text_1)
    }

}
