package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.RemindEvent;

import java.util.ArrayList;

/***********************************************************************************************
 * @desc 消息类事件提醒回调
 ***********************************************************************************************/
public interface IRemindEventListener {

    /**
     * 消息类事件提醒上报
     *
     * @param remindEventTypeList 事件类型列表
     */
    void onRemindEventReport(ArrayList<RemindEvent> remindEventTypeList);

    /**
     * 消息类事件提醒读取
     *
     * @param remindEventTypeList 事件类型列表
     */
    void onRemindEventRead(ArrayList<RemindEvent> remindEventTypeList);
}
