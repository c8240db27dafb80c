/*
 * Sends and decodes the global setting packet (header 0xB3) that switches night-time blood oxygen
 * auto detection on or off within a time window. writeSetting builds and sends the packet. receive
 * stores the listener and passes the reply to handler, which parses it, posts the resulting open
 * or closed state through VPOperateManager and then notifies the listener.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAllSetDataListener;
import com.evmero.protocol.listener.data.IDeviceFunctionStatusChangeListener;
import com.evmero.protocol.model.datas.AllSetData;
import com.evmero.protocol.model.enums.EAllSetStatus;
import com.evmero.protocol.model.enums.EAllSetType;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.settings.AllSetSetting;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * @Description :全局设置
 */
public class AllSetOperate extends BaseOperate {

    /**
     * Set by receive; it keeps the last IAllSetDataListener passed in.
     */
    IAllSetDataListener listener;

    private byte[] buildCommand(AllSetSetting allSetSetting) {
        byte[] valueTemp = new byte[20];
        valueTemp[0] = (byte) 0xB3;
        // Each field is sent as element 3 of the array returned by intToBytes; bytes 8 to 19 stay
        // zero.
        valueTemp[1] = VpBleByteUtil.intToBytes(typeCode(allSetSetting.getType()))[3];
        valueTemp[2] = VpBleByteUtil.intToBytes(allSetSetting.getOprate())[3];
        valueTemp[3] = VpBleByteUtil.intToBytes(allSetSetting.getStartHour())[3];
        valueTemp[4] = VpBleByteUtil.intToBytes(allSetSetting.getStartMinute())[3];
        valueTemp[5] = VpBleByteUtil.intToBytes(allSetSetting.getEndHour())[3];
        valueTemp[6] = VpBleByteUtil.intToBytes(allSetSetting.getEndMinute())[3];
        valueTemp[7] = VpBleByteUtil.intToBytes(allSetSetting.getOpenState())[3];
        return valueTemp;
    }

    /**
     * Every byte value maps to SPO2H_NIGHT_AUTO_DETECT, the only type handled.
     */
    private EAllSetType toAllSetType(byte type) {
        switch (type) {
            case 0x00:
                return EAllSetType.SPO2H_NIGHT_AUTO_DETECT;

        }
        return EAllSetType.SPO2H_NIGHT_AUTO_DETECT;
    }

    /**
     * Every type, through the shared default branch, is sent as 0x00.
     */
    private byte typeCode(EAllSetType type) {
        switch (type){
            case SPO2H_NIGHT_AUTO_DETECT:
            default:
                return 0x00;

        }
    }

    @Override
    public void receive(byte[] data, IListener iListener) {
        // Other listener types are ignored, and the reply is then not handled at all.
        if (iListener instanceof IAllSetDataListener) {
            this.listener = (IAllSetDataListener) iListener;
            handler(data);
        }
    }

    @Override
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, AllSetSetting allSetSetting) {
        super.send(buildCommand(allSetSetting), client, address, mleWriteResponse);
    }


    private static EAllSetStatus parseStatus(byte[] data) {
        // Reply layout: success flag at byte 1 and operation at byte 3 (0 for set, 1 for read).
        // Only a flag of 1 counts as success.
        if (data.length < 9) {
            return EAllSetStatus.UNKONW;
        }
        byte isSuc = data[1];
        byte operate = data[3];

        if (operate == 0) {//查询、设置，执行结果
            if (isSuc == 1) {
                return EAllSetStatus.SETTING_SUCCESS;
            }
            return EAllSetStatus.SETTING_FAIL;
        }

        if (operate == 1) {
            if (isSuc == 1) {
                return EAllSetStatus.READ_SUCCESS;
            }
            return EAllSetStatus.READ_FAIL;

        }
        return EAllSetStatus.UNKONW;
    }

    /**
     * 解析全局设置数据
     *
     * @param data
     * @return
     */
    private AllSetData parseData(byte[] data) {
        // Replies under 20 bytes give null, which makes handler return without posting or
        // notifying.
        if (data.length < 20) {
            return null;
        }

        int[] valueTemp = VpBleByteUtil.byte2HexToIntArr(data);
        EAllSetStatus status = parseStatus(data);
        // The type comes from byte 2, the window from bytes 4 to 7 and the open state from byte 8,
        // all read as unsigned values.
        EAllSetType allSetType = toAllSetType(data[2]);
        int operate = valueTemp[3];
        int startHour = valueTemp[4];
        int startMinute = valueTemp[5];
        int endHour = valueTemp[6];
        int endMinute = valueTemp[7];
        int openState = valueTemp[8];
        AllSetData allSetData = new AllSetData(
                allSetType,
                startHour,
                startMinute,
                endHour,
                endMinute,
                operate,
                status,
                openState);
        return allSetData;
    }

    @Override
    public void handler(byte[] data) {
        AllSetData allSetData = parseData(data);
        if (allSetData == null) {
            return;
        }

        allSetData.toString();
        EFunctionStatus functionStatus = EFunctionStatus.SUPPORT;
        // An open state of 0 or 1 maps to closed or open, and any other value posts plain SUPPORT.
        // The status is posted even when no listener is set.
        if (allSetData.getIsOpen() == 0) {
           functionStatus = EFunctionStatus.SUPPORT_CLOSE;
        }else if(allSetData.getIsOpen() == 1){
            functionStatus = EFunctionStatus.SUPPORT_OPEN;
        }
        VPOperateManager.getInstance().postFunctionStatusChanged(IDeviceFunctionStatusChangeListener.DeviceFunction.BloodOxygenAutoDetect,functionStatus);


        if (listener != null) {
            listener.onAllSetDataChangeListener(allSetData);
        }

    }

}
