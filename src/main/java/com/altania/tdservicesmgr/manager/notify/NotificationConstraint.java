/*
 * Holds one mutable content length limit for notifications, read and written through a plain
 * getter and setter.
 */
package com.altania.tdservicesmgr.manager.notify;

/**
 * 通知信息限制类
 *
 */
public class NotificationConstraint {
    public int mContentLength; // 短信内容限制长度


    public int getContentLength() {
        return mContentLength;
    }

    /**设置短信内容长度限制
     *
     * @param contentLength 长度
     */
    public void setContentLength(int contentLength) {
        this.mContentLength = contentLength;
    }

}
