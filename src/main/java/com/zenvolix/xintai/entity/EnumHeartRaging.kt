/*
 * Pairs each heart-rhythm result with a numeric grade code and the string and color resources used
 * to display it. Codes rise through the list from 59999 to 71001. Unlike the other grade enums,
 * UNKNOWN here has a positive code inside that sequence, not -1.
 */
package com.zenvolix.xintai.entity

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.zenvolix.xintai.R

enum class EnumHeartRaging(
    val gradeCode: Int,
    @StringRes val labelRes: Int,
    @ColorRes val colorRes: Int
) {
    NOISE(59999, R.string.ecg_noise, R.color.divider_1),
    NORMAL(60000, R.string.rhythm_normal, R.color.label_normal),
    TOO_FAST(61001, R.string.tachycardia, R.color.label_1),
    TOO_LOW(61002, R.string.bradycardia, R.color.label_1),
    UNKNOWN(62000, R.string.uncertainty, R.color.label_1),
    SINUS_RHYTHM(63000, R.string.sinus_rhythm, R.color.label_normal),
    ARRHYTHMIA(64000, R.string.arrhythmia, R.color.label_1),
    /**
     * The premature-beat kinds share the 68xxx block and the warning color; the suspected variant,
     * 68204, sits just above its base code, 68200.
     */
    SUPRAVENTRICULAR_PREMATURE_BEATS(68000, R.string.supraventricular_premature_beats, R.color.label_warning),
    ATRIAL_PREMATURE_BEATS(68100, R.string.atrial_premature_beats, R.color.label_warning),
    VENTRICULAR_PREMATURE_BEATS(68200, R.string.ventricular_premature_beats, R.color.label_warning),
    SUSPECTED_VENTRICULAR_PREMATURE_BEATS(68204, R.string.suspected_premature_beat, R.color.label_warning),
    AF(69000, R.string.af,R.color.label_error),
    /**
     * The suspected form sits one above AF's 69000 and shares its error color.
     */
    SUSPECTED_AF(69001, R.string.suspected_atrial_fibrillation,R.color.label_error),
    IRREGULAR(71001, R.string.irregular_heart_rate,R.color.label_1)
}
