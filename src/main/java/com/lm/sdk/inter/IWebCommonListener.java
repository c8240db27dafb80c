/*
 * Generic outcome of a web request: success, or an error code with a message.
 */
package com.lm.sdk.inter;

public interface IWebCommonListener {

    void success();

    void error(int errCode, String msg);
}
