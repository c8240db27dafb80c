/*
 * Pairs one piece of advice text with its title.
 */
package com.zenvolix.xintai.entity

data class AdviceItem(
    val advice: String,
    val title: String,
)
