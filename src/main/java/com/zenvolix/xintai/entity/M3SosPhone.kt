/*
 * Mutable SOS contact record with an id, name and phone number, constructible without arguments.
 */
package com.zenvolix.xintai.entity

data class M3SosPhone(
    var sosNumberId: String = "",
    var name: String = "",
    var phone: String = ""
)
