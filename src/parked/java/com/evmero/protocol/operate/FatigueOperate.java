/*
 * Decodes fatigue-detection frames into FatigueData and sends the fixed enable and query commands
 * from ProfileCommands. dispatchData stores the listener and passes a frame on to handler only
 * while the shared setting isDetectingFtg is set. handler then parses the frame and calls that
 * listener.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IFatigueDataListener;
import com.evmero.protocol.model.datas.FatigueData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EFatigueStatus;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class FatigueOperate extends BaseOperate {

    IFatigueDataListener fatigueListener;

    /**
     * Maps device-state codes 0–5 to EDeviceStatus; 0 and any code outside that range give FREE.
     */
    public EDeviceStatus toDeviceStatus(int value) {
        EDeviceStatus status = EDeviceStatus.FREE;
        if (value == 0) {
            status = EDeviceStatus.FREE;
        } else if (value == 1) {
            status = EDeviceStatus.DETECT_BP;
        } else if (value == 2) {
            status = EDeviceStatus.DETECT_HEART;
        } else if (value == 3) {
            status = EDeviceStatus.DETECT_AUTO_FIVE;
        } else if (value == 4) {
            status = EDeviceStatus.DETECT_SP;
        } else if (value == 5) {
            status = EDeviceStatus.DETECT_FTG;
        } else {
            status = EDeviceStatus.FREE;
        }
        return status;

    }

    public FatigueData parseFatigueData(byte[] value) {
        FatigueData fatigueData = new FatigueData();
        // Frames under 5 bytes return a FatigueData with no fields set. Byte 0 is not read; bytes
        // 1–4 give fatigue state, device state, progress and value, in that order.
        if (value.length >= 5) {
            int[] decodeValue = VpBleByteUtil.byte2HexToIntArr(value);
            EFatigueStatus status = toFatigueStatus(decodeValue[1]);
            fatigueData.setFatigueState(status);
            EDeviceStatus deviceS = toDeviceStatus(decodeValue[2]);
            fatigueData.setDeviceState(deviceS);
            int progress = decodeValue[3];
            fatigueData.setProgress(progress);
            int fatigueValue = decodeValue[4];
            fatigueData.setValue(fatigueValue);
        }
        return fatigueData;
    }

    @Override
    public void dispatchData(byte[] value, IListener listener) {
        fatigueListener = (IFatigueDataListener) listener;// 赋值监听对象
        // When detection is not flagged, the listener is still replaced but the frame is dropped
        // without a callback.
        boolean isDetect = VpSpGetUtil.getVpSpVariInstance(context).isDetectingFtg();// 判读是否再检测
        if (isDetect) {
            handler(value);
        }
    }

    /**
     * 1 maps to OPEN, 2 to CLOSE, 0 to NOT_SUPPORT and any other value to UNKONW.
     */
    public EFatigueStatus toFatigueStatus(int value) {
        EFatigueStatus status = EFatigueStatus.UNKONW;
        if (value == 0) {
            status = EFatigueStatus.NOT_SUPPORT;
        } else if (value == 1) {
            status = EFatigueStatus.OPEN;
        } else if (value == 2) {
            status = EFatigueStatus.CLOSE;
        } else {
            status = EFatigueStatus.UNKONW;
        }
        return status;
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        FatigueData fatigue = parseFatigueData(value);
        // Uses the listener set by dispatchData, so dispatchData must have run before this.
        fatigueListener.onFatigueDataListener(fatigue);
    }

    @Override
    public void sendEnableFatigue(BluetoothClient client, String address, BleWriteResponse writeRsp) {
        super.sendEnableFatigue(client, address, writeRsp);
        byte[] lowByteCommand = ProfileCommands.ENABLE_FATIGUE_COMMAND;
        super.send(lowByteCommand, client, address, writeRsp);
    }

    @Override
    public void sendFatigueQuery(BluetoothClient client, String address, BleWriteResponse writeRsp) {
        super.sendFatigueQuery(client, address, writeRsp);
        byte[] lowByteCommand = ProfileCommands.FATIGUE_QUERY_COMMAND;
        super.send(lowByteCommand, client, address, writeRsp);
    }
}
