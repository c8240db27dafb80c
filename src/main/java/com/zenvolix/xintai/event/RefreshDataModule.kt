/*
 * A data class holding one id that defaults to 0; equality compares only that id.
 */
package com.zenvolix.xintai.event

data class RefreshDataModule(val id: Int = 0)
