/*
 * Pairs comma-separated phones and names, read by Gson from "psl" and "pnl", into FSeriesContact
 * entries by position.
 */
package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

data class FSeriesContactSetting(@SerializedName("psl") var phones:String?,@SerializedName("pnl") var names:String?) {

    fun toList(): List<FSeriesContact> = if (phones.isNullOrEmpty() || names.isNullOrEmpty()) {
        ArrayList()
    } else {
        val phoneList = phones?.split(",")
        val nameList = names?.split(",")
        if (!phoneList.isNullOrEmpty()) {
            // The phone count sets the list length, so phones "1,2" with names "A" yields (A,1)
            // and (null,2).
            phoneList.mapIndexed { index, s ->  FSeriesContact(nameList?.getOrNull(index),s)}.toMutableList()
        } else {
            ArrayList()
        }
    }

}
