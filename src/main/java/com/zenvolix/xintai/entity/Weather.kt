/*
 * One weather condition: id, main group, description and icon code.
 */
package com.zenvolix.xintai.entity

data class Weather(
    val id: Int,
    val main: String,
    val description: String,
    val icon: String,
) {
}
