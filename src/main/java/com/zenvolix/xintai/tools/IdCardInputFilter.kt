/*
 * An input filter that accepts inserted text only when every character is a digit, X or x.
 */
package com.zenvolix.xintai.tools

import android.text.InputFilter
import android.text.Spanned

/**
 * 身份证输入过滤器
 */
class IdCardInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source.isNullOrEmpty()) {
            return null
        }
        val filterText = source.subSequence(start, end).toString()
        // Pasting "12a" is rejected whole rather than trimmed to "12"; deletions pass through
        // because their source is empty.
        if (!filterText.matches(regex)) {
            // 输入内容不满足过滤条件，返回空字符串，阻止输入
            return ""
        }
        return null
    }

    private val regex = "[0-9Xx]+".toRegex()
}
