/*
 * Pairs a UserBasic with an InnerTongue; both references are read-only, though UserBasic's fields
 * stay mutable.
 */
package com.zenvolix.xintai.entity

data class UserTongueReport(
    val userBasic: UserBasic,
    val diagnoseTongue: InnerTongue,
)
