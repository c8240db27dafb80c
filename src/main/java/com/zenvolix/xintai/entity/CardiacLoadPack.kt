/*
 * Groups one user's cardiac load values for one date; valueList may be null.
 */
package com.zenvolix.xintai.entity

data class CardiacLoadPack(
    val uid: String,
    val date: String,
    val valueList: List<CardiacLoad>?

)
