package com.zenvolix.xintai.tools

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zenvolix.xintai.common.CommonApp
import kotlinx.coroutines.Job

// Resource look-ups through the application, and the call forms of the job helpers.

fun Int.resString(): String = CommonApp.obtain<CommonApp>().getString(this)

fun Int.toResColor(): Int = ContextCompat.getColor(CommonApp.obtain<CommonApp>(), this)

fun getResString(@StringRes resId: Int, vararg args: Any?): String = ResourceUtils.getString(resId, *args)

fun getResColor(@ColorRes resId: Int): Int = ResourceUtils.getColor(resId)

fun resColor(@ColorRes resId: Int): Int = ResourceUtils.getColor(resId)

fun color(@ColorRes resId: Int): Int = ResourceUtils.getColor(resId)

fun Job?.cancelSafely() = safeCancel()

@JvmName("isJobRunning")
fun Job?.isRunning(): Boolean = isRunning

@JvmName("getStringOf")
fun Int.getString(): String = resString()

fun getString(@StringRes resId: Int): String = resId.resString()

fun stringResource(@StringRes resId: Int): String = resId.resString()

fun android.content.Context.themeColor(attr: Int): Int = getThemeResourceId(this, attr)

@get:JvmName("stringOfRes")
val Int.string: String get() = resString()

fun Int.forString(): String = forString(this)

fun Int.forColor(): Int = forColor(this)
