/*
 * Groups FootPrintList values under one uid and date, all non-null.
 */
package com.zenvolix.xintai.entity

data class FootPrint constructor(
    val uid: String,
    val date: String,
    val valueList: List<FootPrintList>
)
