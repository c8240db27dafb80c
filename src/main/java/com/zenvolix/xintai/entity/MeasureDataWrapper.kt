/*
 * Generic holder for a list of items of type T, which is null unless supplied.
 */
package com.zenvolix.xintai.entity

data class MeasureDataWrapper<T>(
    val data_list: List<T>? = null,
)
