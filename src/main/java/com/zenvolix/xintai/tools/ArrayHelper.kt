package com.zenvolix.xintai.tools

object ArrayHelper {

    // Joins the non-empty parts with the separator.
    fun join(separator: String, vararg parts: String?): String = parts.filterNot { it.isNullOrEmpty() }.joinToString(separator)
}
