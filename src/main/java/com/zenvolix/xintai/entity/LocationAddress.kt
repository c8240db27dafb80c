/*
 * Groups asset, id and location, all nullable, so each reader must handle any being absent.
 */
package com.zenvolix.xintai.entity

data class LocationAddress(
    val asset: String?,
    val id: String?,
    val location: XtLocation?
)
