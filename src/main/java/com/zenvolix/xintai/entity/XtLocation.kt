/*
 * Combines address, place, position and timestamp, each of which may be null.
 */
package com.zenvolix.xintai.entity

data class XtLocation(val address: XTAddress?, val place: Place?, val position: Position?, val timestamp: Long?)
