/*
 * Holds a dialog's texts, cancel-button visibility and optional callbacks; every field has a
 * default, so callers pass only what differs.
 */
package com.zenvolix.xintai.entity

data class AlertDialogData(
    val title: String? = null,
    val content: String? = null,
    val cancelText: String = "取消",
    val confirmText: String = "确定",
    val showCancel: Boolean = true,
    val onCancel: (() -> Unit)? = null,
    val onConfirm: (() -> Unit)? = null
)
