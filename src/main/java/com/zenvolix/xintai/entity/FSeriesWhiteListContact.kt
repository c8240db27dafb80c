/*
 * Holds one whitelist number entry with its deletion status fields; sosFlag defaults to false.
 */
package com.zenvolix.xintai.entity

data class FSeriesWhiteListContact(
    var state: Int,
    var delete_state: Int,
    var delete_request: Int,
    var delete_month: String?,
    var iccid: String?,
    var msisdn: String?,
    var whitenumber: String?,
    var remark: String?,
    var sosFlag: Boolean = false
)
