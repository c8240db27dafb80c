/*
 * Holds an order whose id, title and content are reassignable; its times may be null.
 */
package com.zenvolix.xintai.entity

data class SendOrder (
    var id : Long,
    val audioId :String?,
    var title: String?,
    var content :String?,
    val startTime :Long?,
    val endTime :Long?,
    val btShow :Int,
    val clickIntent :Int,
    val corr :List<Corr>?
)
