/*
 * Builds the night wrist-turn commands (on, off, query, full setting, custom time window) and
 * parses the watch's replies into NightTurnWristeData. Each write calls the matching base method
 * before passing its bytes to send. Incoming bytes arrive through receive, which stores the
 * listener and then calls handler; handler parses and notifies that stored listener, so it depends
 * on receive having run first. Replies of three bytes or fewer are treated as a short form without
 * custom times or sensitivity, while longer ones carry the time window, switch state and, with
 * more than ten values, the sensitivity levels.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.INightTurnWristeDataListener;
import com.evmero.protocol.model.datas.NightTurnWristeData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.ENightTurnWristeStatus;
import com.evmero.protocol.model.settings.NightTurnWristSetting;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.util.VpBleByteUtil;

public class NightTurnWristeOperate extends BaseOperate {
    /**
     * Replaced on every receive call and read by handler; null until the first receive.
     */
    INightTurnWristeDataListener dataListener;

    /**
     * Used for short replies; returns true only for 0x1, and 0x0 or any other value gives false.
     */
    private boolean isEnabledFlag(byte flag) {
        if (flag != 0x1 && flag != 0x0) {
            return false;
        }
        return flag == 0x1;
    }

    /**
     * Used for long replies, where 0x1 means on and 0x2 off; any other value also gives false.
     */
    private boolean isEnabledFlagAlt(byte flag) {
        if (flag != 0x1 && flag != 0x2) {
            return false;
        }
        return flag == 0x1;
    }

    // 翻译状态码 0x1
    public ENightTurnWristeStatus parseStatus(byte[] datas) {
        // Reads the operation result from byte 1: 0x1 gives SUCCESS, 0x0 FAIL, and any other value
        // or a reply under two bytes UNKONW.
        if (datas.length < 2)
            return ENightTurnWristeStatus.UNKONW;
        byte flag = datas[1];
        if (flag != 0x1 && flag != 0x0) {
            return ENightTurnWristeStatus.UNKONW;
        } else {
            return flag == 0x1 ? ENightTurnWristeStatus.SUCCESS : ENightTurnWristeStatus.FAIL;
        }
    }

    /**
     * Seven bytes: 0xaa, the open flag, start hour, start minute, end hour, end minute and
     * sensitivity level, each number taken as element 3 of the array VpBleByteUtil.intToBytes
     * returns.
     */
    private byte[] buildSettingCommand(NightTurnWristSetting setting) {
        byte[] settingBytes = new byte[7];
        settingBytes[0] = (byte) 0xaa;
        if (setting.isOpen()) {
            settingBytes[1] = (byte) 0x01;
        } else {
            settingBytes[1] = (byte) 0x00;
        }

        settingBytes[2] = VpBleByteUtil.intToBytes(setting.getStartTime().getHour())[3];
        settingBytes[3] = VpBleByteUtil.intToBytes(setting.getStartTime().getMinute())[3];
        settingBytes[4] = VpBleByteUtil.intToBytes(setting.getEndTime().getHour())[3];
        settingBytes[5] = VpBleByteUtil.intToBytes(setting.getEndTime().getMinute())[3];

        settingBytes[6] = VpBleByteUtil.intToBytes(setting.getLevel())[3];


        return settingBytes;
    }

    /**
     * Short replies hold the switch in byte 2 with 0/1 values; long replies hold it in byte 7 with
     * 1/2 values.
     */
    private boolean parseEnabled(byte[] datas) {
        if (isShortResponse(datas))
            return isEnabledFlag(datas[2]);
        return isEnabledFlagAlt(datas[7]);
    }

    @Override
    public void sendNightTurnSwitch(BluetoothClient mClient, String mac, BleWriteResponse response, boolean enable) {
        super.sendNightTurnSwitch(mClient, mac, response, enable);
        if (enable) {
            super.send(ProfileCommands.NIGHT_TURN_WRISTE_ON, mClient, mac, response);
        } else {
            super.send(ProfileCommands.NIGHT_TURN_WRISTE_OFF, mClient, mac, response);
        }

    }

    /**
     * Same layout as the full setting command, but six bytes with no sensitivity byte.
     */
    private byte[] buildCustomTimeCommand(boolean enabled, TimeData start, TimeData end) {
        byte[] timeBytes = new byte[6];
        timeBytes[0] = (byte) 0xaa;
        if (enabled) {
            timeBytes[1] = (byte) 0x01;
        } else {
            timeBytes[1] = (byte) 0x00;
        }
        timeBytes[2] = VpBleByteUtil.intToBytes(start.getHour())[3];
        timeBytes[3] = VpBleByteUtil.intToBytes(start.getMinute())[3];
        timeBytes[4] = VpBleByteUtil.intToBytes(end.getHour())[3];
        timeBytes[5] = VpBleByteUtil.intToBytes(end.getMinute())[3];
        return timeBytes;
    }

    @Override
    public void receive(byte[] value, IListener dataListener) {
        // The cast throws ClassCastException if a listener of another type is passed.
        this.dataListener = (INightTurnWristeDataListener) dataListener;
        this.handler(value);
    }

    @Override
    public void writeSetting(BluetoothClient mClient, String mac, BleWriteResponse response, NightTurnWristSetting nightTurnWristeSetting) {
        super.writeSetting(mClient, mac, response, nightTurnWristeSetting);
        byte[] settingDatas = buildSettingCommand(nightTurnWristeSetting);
        super.send(settingDatas, mClient, mac, response);
    }

    @Override
    public void writeCustomTime(BluetoothClient mClient, String mac, BleWriteResponse response, boolean enabled, TimeData start, TimeData end) {
        super.writeCustomTime(mClient, mac, response, enabled, start, end);
        byte[] timeBytes = buildCustomTimeCommand(enabled, start, end);
        super.send(timeBytes, mClient, mac, response);
    }

    private NightTurnWristeData parseNightTurnWristeData(byte[] values) {
        NightTurnWristeData data = new NightTurnWristeData();
        // 是否支持自定义时间
        data.setSupportCustomSettingTime(!isShortResponse(values));

        // 操作状态
        data.setOprateStauts(parseStatus(values));
        // 获取翻腕状态
        data.setNightTureWirsteStatusOpen(parseEnabled(values));

        int[] times = parseTimeRange(values);
        data.setStartTime(new TimeData(times[0], times[1]));
        data.setEndTime(new TimeData(times[2], times[3]));
        int[] hexvalues = VpBleByteUtil.byte2HexToIntArr(values);
        // Sensitivity is read only from long replies with more than ten converted values: entry 8
        // is the current level and entry 9 the default; otherwise both are left unset here.
        if (!isShortResponse(values)) {
            if (hexvalues.length > 10) {
                // 如果不包含自定时间，没有灵敏度返回值
                data.setLevel(hexvalues[8]);
                data.setDefaultLevel(hexvalues[9]);
            }
        }

        return data;
    }

    /**
     * Short replies carry no window, so a fixed 8:00 to 22:00 range is returned; long replies take
     * hour and minute from entries 3 to 6, so 23, 0, 7, 30 gives 23:00 to 7:30.
     */
    private int[] parseTimeRange(byte[] values) {
        int[] hexvalues = VpBleByteUtil.byte2HexToIntArr(values);
        int[] arr = new int[4];
        if (isShortResponse(values)) {
            arr[0] = 8;
            arr[1] = 0;
            arr[2] = 22;
            arr[3] = 0;
        } else {
            arr[0] = hexvalues[3];
            arr[1] = hexvalues[4];

            arr[2] = hexvalues[5];
            arr[3] = hexvalues[6];
        }
        return arr;
    }

    /**
     * A length of 3 or less marks the short reply form checked by every parsing helper.
     */
    private boolean isShortResponse(byte[] values) {
        return values.length <= 3;
    }

    @Override
    public void handler(byte[] datas) {
        NightTurnWristeData data = parseNightTurnWristeData(datas);
        dataListener.onNightTurnWristeDataChange(data);
    }

    @Override
    public void sendQuery(BluetoothClient mClient, String mac, BleWriteResponse response) {
        // 发送查询指令
        super.sendQuery(mClient, mac, response);
        super.send(ProfileCommands.NIGHT_TURN_WRISTE_QUERY, mClient, mac, response);
    }
}
