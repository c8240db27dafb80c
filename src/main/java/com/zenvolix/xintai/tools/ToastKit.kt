package com.zenvolix.xintai.tools

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

// Centred icon toasts over ToastHelper; an empty message shows nothing.

fun showErrorToast(message: String?) {
    if (!message.isNullOrEmpty()) ToastHelper.showError(message)
}

fun showErrorToast(@StringRes resId: Int) = ToastHelper.showErrorRes(resId)

@JvmName("showErrorToastOf")
fun String?.showErrorToast() = showErrorToast(this)

@JvmName("showErrorToastOfRes")
fun Int.showErrorToast() = showErrorToast(this)

fun showIconToast(message: String?, @DrawableRes iconRes: Int) {
    if (!message.isNullOrEmpty()) ToastHelper.showCustomText(message, iconRes)
}

fun showIconToast(@StringRes resId: Int, @DrawableRes iconRes: Int) = ToastHelper.showCustomRes(resId, iconRes)

@JvmName("showIconToastOf")
fun String?.showIconToast(@DrawableRes iconRes: Int) = showIconToast(this, iconRes)

@JvmName("showIconToastOfRes")
fun Int.showIconToast(@DrawableRes iconRes: Int) = showIconToast(this, iconRes)

fun showError(message: String?) = showErrorToast(message)

fun showErrorRes(@StringRes resId: Int) = ToastHelper.showErrorRes(resId)

fun showSuccessRes(@StringRes resId: Int) = ToastHelper.showSuccessRes(resId)

fun showToast(message: String?) = ToastHelper2.show(message)

fun showToast(@StringRes resId: Int) = ToastHelper2.show(resId)
