/*
 * Pairs each BP grade with a numeric grade code and the string and color resources used to display
 * it; UNKNOWN is the fallback grade.
 */
package com.zenvolix.xintai.entity

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.zenvolix.xintai.R

enum class EnumBPRaging(
    val gradeCode: Int,
    @StringRes val labelRes:Int,
    @ColorRes val colorRes:Int
) {
    LOW(10001, R.string.raging_bp_low,R.color.label_5),
    GOOD(10002, R.string.raging_bp_good, R.color.label_normal),
    NORMAL(10003, R.string.raging_bp_normal, R.color.label_normal),
    NORMAL_HIGH(10004, R.string.raging_bp_normal_high, R.color.label_normal),
    HIGH_LEVEL1(10005, R.string.raging_bp_high_level1, R.color.label_4),
    HIGH_LEVEL2(10006, R.string.raging_bp_high_level2, R.color.label_warning),
    HIGH_LEVEL3(10007, R.string.raging_bp_high_level3, R.color.label_error),
    UNKNOWN(-1, R.string.uncertainty, R.color.text_1);
}
