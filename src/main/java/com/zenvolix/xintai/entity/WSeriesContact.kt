/*
 * Holds one contact and flattens it into a string list.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.encodeToUnicode
import com.zenvolix.xintai.tools.getInt

data class WSeriesContact (
    val name: String,
    val phone: String,
    val sosFlag: Boolean
) {

    /**
     * Returns a new list ordered phone, encoded name, then sosFlag's getInt result as text.
     */
    fun toListString(): ArrayList<String> {
        return arrayListOf(phone, name.encodeToUnicode(), sosFlag.getInt().toString())
    }
}
