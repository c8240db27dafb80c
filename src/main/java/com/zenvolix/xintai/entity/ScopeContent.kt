package com.zenvolix.xintai.entity

/**
 * status is 0 for all selected, 1 for none selected, 2 for partly selected.
 */
data class ScopeContent (
    // 大范围的名字
    var scopeName :String = "",
    // /对应的标识符
     var scopeIdentifier :String = "",
    // 当前状态 0表示 全部选中，1表示全部未选中，2表示部分选中
     var status :Int = 0,
)
