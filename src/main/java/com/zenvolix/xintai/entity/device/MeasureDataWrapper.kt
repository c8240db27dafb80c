/*
 * Wraps a nullable list of T items, null by default.
 */
package com.zenvolix.xintai.entity.device

data class MeasureDataWrapper<T>(
    val data_list: List<T>? = null
)
