/*
 * Wraps a single nullable Double, line, so readers must handle its absence.
 */
package com.zenvolix.xintai.entity

data class Distance(val line: Double?)
