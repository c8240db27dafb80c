/*
 * Callback contract for blood glucose measurement: progress while detecting, stop, errors and the
 * outcome of an adjustment setting.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.EBloodGlucoseStatus;

public interface IBloodGlucoseChangeListener extends IListener {

    /***
     * 当实时血糖测量中
     * @param time 测量时间
     * @param devicePattern 测量指令
     */
    void onBloodGlucoseDetect(int time, int devicePattern);

    void onBloodGlucoseStopDetect();

    /**
     * A failure is reported as a numeric code together with an EBloodGlucoseStatus value.
     */
    void onDetectError(int code, EBloodGlucoseStatus bloodGlucoseStatus);

    void onBloodGlucoseAdjustingSettingSuccess(boolean b, float offsetPercent);

    void onBloodGlucoseAdjustingSettingFailed();

}
