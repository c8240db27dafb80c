package com.altania.tdcommonmodel.datatypes;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.ArrayList;

/**
 * 定义推送通知的系统通知功能。
 */
public class DataPromptContent {
    /**
     * 该通道只用于标准提示，标准提示通知中心能力接口用于设备点阵图文件设置，不用。
     */
    public ArrayList mDataMatrixPrompts;

    /**
     * 开发者手环上仅展示视图样式(即指定通知的文本内容)
     * 标准提示通知；一类通知只支持同一个包下的最多1个Text。
     */
    public ArrayList mDataTextPrompts;

    /**
     * 0代表不适用 1系统通知 2私信 3公告 4官方频道 5@我
     */
    public int mMessageType;

    /**
     * 添加通知的时候，需要传入的唯一包名。
     */
    public String mPackageName;

    /**
     * 震动等级，0为不震动。
     */
    public int motorLevel;

    /**
     * 开发者手环上仅展示视图样式(即指定通知的文本内容)
     * 标准提示通知；一类通知只支持同一个包下的最多1个Text。
     *
     * @return DataTextPrompts
     */
    public ArrayList getDataTextPrompts() {
        // Returns the stored list itself, not a copy, so changes by the caller alter this object.
        return ResultUtils.commonFunc(mDataTextPrompts);
    }

    /**
     * 0代表不适用 1系统通知 2私信 3公告 4官方频道 5@我
     *
     * @return messagetype
     */
    public int getMessageType() {
        // Expected range is 0 to 5 as listed above; out-of-range values are returned as stored.
        return (int) ResultUtils.commonFunc(mMessageType);
    }

    /**
     * 震动等级，0为不震动。
     *
     * @return motorLevel
     */
    public int getMotorLevel() {
        // 0 means no vibration; no upper bound is enforced here.
        return (int) ResultUtils.commonFunc(motorLevel);
    }

    /**
     * 添加通知的时候，需要传入的唯一包名，来获取手环上的通知开启配置项
     *
     * @return packagename
     */
    public String getPackageName() {
        return ResultUtils.commonFunc(mPackageName);
    }

    /**
     * 该通道只用于标准提示，标准提示通知中心能力接口用于设备点阵图文件设置，不用。
     *
     * @param dataMatrixPrompts dataMatrixPrompts
     */
    public void setDataMatrixPrompts(ArrayList dataMatrixPrompts) {
        // Stores the caller's list reference; null is accepted and clears the field.
        mDataMatrixPrompts = ResultUtils.commonFunc(dataMatrixPrompts);
    }

    /**
     * 开发者手环上仅展示视图样式(即指定通知的文本内容)
     * 标准提示通知
     * <p>
     * 一类通知只支持同一个包下的最多1个Text。
     *
     * @param dataTextPrompts dataTextPrompts
     */
    public void setDataTextPrompts(ArrayList dataTextPrompts) {
        // Stored by reference with no size check, although at most one Text per package is
        // supported.
        mDataTextPrompts = ResultUtils.commonFunc(dataTextPrompts);
    }

    /**
     * 0代表不适用 1系统通知 2私信 3公告 4官方频道 5@我
     *
     * @param messageType messageType
     */
    public void setMessageType(int messageType) {
        // No check that the value falls in 0 to 5.
        mMessageType = (int) ResultUtils.commonFunc(messageType);
    }

    /**
     * 震动等级，0为不震动。
     *
     * @param level level
     */
    public void setMotorLevel(int level) {
        motorLevel = (int) ResultUtils.commonFunc(level);
    }

    /**
     * 添加通知的时候，需要传入的唯一包名，来获取手环上的通知开启配置项
     *
     * @param packageName packageName
     */
    public void setPackageName(String packageName) {
        // Null is accepted and stored as given, even though a package name is needed when adding
        // the notification.
        mPackageName = ResultUtils.commonFunc(packageName);
    }
}
