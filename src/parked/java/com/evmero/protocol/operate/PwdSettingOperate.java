/*
 * Sends a password-setting packet that also carries the device time, a night wrist-turn flag, a
 * 24-hour flag and the phone's time-zone offset, and decodes the device's 20-byte reply into a
 * PwdData. sendPwdSetting fills in the current time when none is given, builds the packet, patches
 * byte 14 and passes it to the base send, while sendRawPacket sends caller bytes as they are.
 * Replies go from receiveResponse, which stores the listener, to handler, which parses the reply,
 * clears the connection-confirmation task, logs the device info, notifies the listener and saves
 * the parsed functions.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.log.VPLocalLogger;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EPwdStatus;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.DeviceInfoFormatter;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class PwdSettingOperate extends BaseOperate {
    IPwdDataListener pwdListener;
    /**
     * Byte 3 value used by sendPwdSetting; buildPwdPacket compares its operateType argument with
     * checkOnlyType and, on a match, writes only bytes 0 to 3.
     */
    byte operateType = 0x00;//setting
    byte checkOnlyType = 0x01;

    public byte[] encodeTime(DeviceTimeSetting deviceTimeSetting) {
        byte[] bytes = new byte[7];
        int year = deviceTimeSetting.getYear();
        int month = deviceTimeSetting.getMonth();
        int day = deviceTimeSetting.getDay();
        int hour = deviceTimeSetting.getHour();
        int minute = deviceTimeSetting.getMinute();
        int second = deviceTimeSetting.getSecond();

        // The year's hex digits get a leading zero and are split into two two-character pairs,
        // each turned into one byte. For 2024, 0x7e8 becomes "07e8", giving 0x07 then 0xE8. This
        // needs a three-digit hex year (256 to 4095): a two-digit one makes substring(2, 4) throw
        // StringIndexOutOfBoundsException, and a four-digit one drops its last digit.
        String hexYear = Integer.toHexString(year);
        hexYear = "0" + hexYear;
        String yearH = hexYear.substring(0, 2);
        String yearL = hexYear.substring(2, 4);
        bytes[0] = VpBleByteUtil.HexStringToBinary(yearH)[0];
        bytes[1] = VpBleByteUtil.HexStringToBinary(yearL)[0];
        // loUint16 of the short cast keeps one byte per field, so month, day, hour, minute and
        // second are each sent in a single byte.
        bytes[2] = VpBleByteUtil.loUint16((short) month);
        bytes[3] = VpBleByteUtil.loUint16((short) day);
        bytes[4] = VpBleByteUtil.loUint16((short) hour);
        bytes[5] = VpBleByteUtil.loUint16((short) minute);
        bytes[6] = VpBleByteUtil.loUint16((short) second);
        return bytes;
    }

    public DeviceTimeSetting currentTimeSetting() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12; all fields come from the
        // default time zone.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        return new DeviceTimeSetting(year, month, day, hour, min, sec);
    }


    @Override
    public void receiveResponse(byte[] data, IListener listener) {
        pwdListener = (IPwdDataListener) listener;
        handler(data);
    }


    @Override
    public void sendPwdSetting(BluetoothClient mClient, String address, BleWriteResponse bleResponse, String pwd,
                               boolean isopen_nightturnwrist_function, boolean is24Hourdevice, DeviceTimeSetting deviceTimeSetting) {
        super.sendPwdSetting(mClient, address, bleResponse, pwd, isopen_nightturnwrist_function, is24Hourdevice, deviceTimeSetting);
        // With no time given, the packet carries the phone's clock at the moment of sending.
        if (null == deviceTimeSetting) {
            deviceTimeSetting = currentTimeSetting();
        }

        byte[] data = buildPwdPacket(pwd, operateType, isopen_nightturnwrist_function, deviceTimeSetting);
        // buildPwdPacket leaves byte 14 zero, so the 24-hour flag has to be set on the returned
        // array before it is sent.
        byte settingbyte = (byte) (is24Hourdevice ? 0x01 : 0x00);
        data[14] = settingbyte;
        super.send(data, mClient, address, bleResponse);
    }

    public byte[] buildPwdPacket(String pwd, byte operateType, boolean isopen_nightturnfunction, DeviceTimeSetting deviceTimeSetting) {
        byte[] psd = VpBleByteUtil.intToBytes(Integer.parseInt(pwd, 10));
        // Bytes 0 to 3 are filled for every operateType; the rest is written only for types other
        // than checkOnlyType, and bytes 14 to 19 stay zero in what this method returns.
        byte[] data = new byte[20];
        data[0] = -95;
        data[1] = psd[3];
        data[2] = psd[2];
        data[3] = operateType;
        if (operateType == checkOnlyType) return data;
        byte[] times = encodeTime(deviceTimeSetting);
        data[4] = times[0];
        data[5] = times[1];
        data[6] = times[2];
        data[7] = times[3];
        data[8] = times[4];
        data[9] = times[5];
        data[10] = times[6];

        byte b11 = (byte) (isopen_nightturnfunction ? 0x01 : 0x00);
        data[11] = b11;
        data[12] = 0x01;
        // time zone offset in quarter hours
        byte b13 = (byte) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60 / 15);
        data[13] = b13;
        return data;
    }

    @Override
    public void sendRawPacket(BluetoothClient mClient, String address,
                              BleWriteResponse bleResponse, byte[] rawData) {
        // rawData goes out exactly as given, with no header or length added here.
        super.sendRawPacket(mClient, address, bleResponse, rawData);
        super.send(rawData, mClient, address, bleResponse);
    }


    @Override
    public void handler(byte[] data) {
        super.handler(data);
        PwdData pwddata = parsePwdData(data);


        if (null != pwdListener) {
            // Only when a listener was stored: the connection-confirmation task is removed, and
            // the formatted device number and test version go to the connect, change and write
            // logs before the listener gets the data.
            VPOperateManager.getInstance().removeConnectionConfirmationTask();
            final String deviceInfo = DeviceInfoFormatter.Companion.formatDeviceInfo(VPOperateManager.mContext, "" + pwddata.getDeviceNumber(), pwddata.getDeviceTestVersion());
            VPLocalLogger.bleConnectLog(deviceInfo);
            VPLocalLogger.bleChangeLog(deviceInfo);
            VPLocalLogger.bleWriteLog(deviceInfo);
            pwdListener.onPwdDataChange(pwddata);



        }
        // Runs whether or not a listener is set, and also for short replies whose PwdData holds
        // only the UNKNOW status.
        VpSpSaveUtil.getVpSpVariInstance(context).saveDeviceFunctionA1(pwddata);
    }

    /**
     * Reads the same byte positions with the same mappings as PwdCheckOperate.parsePwdData, but is
     * public here. Replies shorter than 20 bytes return UNKNOW status with no other fields.
     */
    public PwdData parsePwdData(byte[] data) {
        String[] s = VpBleByteUtil.byte2HexToStrArr(data);
        PwdData pwdData = new PwdData();
        if (data.length < 20) {
            pwdData.setmStatus(EPwdStatus.UNKNOW);
            return pwdData;
        }

        int curPacketIndex = VpBleByteUtil.hexStrToInt(s[1] + s[2]);
        int deviceNumber = Integer.valueOf(s[4] + s[5], 16);
        pwdData.setDeviceNumber(deviceNumber);
        pwdData.setDeviceVersion(s[6] + "." + s[7] + "." + s[8]);
        pwdData.setDeviceTestVersion(s[6] + "." + s[7] + "." + s[8] + "." + s[9]);
        byte read01 = data[3];
        // Byte 10 is the drink-data flag, byte 11 the night wrist-turn status, and bytes 18 and 19
        // the find-phone and wear-detect statuses. Unexpected values in bytes 10 and 11 leave
        // their fields unset, while bytes 18 and 19 fall back to unsupported.
        byte readHaveDrink = data[10];
        byte read02 = data[11];
        byte findphoneb = data[18];
        byte nighbreathb = data[19];
        if (readHaveDrink == 0) {
            pwdData.setHaveDrinkData(false);
        } else if (readHaveDrink == 1) {
            pwdData.setHaveDrinkData(true);
        }

        if (read02 == 0) {
            pwdData.setOpenNightTurnWriste(EFunctionStatus.SUPPORT_CLOSE);
        } else if (read02 == 1) {
            pwdData.setOpenNightTurnWriste(EFunctionStatus.SUPPORT_OPEN);
        } else if (read02 == 2) {
            pwdData.setOpenNightTurnWriste(EFunctionStatus.UNSUPPORT);
        }


        if (findphoneb == 0) {
            pwdData.setFindPhoneFunction(EFunctionStatus.UNSUPPORT);
        } else if (findphoneb == 1) {
            pwdData.setFindPhoneFunction(EFunctionStatus.SUPPORT_OPEN);
        } else if (findphoneb == 2) {
            pwdData.setFindPhoneFunction(EFunctionStatus.SUPPORT_CLOSE);
        } else pwdData.setFindPhoneFunction(EFunctionStatus.UNSUPPORT);


        if (nighbreathb == 0) {
            pwdData.setWearDetectFunction(EFunctionStatus.UNSUPPORT);
        } else if (nighbreathb == 1) {
            pwdData.setWearDetectFunction(EFunctionStatus.SUPPORT_OPEN);
        } else if (nighbreathb == 2) {
            pwdData.setWearDetectFunction(EFunctionStatus.SUPPORT_CLOSE);
        } else pwdData.setWearDetectFunction(EFunctionStatus.UNSUPPORT);


        // Byte 3 is the result code: 0, 2 and 4 are check, setting and read failures, each success
        // is one higher, 6 is check and time success, and anything else is UNKNOW.
        pwdData.setmStatus(
                (read01 == 1) ? EPwdStatus.CHECK_SUCCESS : (read01 == 0) ? EPwdStatus.CHECK_FAIL : (read01 == 3) ? EPwdStatus.SETTING_SUCCESS : (read01 == 2) ? EPwdStatus.SETTING_FAIL
                        : (read01 == 5) ? EPwdStatus.READ_SUCCESS : (read01 == 4) ? EPwdStatus.READ_FAIL : (read01 == 6) ? EPwdStatus.CHECK_AND_TIME_SUCCESS : EPwdStatus.UNKNOW);

        return pwdData;

    }


}
