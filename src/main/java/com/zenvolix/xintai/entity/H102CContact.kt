/*
 * One phone-book entry with a name and number, plus an sos flag that is true unless set otherwise.
 */
package com.zenvolix.xintai.entity

data class H102CContact(
    var name: String,
    var number: String,
    var sos: Boolean = true
)
