/*
 * Holds one unread count as a plain integer, with no other fields.
 */
package com.zenvolix.xintai.entity

data class ServiceUnread(
    val notReadNum: Int
)
