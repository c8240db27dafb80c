/*
 * An immutable pair of Ints, rri_value and rri_sqi, stored as list elements inside RRI.
 */
package com.zenvolix.xintai.entity

data class RRI2(
    val rri_value: Int,
    val rri_sqi: Int
) {

}
