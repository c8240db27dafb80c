package com.zenvolix.xintai.tools

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

// The text drawn at scale times the surrounding size: values large beside their units.
fun CharSequence.createScaleFontSpan(scale: Float = 1.5f): SpannableString =
    SpannableString(this).apply { setSpan(RelativeSizeSpan(scale), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

@JvmName("createScaleFontSpanOf")
fun createScaleFontSpan(text: CharSequence, scale: Float = 1.5f): SpannableString = text.createScaleFontSpan(scale)
