package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.encodeToUnicode

data class JiAiSeriesContact(
    var name: String,
    var phone: String
){
    override fun toString(): String {
        // Overrides the data class toString, so this text is what gets sent as "name|phone"; only
        // the name goes through encodeToUnicode, the phone is kept raw.
        return name.encodeToUnicode() + "|" + phone
    }
}
