/*
 * Builds the 20-byte low-power packets (first byte 0x03, module code 0x02) that set or read the
 * band's notification, wrist-turn, light and vibration values, and decodes the reply. writeSetting
 * picks the set or read packet from the setting's operation type. receive stores the listener, and
 * handler decodes the reply and notifies the listener.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ILowPowerListener;
import com.evmero.protocol.model.datas.LowPowerData;
import com.evmero.protocol.model.settings.LowPowerSetting;
import com.evmero.protocol.util.VpBleByteUtil;

public class LowPowerOperate extends BaseOperate {

    ILowPowerListener lowPowerListener;

    /**
     * Byte 1 is the module code; byte 2 is 0x01 for set and 0x02 for read.
     */
    byte deviceCodeO = 0x02;
    byte setDeviceCodeO = 0x01;
    byte readDeviceCodeO = 0x02;
    byte modifyCodeO = 0x01;
    byte zeroCodeO = 0x02;

    private byte[] buildReadCommand() {
        byte value[] = new byte[20];
        value[0] = 0x03;
        value[1] = deviceCodeO;
        value[2] = readDeviceCodeO;
        return value;
    }

    /**
     * Keeps only the low byte, so 300 (0x012C) is sent as 0x2C.
     */
    private byte intToByte(int value) {
        return VpBleByteUtil.loUint16((short) value);
    }

    private byte[] buildSetCommand(LowPowerSetting setting) {

        byte value[] = new byte[20];
        value[0] = 0x03;
        //要设置的模块
        value[1] = deviceCodeO;
        //设置功能
        value[2] = setDeviceCodeO;
        // Bytes 3 to 8 hold the result state, notify, wrist-turn, light, vibration delay and
        // vibration time; bytes 9 to 19 stay zero.
        value[3] = intToByte(setting.getResultState());
        value[4] = intToByte(setting.getNotifyInt());
        value[5] = intToByte(setting.getTrunwristerInt());
        value[6] = intToByte(setting.getNormallightInt());
        value[7] = intToByte(setting.getShockdelayInt());
        value[8] = intToByte(setting.getShocktimeInt());
        return value;
    }

    @Override
    public void receive(byte[] data, IListener iListener) {
        // The listener is cast without a check, so it must be an ILowPowerListener.
        this.lowPowerListener = (ILowPowerListener) iListener;
        handler(data);
    }

    @Override
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, LowPowerSetting lowPowerSetting) {
        super.writeSetting(client, address, mleWriteResponse, lowPowerSetting);
        byte[] value;
        int type = lowPowerSetting.getOprateType();
        // Type 1 sends the set packet and type 2 the read packet; any other type passes null to
        // send.
        switch (type) {
            case 1:
                //设置
                value = buildSetCommand(lowPowerSetting);
                super.send(value, client, address, mleWriteResponse);
                break;
            case 2:
                //读取
                value = buildReadCommand();
                super.send(value, client, address, mleWriteResponse);
                break;
            default:
                value = null;
                super.send(value, client, address, mleWriteResponse);
                break;
        }
    }

    private LowPowerData parseData(byte[] data) {

        // Reads bytes 2 to 9 as unsigned values, so the reply must have at least 10 bytes. Byte 3
        // goes to the constructor's first argument and byte 2 to its second.
        int[] intValue = VpBleByteUtil.byte2HexToIntArr(data);

        int uploadDataTime = intValue[2];
        int unlockTime = intValue[3];
        int notifyInt = intValue[4];
        int trunwristerInt = intValue[5];
        int normallightInt = intValue[6];
        int shockdelayInt = intValue[7];
        int shocktimeInt = intValue[8];
        int resultState = intValue[9];
        LowPowerData lowpower = new LowPowerData(unlockTime, uploadDataTime, notifyInt, trunwristerInt,
                normallightInt, shockdelayInt, shocktimeInt, resultState);
        return lowpower;
    }

    @Override
    public void handler(byte[] data) {
        LowPowerData lowPowerData = parseData(data);
        if (lowPowerListener != null) {
            lowPowerListener.onLowpowerDataDataChange(lowPowerData);
        }
    }

}
