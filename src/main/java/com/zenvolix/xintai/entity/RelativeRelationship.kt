/*
 * Wraps a single relationship string in a data class, so equality and hashing depend only on
 * relationShip.
 */
package com.zenvolix.xintai.entity

data class RelativeRelationship(
        val relationShip: String
)
