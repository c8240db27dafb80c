/*
 * Holds a tab title and its selected and unselected icon ids.
 */
package com.zenvolix.xintai.entity

data class HomeTab(val title: String, val selectIcon: Int, val unselectIcon: Int)
