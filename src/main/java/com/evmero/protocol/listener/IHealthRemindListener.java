package com.evmero.protocol.listener;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HealthRemind;
import com.evmero.protocol.model.enums.HealthRemindType;

/***********************************************************************************************
 * @description 健康提醒操作回调
 ***********************************************************************************************/
public interface IHealthRemindListener extends IListener {

    /**
     * 健康提醒读取
     *
     * @param healthRemind 健康提醒
     */
    void onHealthRemindRead(HealthRemind healthRemind);

    /**
     * 健康提醒读取失败
     */
    void onHealthRemindReadFailed();

    /**
     * 健康提醒设置成功
     *
     * @param healthRemind 健康提醒
     */
    void onHealthRemindSettingSuccess(HealthRemind healthRemind);

    /**
     * 健康提醒设置失败
     *
     * @param healthRemindType 健康提醒类型
     */
    void onHealthRemindSettingFailed(HealthRemindType healthRemindType);

    /**
     * 健康提醒上报
     *
     * @param healthRemind 健康提醒
     */
    void onHealthRemindReport(HealthRemind healthRemind);

    /**
     * 健康提醒上报失败
     */
    void onHealthRemindReportFailed();

    /**
     * 健康提醒读取完成
     */
    void onHealthRemindReadingComplete();

    /**
     * 固件不支持健康提醒功能
     */
    void functionNotSupport();
}
