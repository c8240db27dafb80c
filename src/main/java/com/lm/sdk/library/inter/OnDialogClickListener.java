/*
 * Callback interface with one no-argument method, invoked when a dialog is clicked.
 */
package com.lm.sdk.library.inter;

/********************************
 * 对话框接听事件
 ********************************/
public interface OnDialogClickListener {
    void OnClickListener();
}
