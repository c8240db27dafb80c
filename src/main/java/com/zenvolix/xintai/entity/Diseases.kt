/*
 * Groups three nullable strings, disease, diseaseDate and diseaseDuid, so callers must handle each
 * being absent.
 */
package com.zenvolix.xintai.entity

data class Diseases(
    val disease: String?,
    val diseaseDate: String?,
    val diseaseDuid: String?
)
