/*
 * Single callback delivering the watch's alarms as a list of YakAlarmBean.
 */
package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.YakAlarmBean;

import java.util.List;

/**
 * Watch alarm clock reading
 */
public interface YakReadAlarmListener {

    void onResult(List<YakAlarmBean> alarmBeans);

}
