/*
 * Holds one tongue report: two mutable, nullable image URLs, plus read-only score, physique and
 * syndrome text, advices, features, goods and detection matches.
 */
package com.zenvolix.xintai.entity

data class TongueReport(
    var imgUrl: String?,
    var imgUrl2: String?,
    val advices: Advices,
    val features: List<Feature>,
    val goods: List<Good>,
    val physique_analysis: String,
    val physique_name: String,
    val risk_warning: String,
    val score: Double,
    val syndrome_introduction: String,
    val syndrome_name: String,
    val syndrome_uuid: String,
    val tf_detect_matches: TfDetectMatches,
    val typical_symptom: String
)
