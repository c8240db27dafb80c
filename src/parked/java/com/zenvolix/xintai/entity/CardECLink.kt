package com.zenvolix.xintai.entity

/**
 * Status starts at 1 and message and data stay null until assigned, so an unfilled instance
 * carries status 1 with no link.
 */
class CardECLink {

    var status: Int = 1

    var message: String? = null

    var data: ECLink? = null

    inner class ECLink(
        val busiSeq: String?,
        val url: String?,
        val msisdn: String?,
        val iccid: String?,
        val date: String?
    )
}
