package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IScreenLightListener;
import com.evmero.protocol.model.datas.ScreenLightData;
import com.evmero.protocol.model.enums.EScreenLight;
import com.evmero.protocol.model.settings.ScreenSetting;
import com.evmero.protocol.util.VpBleByteUtil;

//# Sequence 1 Head CMD 1 Byte, 0xB1
//# Sequence 2 Data[1] 1 Byte, 读=0x02,写=0x01
//# Sequence 3 Data[2] 1 Byte, 开始小时
//# Sequence 4 Data[3] 1 Byte, 开始分钟
//# Sequence 5 Data[4] 1 Byte, 结束小时
//# Sequence 6 Data[5] 1 Byte，结束分钟
//# Sequence 7 Data[6] 1 Byte，一档亮度
//# Sequence 8 Data[7] 1 Byte，二档亮度
//# Sequence 9 Data[8] 1 Byte，自动档开关
//# Sequence 10-20 保留
//说明：亮度个性化配置
public class ScreenLightOperation extends BaseOperate {

    byte queryMode = 0x02;

    @Override
    public void setScreenLight(BluetoothClient mBluetoothClient, String mac, BleWriteResponse mBleWriteResponse, ScreenSetting model) {
        super.setScreenLight(mBluetoothClient, mac, mBleWriteResponse, model);
        byte[] value = buildScreenCommand(model, (byte) 0x01);
        super.send(value, mBluetoothClient, mac, mBleWriteResponse);
    }

    @Override
    public void onDataReceived(byte[] value, IListener listener) {
        EScreenLight eScreenLight = parseScreenLightResult(value);
        ScreenSetting screenSetting = parseScreenSetting(value);
        ((IScreenLightListener) listener).onScreenLightDataChange(new ScreenLightData(eScreenLight, screenSetting));
    }

    private byte[] buildScreenCommand(ScreenSetting model, byte longOrShortOperate) {
        byte[] value = new byte[20];
        value[0] = (byte) 0xB1;
        value[1] = longOrShortOperate;
        if (longOrShortOperate == queryMode) return value;
        if (model == null) return value;
        byte[] startHourByte = VpBleByteUtil.intToBytes(model.getStartHour());
        value[2] = startHourByte[3];
        byte[] startHourMinte = VpBleByteUtil.intToBytes(model.getStartMinute());
        value[3] = startHourMinte[3];
        byte[] endHour = VpBleByteUtil.intToBytes(model.getEndHour());
        value[4] = endHour[3];
        byte[] endMinte = VpBleByteUtil.intToBytes(model.getEndMinute());
        value[5] = endMinte[3];
        byte[] level = VpBleByteUtil.intToBytes(model.getLevel());
        value[6] = level[3];
        byte[] otherLeverl = VpBleByteUtil.intToBytes(model.getOtherLeverl());
        value[7] = otherLeverl[3];
        byte[] auto = VpBleByteUtil.intToBytes(model.getAuto());
        value[8] = auto[3];
        return value;
    }

    public static EScreenLight parseScreenLightResult(byte[] value) {
        //# Sequence 1 Head CMD 1 Byte, 0xB1
        //# Sequence 2 Data[1] 1 Byte, 返回结果， 成功=0x01
        //# Sequence 3 Data[2] 1 Byte, 指令， 读=0x02，写=0x01
        if (value.length < 9) return EScreenLight.UNKONW;
        byte result = value[1];
        byte cmd = value[2];
        if (cmd == 1) {
            if (result == 1) {
                return EScreenLight.SETTING_SUCCESS;
            } else {
                return EScreenLight.SETTING_FAIL;
            }
        } else if (cmd == 2) {
            if (result == 1) {
                return EScreenLight.READ_SUCCESS;
            } else {
                return EScreenLight.READ_FAIL;
            }
        } else {
            return EScreenLight.UNKONW;
        }
    }

    private ScreenSetting parseScreenSetting(byte[] value) {
        // Sequence 1 Head CMD 1 Byte, 0xB1
        // Sequence 2 Data[1] 1 Byte, 返回结果， 成功=0x01
        // Sequence 3 Data[2] 1 Byte, 指令， 读=0x02，写=0x01
        // Sequence 4 Data[3] 1 Byte, 开始小时
        // Sequence 5 Data[4] 1 Byte, 开始分钟
        // Sequence 6 Data[5] 1 Byte, 结束小时
        // Sequence 7 Data[6] 1 Byte，结束分钟
        // Sequence 8 Data[7] 1 Byte，一档亮度
        // Sequence 9 Data[8] 1 Byte，二档亮度
        // Sequence 10 Data[9] 1 Byte，自动档开关 [OPTIONAL]
        // Sequence 11 Data[10] 1 Byte，最大档亮度 [OPTIONAL]
        if (value.length < 9) return null;
        int[] values = VpBleByteUtil.byte2HexToIntArr(value);

        int startHour = values[3];
        int startMinute = values[4];
        int endHour = values[5];
        int endMinute = values[6];
        int level = values[7];
        int otherLevel = values[8];
        ScreenSetting screenSetting = new ScreenSetting(startHour, startMinute,
                endHour, endMinute, level, otherLevel);

        // 可选字段：自动档开关与最大档亮度
        if (value.length > 9 && value.length <= 20) {
            int autoMode = values[9];
            screenSetting.setAuto(autoMode);
            if (value.length > 10) {
                int maxLevel = values[10];
                screenSetting.setMaxLevel(maxLevel);
            }
        }

        return screenSetting;
    }

    @Override
    public void readScreenLight(BluetoothClient mBluetoothClient, String mac, BleWriteResponse mBleWriteResponse) {
        super.readScreenLight(mBluetoothClient, mac, mBleWriteResponse);
        byte[] value = buildScreenCommand(null, queryMode);
        super.send(value, mBluetoothClient, mac, mBleWriteResponse);
    }

}
