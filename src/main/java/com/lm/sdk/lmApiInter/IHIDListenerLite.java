/*
 * HID callbacks: a set outcome, info as three ints, and a code query returning success with
 * TouchSupport and GestureSupport capability objects.
 */
package com.lm.sdk.lmApiInter;

import com.lm.sdk.mode.GestureSupport;
import com.lm.sdk.mode.TouchSupport;

public interface IHIDListenerLite {
    void setHIDResut(boolean success);
    void getHIDInfo(int flag, int num, int mark);
    void getHidCode(boolean success, TouchSupport touchSupport, GestureSupport gestureSupport);
}
