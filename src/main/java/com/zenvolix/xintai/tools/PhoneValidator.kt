package com.zenvolix.xintai.tools

object PhoneValidator {

    // A mainland mobile number: 11 digits starting with 1, as the SMS-code services take it.
    fun isValidPhone(phone: String): Boolean = phone.matches(Regex("1\\d{10}"))

    fun isNumeric(text: String): Boolean = text.isNotEmpty() && text.all { it in '0'..'9' }

    fun join(separator: String, items: List<*>?): String = items.orEmpty().joinToString(separator)
}
