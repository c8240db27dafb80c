/*
 * Holds one command addressed to a device: a service id and command id pair, a payload with a
 * separately stored declared length, and flags for priority, acknowledgement and encryption.
 * Callers fill it through the setters and read it back through the getters, which pass values
 * through ResultUtils.commonFunc. The payload is copied with Arrays.copyOf on the way in and on
 * the way out, so the caller's array and the stored one are not the same object.
 */
package com.huawei.health.industry.service.entity;

import com.huawei.hwcommonmodel.utils.HEXUtils;
import com.huawei.hwcommonmodel.utils.ResultUtils;

import java.util.Arrays;

/**
 * 设备命令，一个设备命令
 *
 */
public class DeviceCommand {
    public static final String TAG = DeviceCommand.class.getSimpleName();

    public String mIdentify;

    public int mServiceId;

    public int mCommandId;

    /**
     * Declared payload length. setDataContent does not update it, so callers set it to match the
     * array themselves.
     */
    public int mDataLength;

    public byte[] mDataContents;

    /**
     * Defaults are priority 1, no acknowledgement and encryption on, until the setters change
     * them.
     */
    public int mPriority = 1;

    public boolean mIsNeedAck = false;

    public boolean mIsNeedEncrypt = true;

    public int getCommandId() {
        return ResultUtils.commonFunc(mCommandId).intValue();
    }

    public byte[] getDataContent() {
        // With no payload set, an empty array is returned instead of null, so callers can read its
        // length directly.
        if (mDataContents != null) {
            return ResultUtils.commonFunc(Arrays.copyOf(mDataContents, mDataContents.length));
        }
        return new byte[0];
    }

    public int getDataLen() {
        return ResultUtils.commonFunc(mDataLength).intValue();
    }

    public String getIdentify() {
        return mIdentify;
    }

    public boolean getNeedAck() {
        return ResultUtils.commonFunc(mIsNeedAck).booleanValue();
    }

    public boolean getNeedEncrypt() {
        return ResultUtils.commonFunc(mIsNeedEncrypt).booleanValue();
    }

    public int getPriorityLevel() {
        return ResultUtils.commonFunc(mPriority).intValue();
    }

    public int getServiceId() {
        return ResultUtils.commonFunc(mServiceId).intValue();
    }

    public void setCommandId(int commandId) {
        mCommandId = ResultUtils.commonFunc(commandId).intValue();
    }

    public void setDataContent(byte[] dataContent) {
        // A null argument is ignored and any previous payload is kept.
        if (dataContent != null) {
            mDataContents = ResultUtils.commonFunc(Arrays.copyOf(dataContent, dataContent.length));
        }
    }

    public void setDataLen(int dataLen) {
        mDataLength = ResultUtils.commonFunc(dataLen).intValue();
    }

    public void setIdentify(String identify) {
        mIdentify = identify;
    }

    public void setNeedAck(boolean isNeedAck) {
        mIsNeedAck = ResultUtils.commonFunc(isNeedAck).booleanValue();
    }

    public void setNeedEncrypt(boolean isNeedEncrypt) {
        mIsNeedEncrypt = ResultUtils.commonFunc(isNeedEncrypt).booleanValue();
    }

    public void setPriorityLevel(int level) {
        mPriority = ResultUtils.commonFunc(level).intValue();
    }

    public void setServiceId(int serviceId) {
        mServiceId = ResultUtils.commonFunc(serviceId).intValue();
    }

    @Override
    public String toString() {
        // Service and command ids are shown in hex through HEXUtils and the length in decimal, for
        // log output.
        return "DeviceCommand{"
            + "serviceId=" + HEXUtils.intToHex(mServiceId)
            + ", commandId=" + HEXUtils.intToHex(mCommandId)
            + ", dataLength=" + mDataLength
            + ", dataContents=" + HEXUtils.byteToHex(mDataContents)
            + '}';
    }
}
