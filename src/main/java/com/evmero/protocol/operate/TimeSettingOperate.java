/*
 * Writes the device clock and reports the device's reply status. setDeviceTime packs a
 * DeviceTimeSetting into a 20-byte packet through buildTimePacket and sends it; with no setting
 * given, it uses the phone's current time. The reply arrives in receiveData, which stores the
 * listener before handler reads the status, so the status reaches that listener. sendRaw sends
 * caller-supplied bytes unchanged.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IResponseListener;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Calendar;

public class TimeSettingOperate extends BaseOperate {


    IResponseListener responseListener;


    @Override
    public void receiveData(byte[] response, IListener listener) {
        this.responseListener = (IResponseListener) listener;
        handler(response);
    }

    @Override
    public void sendRaw(BluetoothClient mClient, String address, BleWriteResponse bleWriteResponse, byte[] rawData) {
        super.sendRaw(mClient, address, bleWriteResponse, rawData);
        super.send(rawData, mClient, address, bleWriteResponse);
    }

    public byte[] buildTimePacket(DeviceTimeSetting deviceTime) {

        int year = deviceTime.getYear();
        int month = deviceTime.getMonth();
        int day = deviceTime.getDay();
        int hour = deviceTime.getHour();
        int minute = deviceTime.getMinute();
        int second = deviceTime.getSecond();

        // The year goes out big-endian as two bytes taken from a four-digit hex string. For 2024,
        // toHexString gives "7e8", which is padded to "07e8", so the high byte is 0x07 and the low
        // byte is 0xE8. The substrings need at least four characters, which holds for years from
        // 256 to 4095.
        String hex = "0" + Integer.toHexString(year);
        byte monthByte = VpBleByteUtil.loUint16((short) month);
        byte yearHight = VpBleByteUtil.HexStringToBinary(hex.substring(0, 2))[0];
        byte yearLow = VpBleByteUtil.HexStringToBinary(hex.substring(2, 4))[0];
        byte dayByte = VpBleByteUtil.loUint16((short) day);
        byte hourByte = VpBleByteUtil.loUint16((short) hour);
        byte minuteByte = VpBleByteUtil.loUint16((short) minute);
        byte secondByte = VpBleByteUtil.loUint16((short) second);
        // Stays 0 for any mode other than MODE_12, sent as 1, or MODE_24, sent as 2.
        byte timeModeByte = 0;
        switch (deviceTime.geteTimeMode()) {
            case MODE_12:
                timeModeByte = 1;
                break;
            case MODE_24:
                timeModeByte = 2;
                break;
            default:
                break;
        }

        // Layout: byte 0 is the leading byte, 1 to 2 the year, 3 the month, 4 the day, 5 the hour,
        // 6 the minute, 7 the second and 8 the time mode; bytes 9 to 19 stay zero.
        byte[] readData = new byte[20];


        byte machStart = -91;


        readData[0] = machStart;
        readData[1] = yearHight;
        readData[2] = yearLow;
        readData[3] = monthByte;
        readData[4] = dayByte;
        readData[5] = hourByte;
        readData[6] = minuteByte;
        readData[7] = secondByte;
        readData[8] = timeModeByte;

        return readData;
    }

    public DeviceTimeSetting currentTimeSetting() {
        Calendar cd = Calendar.getInstance();
        int year = cd.get(Calendar.YEAR);
        // Calendar months run 0 to 11, so one is added to send 1 to 12.
        int month = cd.get(Calendar.MONTH) + 1;
        int day = cd.get(Calendar.DAY_OF_MONTH);
        int hour = cd.get(Calendar.HOUR_OF_DAY);
        int minute = cd.get(Calendar.MINUTE);
        int second = cd.get(Calendar.SECOND);
        return new DeviceTimeSetting(year, month, day, hour, minute, second);
    }

    /**
     * @param deviceTimeSetting the time to set; when null, the phone's current time is used
     */
    @Override
    public void setDeviceTime(BluetoothClient mClient, String address, BleWriteResponse writeRsp, DeviceTimeSetting deviceTimeSetting) {
        super.setDeviceTime(mClient, address, writeRsp, deviceTimeSetting);

        byte[] packetdata = buildTimePacket(deviceTimeSetting == null ? currentTimeSetting() : deviceTimeSetting);

        super.send(packetdata, mClient, address, writeRsp);
    }

    @Override
    public void handler(byte[] data) {
        super.handler(data);
        int[] integerArr = VpBleByteUtil.byte2HexToIntArr(data);
        // The reply's second byte is forwarded as the status; with no listener registered it is
        // dropped.
        int status = integerArr[1];
        if (responseListener != null)
            responseListener.response(status);
    }


}
