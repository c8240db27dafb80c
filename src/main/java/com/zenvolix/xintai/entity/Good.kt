/*
 * Holds one item's name, introduction, three image strings and an untyped mapping list.
 */
package com.zenvolix.xintai.entity

data class Good(
    val customized_mapping: List<Any>,
    val img1: String,
    val img2: String,
    val img3: String,
    val introduction: String,
    val name: String
)
