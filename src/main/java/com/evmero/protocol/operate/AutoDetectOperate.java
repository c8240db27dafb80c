/*
 * Drives an automatic-detection data exchange over BLE and also decodes music-control packets.
 * startAutoDetect clears the shared originDataList, remembers the listener and sends a 20-byte
 * date packet. Later device packets reach handler, which appends up to two decoded records per
 * packet to that list. A packet whose third byte is zero hands the whole list to the listener.
 * dispatchMusicControl is a separate, stateless decoder that maps a packet's second and third
 * bytes to music listener callbacks.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.IAutoDetectOriginDataListener;
import com.evmero.protocol.listener.data.IMusicControlListener;
import com.evmero.protocol.model.datas.AutoDetectOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

public class AutoDetectOperate extends BaseOperate {

    /**
     * Command bytes 1 and 2 from CommandCode; autoDetectCmd goes into byte 1 of the outgoing date
     * packet and is matched against byte 1 of incoming packets.
     */
    byte queryCmd = CommandCode.INSTANCE.getFirst();
    byte autoDetectCmd = CommandCode.INSTANCE.getSecond();


    IAutoDetectOriginDataListener autoDetectListener;

    /**
     * Raw list that accumulates AutoDetectOriginData across packets; it is cleared only in
     * startAutoDetect, and this same list object is what handler passes to the listener.
     */
    List originDataList = new ArrayList();

    /**
     * Fills only bytes 0–7 of a 20-byte packet; the rest stay zero. The year is sent as an offset
     * from 2000 so it fits a byte, e.g. a year of 2000 + n goes out as n.
     */
    private byte[] buildDatePacket(TimeData date) {
        byte[] dataSource = new byte[20];
        dataSource[0] = -103;
        dataSource[1] = autoDetectCmd;
        dataSource[2] = VpBleByteUtil.loUint16((short) (date.getYear() - 2000));
        dataSource[3] = VpBleByteUtil.loUint16((short) date.getMonth());
        dataSource[4] = VpBleByteUtil.loUint16((short) date.getDay());
        dataSource[5] = VpBleByteUtil.loUint16((short) date.getHour());
        dataSource[6] = VpBleByteUtil.loUint16((short) date.getMinute());
        dataSource[7] = VpBleByteUtil.loUint16((short) date.getSecond());
        return dataSource;
    }

    /**
     * Packets shorter than 20 bytes, or a null listener, are ignored. Byte 1 picks the group (1
     * result, 2 playback, 3 volume) and byte 2 the action, so a packet with bytes 1 and 2 equal to
     * 2 and 3 calls previousMusic; unmatched codes do nothing.
     */
    public void dispatchMusicControl(byte[] value, IMusicControlListener musicControlListener) {
        if (value == null || value.length < 20) return;
        if (musicControlListener == null) return;
        byte controlType = value[1];
        byte controlCode = value[2];
        switch (controlType) {
            case 1:
                switch (controlCode) {
                    case 0:
                        musicControlListener.oprateMusicFail();
                        break;
                    case 1:
                        musicControlListener.oprateMusicSuccess();
                        break;
                }
                break;
            case 2:
                switch (controlCode) {
                    case 1:
                        musicControlListener.playMusic();
                        break;
                    case 2:
                        musicControlListener.pauseMusic();
                        break;
                    case 3:
                        musicControlListener.previousMusic();
                        break;
                    case 4:
                        musicControlListener.nextMusic();
                        break;
                }
                break;
            case 3:
                switch (controlCode) {
                    case 5:
                        musicControlListener.voiceUp();
                        break;
                    case 6:
                        musicControlListener.voiceDown();
                        break;
                }
                break;
        }
    }

    @Override
    public void startAutoDetect(BluetoothClient client, String address, BleWriteResponse writeResponse, TimeData date, IAutoDetectOriginDataListener listener) {
        super.startAutoDetect(client, address, writeResponse, date, listener);
        // Cleared before the new request is sent so that records from an earlier run are not
        // reported together with this one.
        originDataList.clear();
        this.autoDetectListener = listener;
        byte[] datePacket = buildDatePacket(date);
        super.send(datePacket, client, address, writeResponse);
    }

    /**
     * Reads one 8-byte record: bytes 0–5 are year offset, month, day, hour, minute and second,
     * byte 6 goes to the HRV field and byte 7 to blood oxygen. Returns null when DateUtil rejects
     * the date, and the caller then skips the record.
     */
    private AutoDetectOriginData parseOriginData(byte[] data) {
        int[] ints = VpBleByteUtil.byte2HexToIntArr(data);
        TimeData timeData = new TimeData(ints[0] + 2000, ints[1], ints[2], ints[3], ints[4], ints[5]);
        boolean validDate = DateUtil.isValidDate(timeData);
        AutoDetectOriginData autoDetectOriginData = null;
        int hrvValue = ints[6];
        int bloodOxygenValue = ints[7];
        if (validDate) {
            autoDetectOriginData = new AutoDetectOriginData(timeData, hrvValue, bloodOxygenValue);
        }
        return autoDetectOriginData;
    }

    @Override
    public void handler(byte[] value) {
        if (value == null || value.length < 20) return;
        byte command = value[1];
        byte subCommand = value[2];
        if (command == autoDetectCmd) {
            // 第三字节为0时回调已收集的数据；没有监听时仍按数据包解析
            if (subCommand == 0 && this.autoDetectListener != null) {
                autoDetectListener.onAutoDetectOriginDataChangeListener(originDataList);
                return;
            }
            parseOriginDataPair(value);
        }
    }

    /**
     * Bytes 3–10 and 11–18 each hold one record, and byte 19 is not read. The copies need at least
     * 19 bytes, which handler guarantees with its 20-byte check.
     */
    public void parseOriginDataPair(byte[] value) {
        byte[] data1 = new byte[8];
        System.arraycopy(value, 3, data1, 0, 8);
        AutoDetectOriginData autoDetectOriginData = parseOriginData(data1);
        if (autoDetectOriginData != null) {
            originDataList.add(autoDetectOriginData);
        }

        byte[] data2 = new byte[8];
        System.arraycopy(value, 11, data2, 0, 8);
        AutoDetectOriginData autoDetectOriginData2 = parseOriginData(data2);
        if (autoDetectOriginData2 != null) {
            originDataList.add(autoDetectOriginData2);
        }

    }
}
