/*
 * Integer codes for connection setup results: 0 for success, the others for MTU request, service
 * discovery and descriptor write failures.
 */
package com.talbeto.sdk;

public class ErrorCode {

    /**
     * 执行成功
     */
    public final static int ERROR_SUCCESS = 0;

    /**
     * 请求MTU值失败
     */
    public final static int ERROR_REQUEST_MTU_FAILURE = 1001;

    /**
     * 未找到service
     */
    public final static int ERROR_SERVICES_EMPTY = 10002;

    /**
     * write descriptor fail
     */
    public final static int ERROR_WRITE_DESCRIPTOR_FAILURE = 10003;
}
