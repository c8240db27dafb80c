/*
 * Pairs an authorization status code with an optional scope list, null by default.
 */
package com.zenvolix.xintai.entity

import androidx.annotation.Keep

@Keep
data class HealthKitAuthStatus(
    val status: Int,
    val scopeList: List<ScopeContent>? = null
)
