package com.zenvolix.xintai.entity

//陀螺仪
data class Gyros(
    var a: Long,
    var b: Long,
    var r: Long
)
