/*
 * Pairs an id with a name given as an Android string resource ID, checked by @StringRes.
 */
package com.zenvolix.xintai.entity

import androidx.annotation.StringRes

data class Language(
    val id: Int,
    @StringRes
    val name: Int
)
