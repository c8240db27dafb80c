/*
 * Reports a key press pushed from the ring as an int mode.
 */
package com.lm.sdk.inter;

public interface IKeyDownListener {
    void ringPushKeyDownResult(int mode);

}
