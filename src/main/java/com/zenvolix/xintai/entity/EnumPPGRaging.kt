/*
 * Maps each PPG heart-rhythm result to the numeric gradeCode it is identified by, plus the string,
 * text color and background drawable used to show it. Each entry holds the code and three Android
 * resource IDs, so code that holds a matched entry reads its label and styling straight from it.
 * Entries of equal severity share color and background, and only gradeCode and gradeName tell them
 * apart. Every gradeCode is unique.
 */
package com.zenvolix.xintai.entity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvolix.xintai.R

//心率
enum class EnumPPGRaging(
    val gradeCode: Int,
    @StringRes val gradeName: Int,
    @ColorRes val colorResId: Int,
    @DrawableRes val bgResId: Int
) {
    NOISE(59999, R.string.ecg_noise, R.color.gray, R.drawable.gradient_ppg_status_gray_bg),
    /**
     * Declaration order is not code order: UNCERTAINTY (62000) sits between NOISE (59999) and
     * NORMAL (60000), so ordinal cannot stand in for gradeCode.
     */
    UNCERTAINTY(62000,R.string.uncertainty, R.color.gray, R.drawable.gradient_ppg_status_gray_bg),
    /**
     * NORMAL and SINUS_RHYTHM share the green label color and background.
     */
    NORMAL(60000, R.string.normal, R.color.label_normal, R.drawable.gradient_ppg_status_green_bg),
    SINUS_RHYTHM(63000, R.string.sinus_rhythm, R.color.label_normal, R.drawable.gradient_ppg_status_green_bg),
    /**
     * HIGH_RATE and LOW_RATE differ only in the last digit of the code (61001 vs 61002) and in the
     * label.
     */
    HIGH_RATE(61001, R.string.high_hr, R.color.label_1, R.drawable.gradient_ppg_status_purple_bg),
    LOW_RATE(61002, R.string.low_hr,  R.color.label_1, R.drawable.gradient_ppg_status_purple_bg),
    ARRHYTHMIA(64000, R.string.arrhythmia, R.color.label_1, R.drawable.gradient_ppg_status_purple_bg),
    IRREGULAR(71001, R.string.irregular_heart_rate, R.color.label_1, R.drawable.gradient_ppg_status_purple_bg),//心律不齐
    /**
     * Codes 68000 to 68204 all use the warning color and orange background; the hundreds digit
     * separates general (680xx), atrial (681xx) and ventricular (682xx) entries.
     */
    SUPRAVENTRICULAR_PREMATURE_BEATS(68000, R.string.supraventricular_premature_beats, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//早博
    /**
     * Here risk falls as the code rises (HIGH 68001, MED 68002, LOW 68003), the same pattern as
     * the atrial and ventricular sets.
     */
    PREMATURE_BEATS_HIGH(68001, R.string.pb_high_risk, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//早博-高風險
    PREMATURE_BEATS_MED(68002, R.string.pb_mid_risk, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//早博-中風險
    PREMATURE_BEATS_LOW(68003, R.string.pb_low_risk, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//早博-低風險

    ATRIAL_PREMATURE_BEATS(68100, R.string.atrial_premature_beats, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//房性早博
    ATRIAL_PREMATURE_BEATS_HIGH(68101, R.string.atrial_premature_beats_high_risk, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//房性早博-高風險
    ATRIAL_PREMATURE_BEATS_MED(68102, R.string.atrial_premature_beats_mid_risk, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//房性早博-中風險
    ATRIAL_PREMATURE_BEATS_LOW(68103, R.string.atrial_premature_beats_low_risk, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//房性早博-低風險

    VENTRICULAR_PREMATURE_BEATS(68200, R.string.ventricular_premature_beats, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//室性早博
    VENTRICULAR_PREMATURE_BEATS_HIGH(68201, R.string.ventricular_premature_beats_high_risk, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//室性早博-高風險
    VENTRICULAR_PREMATURE_BEATS_MED(68202, R.string.ventricular_premature_beats_mid_risk, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//室性早博-中風險
    VENTRICULAR_PREMATURE_BEATS_LOW(68203, R.string.ventricular_premature_beats_low_risk, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//室性早博-低風險
    /**
     * The suspected case takes 68204, after the three risk levels.
     */
    VENTRICULAR_PREMATURE_BEATS_SUSPECT(68204, R.string.suspected_premature_beat, R.color.label_warning, R.drawable.gradient_ppg_status_orange_bg),//疑似室性早搏

    /**
     * All five AF entries use the error color and deep red background.
     */
    AF(69000, R.string.af, R.color.label_error, R.drawable.gradient_ppg_status_deep_red_bg),
    AF_SUSPECT(69001, R.string.suspected_atrial_fibrillation, R.color.label_error, R.drawable.gradient_ppg_status_deep_red_bg),
    /**
     * Unlike the premature-beat groups, AF risk rises with the code: LOW 69002, MED 69003, HIGH
     * 69004.
     */
    AF_LOW(69002, R.string.af_low_risk, R.color.label_error, R.drawable.gradient_ppg_status_deep_red_bg),//低風險房顫
    AF_MED(69003, R.string.af_mid_risk, R.color.label_error, R.drawable.gradient_ppg_status_deep_red_bg),//中風險房顫
    AF_HIGH(69004, R.string.af_high_risk, R.color.label_error, R.drawable.gradient_ppg_status_deep_red_bg)//高風險房顫
}
