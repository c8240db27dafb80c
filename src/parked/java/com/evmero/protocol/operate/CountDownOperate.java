/*
 * Builds the countdown set and read commands and decodes the device's 20-byte countdown replies
 * into CountDownData for an ICountDownListener. Writes and reads both go through buildCommand and
 * BaseOperate.send, and each reply passed to receive is parsed and handed straight to the listener
 * given with it.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ICountDownListener;
import com.evmero.protocol.model.datas.CountDownData;
import com.evmero.protocol.model.enums.ECountDownStatus;
import com.evmero.protocol.model.settings.CountDownSetting;
import com.evmero.protocol.util.VpBleByteUtil;

public class CountDownOperate extends BaseOperate {
    ICountDownListener countDownListener;

    byte setCommand = (byte) 0x01;
    byte readCommand = (byte) 0x02;
    byte idleCommand = (byte) 0x00;

    @Override
    public void receive(byte[] datas, IListener listener) {
        // The listener is replaced on every call and cast to ICountDownListener before use.
        countDownListener = (ICountDownListener) listener;
        CountDownData countDownData = parseData(datas);
        countDownListener.OnCountDownDataChange(countDownData);
    }

    @Override
    public void writeSetting(BluetoothClient mClient, String address, BleWriteResponse mResponse, CountDownSetting setting) {
        super.writeSetting(mClient, address, mResponse, setting);
        byte[] datas = buildCommand(setting, setCommand);
        super.send(datas, mClient, address, mResponse);
    }

    /**
     * 1、消息反馈指令-设置倒计时指令
     */
    private byte[] buildCommand(CountDownSetting setting, byte command) {
        byte[] data = new byte[20];
        // -78 is the signed byte form of 0xB2, the header byte shared by every countdown command.
        data[0] = -78;
        data[1] = command;
        // Read and idle commands carry only the header and command byte; every other byte stays 0.
        if (command == readCommand || command == idleCommand) {
            return data;
        }
        if (setting == null) {
            return data;
        }
        int index = setting.getCountDownID();
        // Only the low byte of the ID is sent, so an ID above 255 wraps.
        data[2] = VpBleByteUtil.loUint16((short) index);
        int second = setting.getCountDownSecond();
        // Elements 3, 2 and 1 of the intToBytes array go to bytes 3, 4 and 5, so only three of the
        // second value's four bytes are sent.
        int secondsLow = (int) VpBleByteUtil.intToBytes(second)[3];
        int secondsMiddle = (int) VpBleByteUtil.intToBytes(second)[2];
        int secondsHigh = (int) VpBleByteUtil.intToBytes(second)[1];
        data[3] = (byte) (secondsLow & 0xff);
        data[4] = (byte) (secondsMiddle & 0xff);
        data[5] = (byte) (secondsHigh & 0xff);
        // Byte 6 is 1 when the watch runs the countdown with its UI open, 0 when it runs it
        // without the UI, and 2 when the watch does not run it.
        if (setting.isTestByWatch()) {
            if (setting.isOpenWatchUI()) {
                data[6] = (byte) (0x01 & 0xff);
            } else {
                data[6] = (byte) (0x00 & 0xff);
            }
        } else {
            data[6] = (byte) (0x02 & 0xff);
        }
        return data;
    }

    /**
     * 3、倒计时 读取指令 3.1 ( 返回数据结构)
     */
    public CountDownData parseData(byte[] datas) {
        CountDownData countDownData = new CountDownData();

        // A short packet yields a CountDownData with none of the fields below set.
        if (datas.length < 20) {
            return countDownData;
        }
        byte oprateState = datas[2];
        // Byte 2 = 0 means the operation failed, and nothing else is read.
        if (oprateState == 0x00) {
            countDownData.setOprateSuccess(false);
            return countDownData;
        }
        countDownData.setOprateSuccess(true);
        ECountDownStatus status;
        byte stauts = datas[1];
        if (stauts == 0x01) {
            status = ECountDownStatus.COUNT_SETTING;
        } else if (stauts == 0x02) {
            status = ECountDownStatus.COUNT_READ;
        } else if (stauts == 0x03) {
            status = ECountDownStatus.COUNT_ING;
        } else if (stauts == 0x04) {
            status = ECountDownStatus.COUNT_END;
        } else {
            // Unknown status codes are treated as a read reply.
            status = ECountDownStatus.COUNT_READ;
        }
        countDownData.setStatus(status);
        int countDownID = VpBleByteUtil.byte2HexToIntArr(datas)[3];
        countDownData.setCountDownID(countDownID);

        String[] strings = VpBleByteUtil.byte2HexToStrArr(datas);
        // Each three-byte count is joined highest byte first and parsed base 16; if each string
        // holds two hex digits, bytes 4..6 of 3C 00 00 give "00003C", which is 60 seconds.
        String watchUISecondsStr = strings[6] + strings[5] + strings[4];
        String appSecondsStr = strings[10] + strings[9] + strings[8];
        int watchUISeconds = Integer.valueOf(watchUISecondsStr, 16);
        int appSeconds = Integer.valueOf(appSecondsStr, 16);
        countDownData.setCountDownSecondWatch(watchUISeconds);
        countDownData.setCountDownSecondApp(appSeconds);
        // Any nonzero byte 7 counts as UI open, while byte 11 must be exactly 1 for a watch-run
        // countdown.
        boolean isOpenUI = datas[7] != 0x00;
        countDownData.setOpenWatchUI(isOpenUI);
        boolean isTestByWatch = datas[11] == 0x01;
        countDownData.setCountDownByWatch(isTestByWatch);
        return countDownData;
    }

    /**
     * 1、消息反馈指令-读取倒计时
     */

    @Override
    public void readCountDown(BluetoothClient mClient, String address, BleWriteResponse mResponse) {
        super.readCountDown(mClient, address, mResponse);
        byte[] datas = buildCommand(null, readCommand);
        super.send(datas, mClient, address, mResponse);
    }
}
