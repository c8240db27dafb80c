/*
 * Pairs a recordTime with a weight; data-class equality compares both fields.
 */
package com.zenvolix.xintai.entity

data class WeightItem(val recordTime: Long, val weight: Double) {
}
