/*
 * Holds the state of a lightweight device authentication in one shared instance: the device
 * identifier, several key strings, the algorithm type, an error code and a reconnection flag.
 * getInstance creates the instance once, setSendCommandUtil must be called before the command
 * handlers, and then dealWithSer1Com45 checks the device's key reply. On success it stores keys in
 * shared preferences and reports the device connected. On failure it overwrites the stored
 * next-key entry and reports a connection failure; secretKeyDevicesLost passes key loss on to the
 * same command utility.
 */
package com.altania.tdbtsdk.hichain;

import android.content.Context;
import android.text.TextUtils;

import com.altania.tdbtsdk.btcommon.CommandPackage;
import com.altania.tdbtsdk.btmanager.BTDeviceSendCommandUtil;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.log.LocalLog;
import com.altania.tdencryptmodel.KeyStoreUtils;

/**
 * 设备轻认证类
 *
 */
public class HiChainLiteAuthManager {
    private static final String TAG = "HiChainLiteAuthManager";

    /**
     * Guards creation in getInstance so that two threads cannot each build a separate instance.
     */
    public static final Object HICHAINLATE_LOCK = new Object();

    public String mDeviceIdentify;

    public BTDeviceSendCommandUtil mSendCommandUtil;

    /**
     * Null until the first getInstance call and set back to null by destoryHiChainLiteInstance.
     */
    public static HiChainLiteAuthManager sInstance;

    public String mFirstAuthenticateKey;

    public String mNextAuthenticateKey;

    /**
     * Replaced by the next authentication key when dealWithSer1Com45 succeeds and a next key is
     * set.
     */
    public String mCurrentEncryptionKey;


    public String mReconnectionKey;

    public int mEncryptAlgorithmType;

    public int mAuthenticateErrorCode;

    public boolean isReconnectionFlag = false;

    public HiChainLiteAuthManager(String deviceIdentify) {
        mDeviceIdentify = deviceIdentify;
    }

    /**
     * 获取单例对象
     *
     * @param deviceIdentify 设备标识
     * @return 设备轻认证的类
     */
    public static HiChainLiteAuthManager getInstance(String deviceIdentify) {
        // The identifier only matters when the instance is created: after getInstance("A"), a call
        // to getInstance("B") still returns the object whose identifier is "A" until the instance
        // is destroyed.
        synchronized (HICHAINLATE_LOCK) {
            if (sInstance == null) {
                sInstance = new HiChainLiteAuthManager(deviceIdentify);
            }
            return sInstance;
        }
    }

    /**
     * 销毁类对象
     */
    public static void destoryHiChainLiteInstance() {
        // Only the static reference is dropped; code still holding the old object keeps using it,
        // and the next getInstance call builds a fresh one with that call's identifier.
        if (sInstance != null) {
            sInstance = null;
            LocalLog.i(TAG, "destoryHiChainLiteInstance");
        }
    }

    /**
     * 获取当前类对象
     *
     * @return 当前的设备轻认证的类
     */
    public static HiChainLiteAuthManager getCurrentInstance() {
        return sInstance;
    }

    /**
     * 设置下发命令的类
     *
     * @param sendCommandUtil sdk设备方面的工具类
     */
    public void setSendCommandUtil(BTDeviceSendCommandUtil sendCommandUtil) {
        mSendCommandUtil = sendCommandUtil;
    }

    public String getDeviceIdentify() {
        return mDeviceIdentify;
    }

    public String getFirstAuthenticateKey() {
        return mFirstAuthenticateKey;
    }

    public void setFirstAuthenticateKey(String firstAuthenticateKey) {
        mFirstAuthenticateKey = firstAuthenticateKey;
    }

    public String getNextAuthenticateKey() {
        return mNextAuthenticateKey;
    }

    public void setNextAuthenticateKey(String nextAuthenticateKey) {
        mNextAuthenticateKey = nextAuthenticateKey;
    }

    public String getCurrentEncryptionKey() {
        return mCurrentEncryptionKey;
    }

    public void setCurrentEncryptionKey(String currentEncryptionKey) {
        mCurrentEncryptionKey = currentEncryptionKey;
    }

    public int getmAuthenticateErrorCode() {
        return mAuthenticateErrorCode;
    }

    public void setmAuthenticateErrorCode(int authenticateErrorCode) {
        mAuthenticateErrorCode = authenticateErrorCode;
    }

    public String getReconnectionKey() {
        return mReconnectionKey;
    }

    public void setReconnectionKey(String reconnectionKey) {
        mReconnectionKey = reconnectionKey;
    }

    public boolean isReconnectionFlag() {
        return isReconnectionFlag;
    }

    public void setReconnectionFlag(boolean reconnectionFlag) {
        isReconnectionFlag = reconnectionFlag;
    }

    public void setEncryptAlgorithmType(int encryptAlgorithmType) {
        mEncryptAlgorithmType = encryptAlgorithmType;
    }

    public int getEncryptAlgorithmType() {
        return mEncryptAlgorithmType;
    }

    /**
     * 处理密钥校验命令
     *
     * @param context    上下文
     * @param deviceInfo 设备信息类
     * @param sourceData 源数据
     */
    public void dealWithSer1Com45(Context context, DeviceInfo deviceInfo, byte[] sourceData) {
        LocalLog.i(TAG, "dealWithSer1Com45");
        // Without the command utility neither success nor failure can be reported, so the reply is
        // dropped and no preferences are written. deviceInfo is dereferenced in both branches
        // below, so it must not be null.
        if (mSendCommandUtil == null) {
            LocalLog.i(TAG, "mSendCommandUtil is util");
            return;
        }
        // Only the result 100000 is treated as success; every other code takes the failure branch.
        int errorCode = HiChainLiteCommandUtil.resolveWearDeviceKey(sourceData);
        if (errorCode == 100000) { //成功
            CommandPackage commandPackage = CommandPackage.getInstance(context);
            String deviceIdentify = deviceInfo.getDeviceIdentify();
            // The hex value stored for this device is turned back into a string and passed to
            // getThisKey. The derived key is encrypted with KeyStoreUtils, hex-encoded and stored
            // under the device identifier.
            String twoSecretKey = CommandPackage.getTwoSecretkeyFromSharedpreferences(deviceIdentify, context);
            String authChallenge = HEXUtils.hexToString(twoSecretKey);
            String secretKey = HiChainLiteCommandUtil.getThisKey(authChallenge);

            // 存储密钥信息到Preference中
            String encryptKey = HEXUtils.stringToHex(KeyStoreUtils.encrypt(secretKey));
            commandPackage.putInfoToSharedpreferences(deviceInfo.getDeviceIdentify(), encryptKey,
                    "btsdk_sharedpreferences_name5", context);
            // A non-empty next key becomes the current key and is also stored, encrypted, in the
            // second preference set. If it is empty, both the current key and that entry keep
            // their old values.
            if (!TextUtils.isEmpty(getNextAuthenticateKey())) {
                setCurrentEncryptionKey(getNextAuthenticateKey());
                String nextEncryptKeyStr = HEXUtils.stringToHex(KeyStoreUtils.encrypt(getNextAuthenticateKey()));
                commandPackage.putInfoToSharedpreferences(deviceInfo.getDeviceIdentify(), nextEncryptKeyStr,
                        "btsdk_sharedpreferences_name6", context);
            }
            // Success is reported only after the keys have been written.
            mSendCommandUtil.deviceConnectedSuccess(deviceInfo);
        } else {
            // Any non-success code overwrites this device's next-key entry, then reports failure
            // with error code 2010009.
            CommandPackage.getInstance(context).putInfoToSharedpreferences(deviceInfo.getDeviceIdentify(),
                    HEXUtils.byteToHex(HEXUtils.hexToBytes("")), "btsdk_sharedpreferences_name6", context);
            mSendCommandUtil.deviceConnectFail(deviceInfo,
                    2010009);
        }
    }

    /**
     * 上报密钥丢失
     *
     * @param deviceInfo 设备信息类
     */
    public void secretKeyDevicesLost(DeviceInfo deviceInfo) {
        // With a null device or no command utility, nothing is reported.
        if (deviceInfo == null || mSendCommandUtil == null) {
            LocalLog.i(TAG, "secretKeyDevicesLost util");
            return;
        }
        mSendCommandUtil.dealKeyLost(deviceInfo);
    }
}
