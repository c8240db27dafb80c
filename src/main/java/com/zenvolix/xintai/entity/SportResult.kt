/*
 * Carries six nullable strings: fact and target intensity grades, each with a matching Name field,
 * plus the result and its advice text.
 */
package com.zenvolix.xintai.entity

data class SportResult(
    var factIntensityGrade: String?,
    var sportResult: String?,
    var targetIntensityGrade: String?,
    var sportResultAdvice: String?,
    var targetIntensityGradeName: String?,
    var factIntensityGradeName: String?,
)
