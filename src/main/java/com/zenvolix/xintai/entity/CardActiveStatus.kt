package com.zenvolix.xintai.entity

/**
 * SIM card activation answer: status 1 with data "未激活" means the card is not yet activated.
 */
data class CardActiveStatus(
    val status: Int = 0,
    val data: String? = null
)
