package com.zenvolix.xintai.entity

/**
 * Defaults give an empty entry with the emergency contact switched off.
 */
data class M3FamilyPhone(
    var familyNumberId: String = "",//列表id
    var name: String = "",//名字
    var phone: String = "",//电话
    var sosSwitch: Int = 0,//紧急联系 0为关闭 1为开启
)
