/*
 * Pairs a titleRes Int with a profile Int; both stay mutable.
 */
package com.zenvolix.xintai.entity

data class FSeriesProfileSetting(
    var titleRes: Int,
    var profile: Int
)
