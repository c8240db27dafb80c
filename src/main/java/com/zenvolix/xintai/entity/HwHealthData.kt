package com.zenvolix.xintai.entity

/**
 * 华为三方daa
 * @property dataType String
 * @property totalCount Int 数据总数
 * @property index Int 当前数据序号
 * @property count Int 当前传输数据的数量
 * @property dataList List<T>
 */
data class HwHealthData<T>(
        val dataType: String,
        val totalCount: Int,
        val index: Int,
        val count: Int,
        val dataList: List<T>?
)
