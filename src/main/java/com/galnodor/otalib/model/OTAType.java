package com.galnodor.otalib.model;

/**
 * States and outcomes of an OTA run, reported through callbacks; declaration order fixes each
 * ordinal, so append new values rather than reordering.
 */
public enum OTAType {
    None,           //空闲状态

    BLENOTActive,   //蓝牙未开启
    BLEActive,      //蓝牙已开启


    LastTaskNotEnd,         //上一次ota 未完成
    UnexpectedConnection,   //意外连接


    ChangeFileFail,         //文件改变失败


    UnbelievableError,  //不可思议的错误


    OTAEnd,         //OTA结束


    RESCANStart,    //重新开始扫描设备
    RESCANDevice,   //重新扫描设备


    DeviceConnecting,       //设备连接中...
    Reconnection,           //尝试重新连接
    DeviceDisconnected,     //设备断开连接
    ServicesDiscovering,    //服务发现中..


    SLBOTAConfirm,  //确认SLB升级

    SBHAppConfirm,  //确认SBH升级(App状态下)
    SBHOTAConfirm,  //确认SBH升级(OTA状态下)

    SLBDeviceReady, //设备准备就绪(Slb)
    SBHAppDeviceReady,  //设备准备就绪(Sbh App)
    SBHOTADeviceReady,  //设备准备就绪(Sbh Ota)

    OTADataOver,    //数据传输完毕



    OTACheckFail,   //OTA校验失败

    SBHAppOver,            //Sbh App 传输完毕，发出设备断开通知
    SBHOTAChangeComplete,  //Sbh Ota 镜像交换成功


    OnOTAUpgrade,   //OTA升级中...

    OTAComplete,    //OTA升级完成



    OTAServiceNotFound,     //没有发现OTA服务
    DeviceConnectFail,      //设备连接失败
    OTAServiceConfuse,      //遇到混乱的OTA服务
    CharacteristicError,    //遇到错误的Characteristic
    MTUConflict,            //MTU冲突

    NotifyEnableError,    //打开通知失败

    OTAResponseError,   //OTAResponse错误

    /**
     * These two carry no description of their own.
     */
    FirmwareCheckFailed,
    NOMACAddress,

}
