/*
 * Sends a password check to the device and decodes the 20-byte reply into a PwdData holding device
 * number, version strings, feature statuses and a result status. sendPwdCheck calls the base hook,
 * builds the packet from the decimal password, then passes it to the base send. Replies arrive
 * through receiveResponse, which stores the listener before calling handler; handler parses the
 * bytes and notifies that listener.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EPwdStatus;
import com.evmero.protocol.util.VpBleByteUtil;

public class PwdCheckOperate extends BaseOperate {
    IPwdDataListener pwdListener;

    @Override
    public void receiveResponse(byte[] data, IListener listener) {
        pwdListener = (IPwdDataListener) listener;
        handler(data);
    }

    public byte[] buildPwdCheckPacket(String pwd) {
        // Integer.parseInt throws NumberFormatException for a password that is not a decimal
        // integer. Only two bytes of the parsed value are sent: element 3, then element 2, of the
        // array intToBytes returns.
        byte[] psd = VpBleByteUtil.intToBytes(Integer.parseInt(pwd, 10));
        // A 13-byte packet in which bytes 4 to 12 stay zero. Byte 3 set to 1 equals checkOnlyType
        // in PwdSettingOperate, where a packet of that type also stops after byte 3.
        byte[] data = new byte[13];
        data[0] = -95;
        data[1] = psd[3];
        data[2] = psd[2];
        data[3] = 0x01;
        return data;
    }

    @Override
    public void sendPwdCheck(BluetoothClient mClient, String address, BleWriteResponse bleResponse, String pwd) {
        super.sendPwdCheck(mClient, address, bleResponse, pwd);
        byte[] data = buildPwdCheckPacket(pwd);
        super.send(data, mClient, address, bleResponse);
    }

    private PwdData parsePwdData(byte[] data) {
        String[] s = VpBleByteUtil.byte2HexToStrArr(data);
        PwdData pwdData = new PwdData();
        // Short replies get only the UNKNOW status and no other fields, so the fixed indexes up to
        // 19 below are never read out of range.
        if (data.length < 20) {
            pwdData.setmStatus(EPwdStatus.UNKNOW);
            return pwdData;
        }

        int curPacketIndex = VpBleByteUtil.hexStrToInt(s[1] + s[2]);
        // Bytes 4 and 5, as hex strings, are joined and parsed base 16 with byte 4 as the high
        // part: "01" and "2C" give 0x012C, which is 300.
        int deviceNumber = Integer.valueOf(s[4] + s[5], 16);
        pwdData.setDeviceNumber(deviceNumber);
        pwdData.setDeviceVersion(s[6] + "." + s[7] + "." + s[8]);
        pwdData.setDeviceTestVersion(s[6] + "." + s[7] + "." + s[8] + "." + s[9]);
        byte read01 = data[3];

        byte readHaveDrink = data[10];
        byte read02 = data[11];
        byte findphoneb = data[18];
        byte nighbreathb = data[19];


        // Values other than 0 and 1 leave the drink flag at PwdData's default.
        if (readHaveDrink == 0) {
            pwdData.setHaveDrinkData(false);
        } else if (readHaveDrink == 1) {
            pwdData.setHaveDrinkData(true);
        }

        // Byte 11 maps 0 to closed, 1 to open and 2 to unsupported; any other value leaves the
        // field unset.
        if (read02 == 0) {
            pwdData.setOpenNightTurnWriste(EFunctionStatus.SUPPORT_CLOSE);
        } else if (read02 == 1) {
            pwdData.setOpenNightTurnWriste(EFunctionStatus.SUPPORT_OPEN);
        } else if (read02 == 2) {
            pwdData.setOpenNightTurnWriste(EFunctionStatus.UNSUPPORT);
        }


        // Bytes 18 and 19 use a different mapping from byte 11: 0 means unsupported and 2 means
        // closed, and unknown values also fall back to unsupported. Byte 19 fills the wear-detect
        // status.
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


        // Byte 3 is the result code: 0 and 1 are check fail and success, 2 and 3 setting fail and
        // success, 4 and 5 read fail and success, 6 check and time success, anything else UNKNOW.
        pwdData.setmStatus(
                (read01 == 1) ? EPwdStatus.CHECK_SUCCESS : (read01 == 0) ? EPwdStatus.CHECK_FAIL : (read01 == 3) ? EPwdStatus.SETTING_SUCCESS : (read01 == 2) ? EPwdStatus.SETTING_FAIL
                        : (read01 == 5) ? EPwdStatus.READ_SUCCESS : (read01 == 4) ? EPwdStatus.READ_FAIL : (read01 == 6) ? EPwdStatus.CHECK_AND_TIME_SUCCESS : EPwdStatus.UNKNOW);

        return pwdData;
    }

    @Override
    public void handler(byte[] data) {
        super.handler(data);
        PwdData pwdData = parsePwdData(data);
        // A reply reaching handler before any receiveResponse call has stored a listener is parsed
        // but not reported.
        if (null != pwdListener) {
            pwdListener.onPwdDataChange(pwdData);
        }
    }


}
