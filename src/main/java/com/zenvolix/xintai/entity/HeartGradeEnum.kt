package com.zenvolix.xintai.entity

import androidx.annotation.StringRes
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp

/**
 * ECG result grades. The main grades carry the result codes of EnumHeartRaging; the graded
 * sub-results of a family follow its code (681xx atrial, 682xx ventricular), so a family reads as
 * the range from its first to its last code. name is the key of the statistics answers' resultMap.
 */
enum class HeartGradeEnum(val gradeCode: Int, @StringRes private val nameRes: Int) {
    NOISE(EnumHeartRaging.NOISE.gradeCode, R.string.ecg_noise),
    NORMAL(EnumHeartRaging.NORMAL.gradeCode, R.string.abnormal_unseen),
    HIGH_RATE(EnumHeartRaging.TOO_FAST.gradeCode, R.string.high_hr),
    LOW_RATE(EnumHeartRaging.TOO_LOW.gradeCode, R.string.low_hr),
    UNCERTAINTY(EnumHeartRaging.UNKNOWN.gradeCode, R.string.uncertainty),
    SINUS_RHYTHM(EnumHeartRaging.SINUS_RHYTHM.gradeCode, R.string.sinus_rhythm),
    ARRHYTHMIA(EnumHeartRaging.ARRHYTHMIA.gradeCode, R.string.arrhythmia),
    SUPRAVENTRICULAR_PREMATURE_BEATS(EnumHeartRaging.SUPRAVENTRICULAR_PREMATURE_BEATS.gradeCode, R.string.supraventricular_premature_beats),
    PREMATURE_BEATS_HIGH(68001, R.string.pre_beat),
    PREMATURE_BEATS_MED(68002, R.string.pre_beat),
    PREMATURE_BEATS_LOW(68003, R.string.pre_beat),
    ATRIAL_PREMATURE_BEATS(EnumHeartRaging.ATRIAL_PREMATURE_BEATS.gradeCode, R.string.atrial_premature_beats),
    ATRIAL_PREMATURE_BEATS_LOW(68103, R.string.atrial_premature_beats),
    VENTRICULAR_PREMATURE_BEATS(EnumHeartRaging.VENTRICULAR_PREMATURE_BEATS.gradeCode, R.string.ventricular_premature_beats),
    VENTRICULAR_PREMATURE_BEATS_HIGH(68201, R.string.ventricular_premature_beats),
    VENTRICULAR_PREMATURE_BEATS_LOW(EnumHeartRaging.SUSPECTED_VENTRICULAR_PREMATURE_BEATS.gradeCode, R.string.suspected_premature_beat),
    AF(EnumHeartRaging.AF.gradeCode, R.string.af),
    AF_SUSPECT(EnumHeartRaging.SUSPECTED_AF.gradeCode, R.string.suspected_atrial_fibrillation),
    AF_HIGH(69002, R.string.af),
    IRREGULAR(EnumHeartRaging.IRREGULAR.gradeCode, R.string.irregular_heart_rate);

    val gradeName: String get() = CommonApp.obtain<CommonApp>().getString(nameRes)
}
