package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.DetailBloodBean;
import com.lannozo.yak.sdk.bean.DetailBloodOxygenBean;
import com.lannozo.yak.sdk.bean.DetailHeartBean;
import com.lannozo.yak.sdk.bean.DetailSleepBean;
import com.lannozo.yak.sdk.bean.DetailStepBean;
import com.lannozo.yak.sdk.bean.DeviceBatteryBean;
import com.lannozo.yak.sdk.bean.DeviceDataCountBean;
import com.lannozo.yak.sdk.bean.DeviceLanguageBean;
import com.lannozo.yak.sdk.bean.DeviceVersionBean;
import com.lannozo.yak.sdk.bean.PhoneMsgBean;
import com.lannozo.yak.sdk.bean.SkinMeasureResultBean;
import com.lannozo.yak.sdk.bean.SkinWaterMeasureResultBean;
import com.lannozo.yak.sdk.bean.SupportFunBean;
import com.lannozo.yak.sdk.bean.TotalSportDataBean;

/**
 * Set callback listener
 * 亚卡手表的跟设备相关的监听回调
 */
public interface BasicListener {

    /** 获取设备的电量 */
    void getDeviceBattery(DeviceBatteryBean deviceBatteryBean);

    /** 设备返回总的运动数据
     * 总步数、卡路里、距离
     */
    void getTotalSportData(TotalSportDataBean deviceBean);

    /** 设备返回详细的步数数据 */
    void getDetailStepData(DetailStepBean stepBean);

    /** 设备返回详细的心率数据 */
    void getDetailHeartData(DetailHeartBean heartBean);

    /** 设备返回详细的血氧数据 */
    void getDetailBloodOxygenData(DetailBloodOxygenBean oxygenBean);

    /** 设备返回的总数据条数汇总 */
    void getDataCount(DeviceDataCountBean deviceDataCountBean);

    /** 设备返回详细的血压数据 */
    void getDetailBloodData(DetailBloodBean bloodBean);

    /** 设备返回的睡眠数据 */
    void getSleepData(DetailSleepBean detailSleepBean);

    /** 数据同步完成 */
    void syncComplete();

    /** 设备获取支持的功能 */
    void getSupportFun(SupportFunBean supportFunBean);

    /** 手机对于电话的操作，接听或者挂断 */
    void callCommand(PhoneMsgBean phoneMsgBean);

    /** 查找手机 */
    void findPhone();

    /** 摇一摇拍照的结果
     * 告知给设备，拍照成功，作出回应
     */
    void shakeToTakePhoto();

    /** 获取系统版本信息 */
    void getDeviceVersion(DeviceVersionBean deviceVersionBean);

    /** 获取系统语言
     * 中、英、繁体
     */
    void getLanguage(DeviceLanguageBean deviceLanguageBean);

    /** 皮肤测量的结果，非常速测，30s返回数据 */
    void skinMeasureResult(SkinMeasureResultBean skinMeasureResultBean);

    //皮肤是否偏干性：1、70是干性皮 2、其他对应0-4
    void skinWaterMeasureResult(SkinWaterMeasureResultBean skinWaterMeasureResultBean);


}
