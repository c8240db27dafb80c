package com.lannozo.yak.sdk.listener;

/**
 * 带简单状态响应的结果
 */
public interface DeviceResponseListener {

    /**
     * 通用处理回调
     *
     * @param code :0-成功
     */
    void onResponse(int code);

}
