/*
 * Pairs each BS grade with a numeric grade code and the string and color resources used to display
 * it, with UNKNOWN carrying -1.
 */
package com.zenvolix.xintai.entity

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.zenvolix.xintai.R

enum class EnumBSRaging(
    val gradeCode: Int,
    @StringRes val labelRes:Int,
    @ColorRes val colorRes:Int) {
    LOW(50001, R.string.raging_bs_low,R.color.label_4),
    NORMAL(50002, R.string.raging_bs_normal, R.color.label_normal),
    HIGH_LITTLE(50003, R.string.raging_bs_high_little, R.color.label_4),
    /**
     * From HIGH_MIDDLE on, codes use the 51xxx block instead of 50xxx, so a range check on codes
     * has to allow for both blocks.
     */
    HIGH_MIDDLE(51004, R.string.raging_bs_high_mid, R.color.label_warning),
    HIGH_HIGH(51005, R.string.raging_bs_high_high, R.color.label_error),
    HIGH_EXTREME(51006, R.string.raging_bs_high_extreme, R.color.label_10),
    UNKNOWN(-1, R.string.uncertainty, R.color.text_1);
}
