package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.MsgBean;
import com.lannozo.yak.sdk.bean.SendMsgBean;

/**
 * create list:
 * 1.接受到的消息
 * 2.推送过去的消息
 */
public interface AllMsgListener {

    /** 推送到设备上的消息 */
    void sendMsg(SendMsgBean sendMsgBean);

    /** 设备接受到的第三方消息 */
    void receiveMsg(MsgBean msgBean);

}
