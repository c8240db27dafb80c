// Stand-in for jkit's StringKit: input checks and joining of text parts.
package com.jstudio.jkit

import android.util.Patterns

object StringKit {

    /** A mainland China mobile number: 11 digits starting with 1. */
    fun isPhone(text: String?): Boolean = text != null && Regex("1\\d{10}").matches(text)

    fun isMail(text: String?): Boolean = text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    fun isDigital(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }

    /** Joins the non-blank parts (items of a collection count one by one) with the separator. */
    fun combineString(separator: String, vararg parts: Any?): String =
        parts.flatMap { if (it is Iterable<*>) it.toList() else listOf(it) }
            .mapNotNull { it?.toString()?.takeIf(String::isNotBlank) }
            .joinToString(separator)
}

fun combineString(separator: String, vararg parts: Any?): String = StringKit.combineString(separator, *parts)

val String.isNumber: Boolean
    get() = StringKit.isDigital(this)
