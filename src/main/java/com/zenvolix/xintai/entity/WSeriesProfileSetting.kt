/*
 * Holds three read-only Int values, compared by value through generated equals.
 */
package com.zenvolix.xintai.entity

data class WSeriesProfileSetting(val labelRes: Int, val showProfile: Int, val sendProfile: Int){

}
