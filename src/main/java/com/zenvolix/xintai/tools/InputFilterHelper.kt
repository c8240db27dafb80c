package com.zenvolix.xintai.tools

import android.text.InputFilter

object InputFilterHelper {
    private const val NAME_MAX_LENGTH = 20

    // Names and nicknames: no emoji, at most 20 characters.
    fun createFilters(): Array<InputFilter> = arrayOf(InputFilter.LengthFilter(NAME_MAX_LENGTH), EmojiFilter())

    fun nameFilters(): Array<InputFilter> = createFilters()
}
