/*
 * Callbacks for a text and image transfer: start result, stop result and completion each arrive
 * through their own method, and the start and stop failure methods still carry a boolean flag.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/**
 * 发送文本和图片的传输完成的监听
 */
public interface ITextImageTransferListener extends IListener {
    void onTextImageTransferComplete(boolean isComplete);
    void onTextImageTransferStartSuccess(boolean isSucess);
    void onTextImageTransferStartFailed(boolean failed);
    void onTextImageTransferStopSuccess();//关闭同步成功
    void onTextImageTransferStopFailed(boolean failed);//关闭失败
}
