/*
 * Pairs a title with a text value; data-class equality compares both.
 */
package com.zenvolix.xintai.entity

data class TemperatureStatisticVo(val title:String ,val value:String)
