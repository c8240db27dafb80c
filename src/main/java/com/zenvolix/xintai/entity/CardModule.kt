/*
 * Describes one home-screen card: its type key, labels, display order, visibility flag and an
 * optional CardData record. cardType selects a built-in background drawable, and hasData reports
 * whether a record is attached.
 */
package com.zenvolix.xintai.entity

import app.res.DrawableRes
import app.res.DrawableResources

data class CardModule(
    var uid: String,
    var cardBg: String? = null,
    var cardImg: String? = null,
    var cardType: String = "",
    var cardName: String = "",
    var cardSubName: String = "",
    var cardData: CardData? = null,
    var orderNum: Int = 0,
    var visible: Int = 1,
) {
    /**
     * Checks only that a record is attached; a CardData whose data string is null or unparseable
     * still counts.
     */
    fun hasData(): Boolean {
        return cardData != null;
    }

    /**
     * Matching is exact and case-sensitive. An empty or unknown cardType gets the heart-rate
     * background, the same as "Heart". Two entries come from DrawableResources rather than
     * DrawableRes.
     */
    fun getCardBgPic(): Int {
        return when (cardType) {
            "Stress" -> DrawableRes.xintai_img_home_stress_bg
            "Weight" -> DrawableRes.xintai_img_home_weight_def_bg
            "yzSportSingle" -> DrawableRes.xintai_img_home_sport_def_bg
            "BloodPressure" -> DrawableRes.xintai_img_home_bp_def_bg
            "VitalCapacity" -> DrawableResources.xintai_img_home_vital_capacity_empty_bg
            "GripStrength" -> DrawableResources.xintai_img_home_grip_strength_empty_bg
            "BloodLipids" -> DrawableRes.xintai_img_home_bf_def_bg
            "SpO2" -> DrawableRes.xintai_img_home_spo2h_def_bg
            "Step" -> DrawableRes.xintai_img_home_step_def_bg
            "Heart" -> DrawableRes.xintai_img_home_hr_def_bg
            "Sleep" -> DrawableRes.xintai_img_home_sleep_def_bg
            "BloodSugar" -> DrawableRes.xintai_img_home_bs_def_bg
            "Temperature" -> DrawableRes.xintai_img_home_temp_def_bg
            else -> DrawableRes.xintai_img_home_hr_def_bg
        }
    }
}
