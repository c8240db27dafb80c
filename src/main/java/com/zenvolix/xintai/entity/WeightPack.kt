/*
 * Groups WeightItem values and a WeightSummary under uid and date; either may be null.
 */
package com.zenvolix.xintai.entity

data class WeightPack(val uid: String, val date: String, val valueList: List<WeightItem>?, val summary: WeightSummary?) {
}
