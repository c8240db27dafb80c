/*
 * Callback interface that receives an arbitrary object once a dismissal happens.
 */
package com.lm.sdk.library.inter;

/********************************
 * dissmiss事件後
 ********************************/
public interface OnDismissListener {
    void onDismiss(Object object);
}
