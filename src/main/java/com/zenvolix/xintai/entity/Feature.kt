/*
 * Immutable record of five non-null strings describing one named feature.
 */
package com.zenvolix.xintai.entity

data class Feature(
    val feature_category: String,
    val feature_group: String,
    val feature_interpret: String,
    val feature_name: String,
    val feature_situation: String
)
