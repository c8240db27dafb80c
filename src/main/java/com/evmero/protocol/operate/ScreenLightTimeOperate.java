/*
 * Reads and sets the device's screen-light time with 20-byte B4 commands, and turns 20-byte
 * replies into ScreenLightTimeData for a listener. Queries and settings share
 * buildScreenLightCommand and differ only in the type byte and whether a value is sent.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IScreenLightTimeListener;
import com.evmero.protocol.model.datas.ScreenLightTimeData;
import com.evmero.protocol.model.enums.EScreenLightTime;
import com.evmero.protocol.util.VpBleByteUtil;

public class ScreenLightTimeOperate extends BaseOperate {

    IScreenLightTimeListener screenLightTimeListener;

    /**
     * Type 2 is a query and carries no value. Any other type puts index 3 of intToBytes(lightTime)
     * in byte 2, and the remaining bytes stay zero.
     */
    private byte[] buildScreenLightCommand(int lightTime, byte type) {
        byte[] command = new byte[20];
        command[0] = (byte) 0xB4;
        command[1] = type;
        if (type==2){
            return command;
        }
        byte[] bytes = VpBleByteUtil.intToBytes(lightTime);
        command[2] = bytes[3];
        return command;
    }

    @Override
    public void onDataReceived(byte[] data, IListener screenLightListener) {
        super.onDataReceived(data, screenLightListener);
        // The listener is replaced on every call, even by null, before the length check; replies
        // under 20 bytes stop here after the base handling.
        screenLightTimeListener = (IScreenLightTimeListener) screenLightListener;
        if (data.length<20){
            return;
        }
        ScreenLightTimeData screenLightTimeData = parseScreenLightTimeData(data);
        screenLightTimeListener.onScreenLightTimeDataChange(screenLightTimeData);
    }

    @Override
    public void sendScreenLightQuery(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
        super.sendScreenLightQuery(client,mac,bleWriteResponse);
        byte[] command = buildScreenLightCommand(0, (byte) 2);
        super.send(command,client,mac,bleWriteResponse);
    }

    /**
     * Byte 2 picks the operation (1 setting, 2 read) and byte 1 the outcome (1 success). A status
     * of 2 with byte 1 of 0 gives READ_FAIL, and any other status gives UNKONW.
     */
    public EScreenLightTime parseScreenLightTimeStatus(byte[] data) {
        byte cmdType = data[1];
        byte status = data[2];
        if(status==1){
            if (cmdType==1){
                return EScreenLightTime.SETTING_SUCCESS;
            }else {
                return EScreenLightTime.SETTING_FAIL;
            }
        }else if(status==2){
            if (cmdType==1){
                return EScreenLightTime.READ_SUCCESS;
            }else {
                return EScreenLightTime.READ_FAIL;
            }
        }
        return EScreenLightTime.UNKONW;
    }

    public ScreenLightTimeData parseScreenLightTimeData(byte[] data) {
        ScreenLightTimeData screenLightData;
        EScreenLightTime status = parseScreenLightTimeStatus(data);

        // Indexes 3 to 6 of byte2HexToIntArr's result supply the four values, in the order the
        // ScreenLightTimeData constructor takes them.
        int[] hexIntArr = VpBleByteUtil.byte2HexToIntArr(data);

        int screenLight = hexIntArr[3];
        int shakeLight = hexIntArr[4];
        int sedentariness = hexIntArr[5];
        int notDisturb = hexIntArr[6];

        screenLightData = new ScreenLightTimeData(status,screenLight,shakeLight,sedentariness,notDisturb);
        return screenLightData;
    }

    @Override
    public void sendScreenLightSetting(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse, int lightTime) {
        super.sendScreenLightSetting(client,mac,bleWriteResponse,lightTime);
        byte[] command = buildScreenLightCommand(lightTime, (byte) 1);
        super.send(command,client,mac,bleWriteResponse);
    }
}
