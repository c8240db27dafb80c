/*
 * Holds one chat group parsed by Gson, where the JSON keys duid, lastNews, lastNewsTime and istop
 * fill groupId, latestMessage, latestTime and isTop.
 */
package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

/**
 * The properties icon, name, peopleNum, unRead and isTop are var, so they can change after
 * parsing; isTop is an Int, not a Boolean.
 */
data class ChatGroup(
    @SerializedName(value = "duid")
    val groupId: String,
    val imei: String,
    val product: String,
    /*群组的头像地址*/
    var icon: String?,
    /*群组名*/
    var name: String?,
    /*群组用户数量*/
    var peopleNum: Int,
    /*群里未读的消息*/
    var unRead: Int,
    val msgType: Int,
    @SerializedName(value = "lastNews")
    val latestMessage: String? = null,
    @SerializedName(value = "lastNewsTime")
    val latestTime: String? = null,
    @SerializedName(value = "istop")
    var isTop: Int,
    val deviceModel:String?
)
