/*
 * An immutable value that holds risk_level, measure_ahi and generate_time together.
 */
package com.zenvolix.xintai.entity

data class RiskSdk(val risk_level : Int,val measure_ahi : Double,val generate_time : Long)
