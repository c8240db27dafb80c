/*
 * Decodes alarm packets from a BLE device into three alarm slots, and encodes three slots into an
 * outgoing write packet. Incoming bytes arrive through handleWithListener, which stores the
 * listener that handler and parseAlarmData then call, so the listener must be set before handler
 * runs. writeAlarms and enableAlarmNotify build or pick a command and pass it to BaseOperate.send.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAlarmDataListener;
import com.evmero.protocol.model.datas.AlarmData;
import com.evmero.protocol.model.enums.EAalarmStatus;
import com.evmero.protocol.model.settings.AlarmSetting;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

public class AlarmOperate extends BaseOperate {
    //Alarm
    IAlarmDataListener alarmListener;

    @Override
    public void handler(byte[] datas) {
        // parseAlarmData already reports malformed packets to the listener itself and then returns
        // null, so each packet yields one callback either way.
        AlarmData alarmData = parseAlarmData(datas);
        if (alarmData == null) return;
        alarmListener.onAlarmDataChangeListener(alarmData);
    }

    private AlarmData parseAlarmData(byte[] datas) {

        AlarmData alarmData = new AlarmData();
        List<AlarmSetting> alarmSettingList = new ArrayList<>();
        alarmData.setAlarmSettingList(alarmSettingList);

        // Byte 11 is read below, so any packet shorter than 12 bytes is reported as UNKONW.
        if (datas.length < 12) {
            alarmData.setStatus(EAalarmStatus.UNKONW);
            alarmListener.onAlarmDataChangeListener(alarmData);
            return null;
        }

        int key = datas[11];
        int status = datas[1];


        // Byte 1 is the result flag; any value other than 0 or 1 is reported as UNKONW and no
        // slots are parsed.
        if (status != 1 && status != 0) {
            alarmData.setStatus(EAalarmStatus.UNKONW);
            alarmListener.onAlarmDataChangeListener(alarmData);
            return null;
        }

        // key 1: setting response, key 6: read response
        if (key == 1) {
            alarmData.setStatus(status == 1 ? EAalarmStatus.SETTING_SUCCESS : EAalarmStatus.SETTING_FAIL);
        } else if (key == 6) {
            alarmData.setStatus(status == 1 ? EAalarmStatus.READ_SUCCESS : EAalarmStatus.READ_FAIL);
        } else {
            // An unrecognised key still falls through and parses the three slots, with status
            // UNKONW.
            alarmData.setStatus(EAalarmStatus.UNKONW);
        }

        int[] octal = VpBleByteUtil.byte2HexToIntArr(datas);

        // Each slot takes three values starting at index 2 (hour, minute, on flag), so the flags
        // sit at 4, 7 and 10.
        boolean open1 = octal[4] == 1;

        boolean open2 = octal[4 + 3] == 1;

        boolean open3 = octal[4 + 3 + 3] == 1;

        // Times are kept as minutes since midnight, e.g. hour 7 and minute 30 give 7 * 60 + 30 =
        // 450.
        AlarmSetting alarmSetting1 = new AlarmSetting(octal[2] * 60 + octal[3], open1);
        AlarmSetting alarmSetting2 = new AlarmSetting(octal[5] * 60 + octal[6], open2);
        AlarmSetting alarmSetting3 = new AlarmSetting(octal[8] * 60 + octal[9], open3);

        alarmSettingList.add(alarmSetting1);
        alarmSettingList.add(alarmSetting2);
        alarmSettingList.add(alarmSetting3);
        alarmData.setAlarmSettingList(alarmSettingList);

        return alarmData;
    }

    @Override
    public void handleWithListener(byte[] datas, IListener listener) {
        alarmListener = (IAlarmDataListener) listener;
        handler(datas);
    }


    /**
     * Packet layout: header 0xAB, then hour, minute and on flag for the slots at offsets 1, 4 and
     * 7, and 1 in byte 10. A list of any size other than three returns only the header, with every
     * other byte zero. Elements are cast to AlarmSetting, so any other element type throws
     * ClassCastException.
     */
    public byte[] encodeAlarmSettings(List alarmSettingList) {
        byte[] datas = new byte[11];
        datas[0] = (byte) 0xAB;
        if (alarmSettingList.size() != 3) return datas;
        for (int i = 0; i < alarmSettingList.size(); i++) {
            int openByte = 0;
            if (((AlarmSetting) alarmSettingList.get(i)).isOpen()) {
                openByte = 0x01;
            } else {
                openByte = 0x00;
            }
            // e.g. an alarm time of 450 gives hour 450 / 60 = 7 and minute 450 % 60 = 30.
            int hour = ((AlarmSetting) alarmSettingList.get(i)).getAlarmTime() / 60;
            int min = ((AlarmSetting) alarmSettingList.get(i)).getAlarmTime() % 60;
            if (i == 0) {
                datas[1] = VpBleByteUtil.intToBytes(hour)[3];
                datas[2] = VpBleByteUtil.intToBytes(min)[3];
                datas[3] = (byte) openByte;

            }
            if (i == 1) {
                datas[4] = VpBleByteUtil.intToBytes(hour)[3];
                datas[5] = VpBleByteUtil.intToBytes(min)[3];
                datas[6] = (byte) openByte;
            }
            if (i == 2) {
                datas[7] = VpBleByteUtil.intToBytes(hour)[3];
                datas[8] = VpBleByteUtil.intToBytes(min)[3];
                datas[9] = (byte) openByte;
            }
            datas[10] = 1;

        }
        return datas;
    }


    @Override
    public void writeAlarms(BluetoothClient mClient, String mac, BleWriteResponse response, List alarmSettingList) {
        byte[] datas = encodeAlarmSettings(alarmSettingList);
        super.send(datas, mClient, mac, response);
    }

    @Override
    public void enableAlarmNotify(BluetoothClient mClient, String mac, BleWriteResponse response) {
        // The notify subscription is made first, then ALARM_COMMAND is sent with the same response
        // callback.
        super.enableAlarmNotify(mClient, mac, response);
        super.send(ProfileCommands.ALARM_COMMAND, mClient, mac, response);
    }
}
