/*
 * Names contact operations with descriptions only; SETTING and SETTING_SOS carry identical text.
 */
package com.evmero.protocol.model.enums

/**
 * 联系人操作枚举
 */
enum class EContactOpt(var des: String) {
    READ("read contact list"),
    SETTING("setting contact"),
    SETTING_SOS("setting contact"),
    MOVE("move contact position"),
    DELETE("delete one contact");
}
