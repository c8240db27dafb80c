/*
 * Single callback; all reported alert state arrives inside one AppAlertStatusBean.
 */
package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.AppAlertStatusBean;

/**
 * 读取APP消息提醒的状态
 * 详见类：{@link AppAlertStatusBean}
 */
public interface YakAppAlertStatusListener {

    void onResult(AppAlertStatusBean statusBean);

}
