package com.galnodor.otalib.ble;

import com.galnodor.otalib.model.PhyDevice;
import com.galnodor.otalib.model.PhyLog;
import com.galnodor.otalib.model.ReadType;

/**
 * Callbacks for one OTA run; onFailed, onCharacteristicRead and onLogOutput have empty defaults,
 * so implementers need only override them when needed.
 */
public interface OTACallback {

    void onDeviceStateChange(int state);

    // 1. OTA完成状态
    void onComplete(int state, PhyDevice phyDevice);

    // 2. OTA失败回调
    default void onFailed(int errorState){};

    // 3. 读取到蓝牙模块数据后的回调
    default void onCharacteristicRead(int status, byte[] value, ReadType readType){};

    // 4. OTA传输实时进度回调
    void onProgress(int currentProgress, int maxProgress);

    // 5. OTA过程日志输出
    default void onLogOutput(PhyLog phyLog){};
}
