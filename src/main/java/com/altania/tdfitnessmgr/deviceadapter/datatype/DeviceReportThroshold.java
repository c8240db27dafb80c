/*
 * Describes one reporting rule for a device: which measure to watch (dataType), how to compare it
 * (valueType), the threshold value, and a bitmask of sync actions to trigger.
 * getDefaultThrosholdList builds the stock rule set: three difference rules, for steps, calories
 * and duration, that all request detail sync. The duration threshold is chosen by the interval tag
 * passed in. Instances are plain holders whose getters and setters go through
 * ResultUtils.commonFunc.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class name:DeviceReportThroshold <br/>
 * Class description: 设备上报阈值<br>
 * Param code start: dataType
 *   valueType
 *   value
 *   action<br>
 * Param code end:
 */
public class DeviceReportThroshold {
    /**
     * Interval tags accepted by getDefaultThrosholdList; any other value is treated like
     * ONE_HOUR_SPACED_TAG.
     */
    public static final int ONE_HOUR_SPACED_TAG = 1;
    public static final int SIX_HOUR_SPACED_TAG = 6;
    public static final int DATA_TYPE_STEPS = 1;
    public static final int DATA_TYPE_DISTANCE = 2;
    public static final int DATA_TYPE_CALORIES = 3;
    public static final int DATA_TYPE_DURATION = 4;
    public static final int VALUE_TYPE_MAX_THROSHOLD = 1; //上限阈值
    /**
     * 下限阈值.
     */
    public static final int VALUE_TYPE_MIN_THROSHOLD = 2;
    public static final int VALUE_TYPE_DIFF_THROSHOLD = 3; //差分阈值，监控数值的差异阈值
    /**
     * The action masks are distinct bits, so they can be ORed into one action value. For example,
     * ACTION_SYNC_DETAIL_MASK | ACTION_SYNC_WORKOUT_MASK = 0x2 | 0x8 = 0xA.
     */
    public static final int ACTION_SYNC_DETAIL_MASK = 0x2;
    public static final int ACTION_SYNC_TOTAL_MASK = 0x1;
    public static final int ACTION_SYNC_CORE_SLEEP_MASK = 0x4;
    public static final int ACTION_SYNC_WORKOUT_MASK = 0x8;
    public static final int ACTION_SYNC_SLEEP_MASK = 0x10;
    /**
     * Duration thresholds for the two interval tags; 21600 is six times 3600, matching the
     * six-to-one ratio of the tags.
     */
    private static final int DEFAULT_DURATION_THROSHOLD = 3600;
    private static final int SIX_DURATION_THROSHOLD = 21600;
    /**
     * 监控数据类型： 步数，距离，卡路里，时长.
     */
    private int dataType;
    /**
     * 监控的数值类型（上限/下限/差分）.
     */
    private int valueType;
    /**
     * 对应上边的阈值定义.
     */
    private int value;
    /**
     * 上报控制动作（组合形式）  0x1: 总数据同步 0x2：明细同步 0x4：核心睡眠同步 0x8：运动同步 0x10：普通睡眠.
     */
    private int action;
    /**
     * Default difference thresholds for the steps rule and the calories rule.
     */
    private static final int DEFAULT_STEPS_THROSHOLD = 500;
    private static final int DEFAULT_CALORIES_THROSHOLD = 100;

    /**
     * 获取默认值.
     *
     * @param type ONE_HOUR_SPACED_TAG or SIX_HOUR_SPACED_TAG.
     * @return List.
     */
    public static List<DeviceReportThroshold> getDefaultThrosholdList(int type) {
        // Only three rules are added, so DATA_TYPE_DISTANCE gets no default rule.
        List<DeviceReportThroshold> deviceReportThroshold = new ArrayList<>(16);

        DeviceReportThroshold stepsTP = new DeviceReportThroshold();
        stepsTP.setDataType(DATA_TYPE_STEPS);
        stepsTP.setValueType(VALUE_TYPE_DIFF_THROSHOLD);
        stepsTP.setValue(DEFAULT_STEPS_THROSHOLD);
        stepsTP.setAction(ACTION_SYNC_DETAIL_MASK);

        deviceReportThroshold.add(stepsTP);

        DeviceReportThroshold calTP = new DeviceReportThroshold();
        calTP.setDataType(DATA_TYPE_CALORIES);
        calTP.setValueType(VALUE_TYPE_DIFF_THROSHOLD);
        calTP.setValue(DEFAULT_CALORIES_THROSHOLD);
        calTP.setAction(ACTION_SYNC_DETAIL_MASK);

        deviceReportThroshold.add(calTP);

        DeviceReportThroshold durationTP = new DeviceReportThroshold();
        durationTP.setDataType(DATA_TYPE_DURATION);
        durationTP.setValueType(VALUE_TYPE_DIFF_THROSHOLD);
        // For example, type 6 gives 21600, while type 1, type 0 or any other value gives 3600.
        if (type == ONE_HOUR_SPACED_TAG) {
            durationTP.setValue(DEFAULT_DURATION_THROSHOLD);
        } else if (type == SIX_HOUR_SPACED_TAG) {
            durationTP.setValue(SIX_DURATION_THROSHOLD);
        } else {
            durationTP.setValue(DEFAULT_DURATION_THROSHOLD);
        }

        durationTP.setAction(ACTION_SYNC_DETAIL_MASK);

        deviceReportThroshold.add(durationTP);

        // The list is ordered steps, calories, duration. Each call builds a new list and new rule
        // objects, so a caller can change the result without affecting later defaults.
        return deviceReportThroshold;
    }

    public int getAction() {
        return ResultUtils.commonFunc(action);
    }

    public int getDataType() {
        return ResultUtils.commonFunc(dataType);
    }

    public int getValue() {
        return ResultUtils.commonFunc(value);
    }

    public int getValueType() {
        return ResultUtils.commonFunc(valueType);
    }

    public void setAction(int action) {
        this.action = ResultUtils.commonFunc(action);
    }

    public void setDataType(int dataType) {
        this.dataType = ResultUtils.commonFunc(dataType);
    }

    public void setValue(int value) {
        this.value = ResultUtils.commonFunc(value);
    }

    public void setValueType(int valueType) {
        this.valueType = ResultUtils.commonFunc(valueType);
    }

    @Override
    public String toString() {
        // Prints the fields directly, without passing them through ResultUtils.commonFunc.
        return "DeviceReportThroshold{" + "dataType=" + dataType + ", valueType=" + valueType + ", value=" + value
                + ", action=" + action + '}';
    }
}
