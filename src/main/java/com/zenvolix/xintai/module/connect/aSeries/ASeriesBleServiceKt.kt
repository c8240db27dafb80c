@file:JvmName("ASeriesBleServiceKt")

package com.zenvolix.xintai.module.connect.aSeries

/**
 * YC SDK 是否已初始化
 */
var hasYCSdkInit = false
