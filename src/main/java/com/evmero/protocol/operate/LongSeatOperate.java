/*
 * Builds the 7-byte sedentary reminder packet (header 0xE1) and decodes the device's reply into a
 * LongSeatData. writeSetting sends the packet and requestState sends the fixed query command from
 * ProfileCommands. receive parses each reply and passes it straight to the listener.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ILongSeatDataListener;
import com.evmero.protocol.model.datas.LongSeatData;
import com.evmero.protocol.model.enums.ELongSeatStatus;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * @Description :久坐提醒
 */
public class LongSeatOperate extends BaseOperate {

    ILongSeatDataListener listener;

    /**
     * Layout: header, start hour, start minute, end hour, end minute, threshold and open flag (1
     * or 0), each taken as element 3 of the array from intToBytes.
     */
    public byte[] buildCommand(LongSeatSetting sitSetting) {
        byte[] buffer = new byte[7];
        buffer[0] = (byte) 0xE1;

        int startHour = sitSetting.getStartHour();
        int startMiute = sitSetting.getStartMiute();
        int endHour = sitSetting.getEndHour();
        int endMinute = sitSetting.getEndMinute();
        int threshold = sitSetting.getThreshold();
        int openState = sitSetting.isOpen() ? 1 : 0;

        buffer[1] =  VpBleByteUtil.intToBytes(startHour)[3];
        buffer[2] =  VpBleByteUtil.intToBytes(startMiute)[3];
        buffer[3] =  VpBleByteUtil.intToBytes(endHour)[3];
        buffer[4] =  VpBleByteUtil.intToBytes(endMinute)[3];
        buffer[5] =  VpBleByteUtil.intToBytes(threshold)[3];
        buffer[6] =  VpBleByteUtil.intToBytes(openState)[3];
        return buffer;
    }

    @Override
    public void receive(byte[] data, IListener iListener) {
        // The listener is cast and called without a check, so it must be a non-null
        // ILongSeatDataListener.
        this.listener = (ILongSeatDataListener) iListener;
        LongSeatData longSeatData = parseData(data);
        listener.onLongSeatDataChange(longSeatData);
    }


    @Override
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, LongSeatSetting setting) {
        super.writeSetting(client, address, mleWriteResponse, setting);
        super.send(buildCommand(setting), client, address, mleWriteResponse);
    }

    /**
     * 解析长坐数据
     *
     * @param data
     * @return
     */
    private LongSeatData parseData(byte[] data) {
        LongSeatData longSeatData = new LongSeatData();

        // Replies shorter than 8 bytes give UNKONW and no time fields.
        if (data.length < 8) {
            longSeatData.setStatus(ELongSeatStatus.UNKONW);
            return longSeatData;
        }
        byte type = 0;
        // An 8-byte reply carries the type at byte 7 and no open flag; longer replies carry the
        // open flag at byte 7 and the type at byte 8.
        if (data.length < 9) {
            type = data[7];
        } else {
            type = data[8];
            longSeatData.setOpen(data[7] == 1 ? true : false);
        }

        byte operate = data[1];
        // 0x10 in byte 1 or byte 3 marks the feature as unsupported, and this is checked before
        // the type and the result.
        if (operate == (byte) 0x10 || data[3] == (byte) 0x10) {//暂不支持
            longSeatData.setStatus(ELongSeatStatus.UNSUPPORT);
            return longSeatData;
        }

        // Type 1 is open, 0 is close and 2 is read; byte 1 is the result, 1 for success and 0 for
        // failure. For example, type 2 with byte 1 equal to 1 gives READ_SUCCESS.
        if (type != 1 && type != 0 && type != 2) {//成功失败、或者读取失败
            longSeatData.setStatus(ELongSeatStatus.UNKONW);
            return longSeatData;
        }
        if (operate != 1 && operate != 0) {
            longSeatData.setStatus(ELongSeatStatus.UNKONW);
            return longSeatData;
        }

        ELongSeatStatus status;
        if (type == 1) {
            if(operate == 1){
                status = ELongSeatStatus.OPEN_SUCCESS;
            }else{
                status = ELongSeatStatus.OPEN_FAIL;
            }
        } else if (type == 0){
            if(operate == 1){
                status = ELongSeatStatus.CLOSE_SUCCESS;
            }else{
                status = ELongSeatStatus.CLOSE_FAIL;
            }
        }else if (type == 2){
            if(operate == 1){
                status = ELongSeatStatus.READ_SUCCESS;
            }else{
                status = ELongSeatStatus.READ_FAIL;
            }
        }else{
            status = ELongSeatStatus.UNKONW;
        }
        longSeatData.setStatus(status);

        // The window and threshold are read from bytes 2 to 6 as unsigned values, and only after a
        // known status has been set.
        int[] valueTemp = VpBleByteUtil.byte2HexToIntArr(data);

        int startHour = valueTemp[2];
        int startMinute = valueTemp[3];
        int endHour = valueTemp[4];
        int endMinute = valueTemp[5];
        int threshold = valueTemp[6];
        longSeatData.setStartHour(startHour);
        longSeatData.setStartMinute(startMinute);
        longSeatData.setEndHour(endHour);
        longSeatData.setEndMinute(endMinute);
        longSeatData.setThreshold(threshold);
        return longSeatData;
    }

    @Override
    public void requestState(BluetoothClient client, String address, BleWriteResponse mleWriteResponse) {
        super.requestState(client, address, mleWriteResponse);
        super.send(ProfileCommands.LONG_SEAT_QUERY, client, address, mleWriteResponse);
    }

}
