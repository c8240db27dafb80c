package com.zenvolix.xintai.entity

/**
 * 关于应用页面， 入口列表对象
 */
data class AboutAppEntrance(
    val id: Int,
    val name: Int,
    var info:String,
    var showExtraInfo: Boolean
)
