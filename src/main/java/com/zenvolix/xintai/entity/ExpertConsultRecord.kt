/*
 * Holds one expert-consultation message; msgMode defaults to SENDER, and localeUri is marked
 * transient.
 */
package com.zenvolix.xintai.entity

import android.net.Uri

data class ExpertConsultRecord(
    val msgMode: Int = SENDER,
    val msgType: Int,
    val msgStatus: Int = 1,
    var msgContent: String? = null,
    val msgTime: String? = null,
    @Transient
    var localeUri: Uri? = null,
)
