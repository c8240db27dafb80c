/*
 * Turns raw numeric cardiovascular risk-factor ids into display entries, each pairing a fixed
 * string key with a localized name, a description and an icon. genRiskList keeps only ids 1
 * through 9 and maps each one to its entry, keeping the input order. Name and description text
 * comes from ResourceUtils at call time, so the entries follow whatever resources are loaded when
 * the list is built.
 */
package com.zenvolix.xintai.entity

import app.res.DrawableRes
import app.res.StringResIds
import com.zenvolix.xintai.tools.ResourceUtils

/**
 * 心血管风险因素
 * */
data class CVDRiskFactor(
    val id: Int,
    val key: String,
    val factorName: String,
    val factorDesc: String,
    val iconRes: Int
) {
    companion object {
        // 转成entity
        fun genRiskList(rawList: List<Int>?): List<CVDRiskFactor>? {
            // A null input returns null rather than an empty list, so callers can tell a missing
            // list apart from one that held no valid ids.
            if (rawList == null) return null
            // Ids outside 1..9 are dropped without notice and duplicates are kept, so [3, 3, 12]
            // gives two blood-pressure entries and nothing for 12.
            val idList = rawList.filter { it in 1..9 }
            // If every id is out of range, the result is an empty list, not null.
            return idList.map {
                when (it) {
                    // Each branch stores the incoming id with a literal key; only the name and
                    // description go through ResourceUtils, while the icon is a DrawableRes
                    // constant.
                    1 -> CVDRiskFactor(
                        it,
                        "smoking",
                        ResourceUtils.getString(StringResIds.quit_smoking),
                        ResourceUtils.getString(StringResIds.quit_smoking_desc),
                        DrawableRes.ic_cvd_smoke
                    )
                    2 -> CVDRiskFactor(
                        it,
                        "cholesterol",
                        ResourceUtils.getString(StringResIds.control_cholesterol),
                        ResourceUtils.getString(StringResIds.cholesterol_desc),
                        DrawableRes.ic_cvd_cholesterol
                    )
                    3 -> CVDRiskFactor(
                        it,
                        "sbp",
                        ResourceUtils.getString(StringResIds.control_bp),
                        ResourceUtils.getString(StringResIds.control_bp_desc),
                        DrawableRes.ic_cvd_blood_pressure
                    )
                    4 -> CVDRiskFactor(
                        it,
                        "weight",
                        ResourceUtils.getString(StringResIds.control_weight),
                        ResourceUtils.getString(StringResIds.control_weight_desc),
                        DrawableRes.ic_cvd_weight
                    )
                    5 -> CVDRiskFactor(
                        it,
                        "affluence",
                        ResourceUtils.getString(StringResIds.enrich),
                        ResourceUtils.getString(StringResIds.enrich_desc),
                        DrawableRes.ic_cvd_money
                    )
                    6 -> CVDRiskFactor(
                        it,
                        "diabetic",
                        ResourceUtils.getString(StringResIds.cure_diabetes),
                        ResourceUtils.getString(StringResIds.cure_diabetes_desc),
                        DrawableRes.ic_cvd_diabetes
                    )
                    7 -> CVDRiskFactor(
                        it,
                        "chronicNephropathy",
                        ResourceUtils.getString(StringResIds.cure_kidney),
                        ResourceUtils.getString(StringResIds.cure_kidney_desc),
                        DrawableRes.ic_cvd_kidney
                    )
                    // After the filter, only id 9 can reach the else branch below, so it maps to
                    // the rheumatoid arthritis entry; any id later allowed above 9 would also fall
                    // into that branch.
                    8 -> CVDRiskFactor(
                        it,
                        "atrialFibrillation",
                        ResourceUtils.getString(StringResIds.cure_heart),
                        ResourceUtils.getString(StringResIds.cure_heart_desc),
                        DrawableRes.ic_cvd_heart
                    )
                    else -> CVDRiskFactor(
                        it,
                        "rheumatoidArthritis",
                        ResourceUtils.getString(StringResIds.cure_skeletal),
                        ResourceUtils.getString(StringResIds.cure_skeletal_desc),
                        DrawableRes.ic_cvd_skeletal
                    )

                }
            }
        }
    }
}
