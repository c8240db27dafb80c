/*
 * Stores four Doubles; difference and bmi are held as given, not computed here.
 */
package com.zenvolix.xintai.entity

data class WeightSummary(val maximumWeight: Double, val minimumWeight: Double, val difference: Double, val bmi: Double) {
}
