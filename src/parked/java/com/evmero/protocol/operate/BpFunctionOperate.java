/*
 * Reads and switches the device's blood pressure function with 20-byte commands headed 0x92, and
 * turns the replies into BpFunctionData for the listener. Commands and replies share the fixed
 * bytes 0x55, 0x01, 0x73 and 0x40 at positions 2 to 5. A reply must match them before its status
 * byte is read.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBPFunctionListener;
import com.evmero.protocol.model.datas.BpFunctionData;

/**
 * 血压功能相关
 */
public class BpFunctionOperate extends BaseOperate {

    /**
     * These are written into bytes 2 to 5 of every command, and a reply needs the same values in
     * the same positions.
     */
    byte headerByte2  = (byte) 0x55;
    byte headerByte3 = (byte) 0x01;
    byte headerByte4  = (byte) 0x73;
    byte headerByte5 = (byte) 0x40;

    IBPFunctionListener bpListener;


    @Override
    public void handleResponse(byte[] value, IListener listener) {
        super.handleResponse(value, listener);
        bpListener = (IBPFunctionListener) listener;
        // parseBpFunctionData never returns null, so the listener always gets an object. A null,
        // short or wrongly headed reply gives one with its default values.
        BpFunctionData data = parseBpFunctionData(value);
        bpListener.onDataChange(data);
    }

    @Override
    public void sendBpFunctionSetting(BluetoothClient service, String address, BleWriteResponse isResponse, boolean isOpen) {
        super.sendBpFunctionSetting(service, address, isResponse, isOpen);
        byte[] command = buildBpFunctionCommand(false, isOpen);
        super.send(command, service, address, isResponse);
    }

    /**
     * 解析手表返回的血压功能数据
     *
     * @param value 手表返回的原始字节数据
     * @return 解析后的血压数据对象
     */
    private BpFunctionData parseBpFunctionData(byte[] value) {
        BpFunctionData bpFunctionData = new BpFunctionData();

        if (value != null && value.length >= 20) {
            if (isValidHeader(value)) {
                // Byte 6 is 0 for unsupported and 1 for supported and on. Any other nonzero value,
                // such as 2, reads as supported but off.
                boolean isSupport = value[6] != 0;
                boolean isOpen = isSupport && value[6] == 1;

                bpFunctionData.setSupport(isSupport);
                bpFunctionData.setOpen(isOpen);
            }
        }
        return bpFunctionData;
    }

    /**
     * 检查数据头是否有效
     *
     * @param value 要检查的字节数组
     * @return 是否有效的头格式
     */
    private boolean isValidHeader(byte[] value) {
        return value[2] == headerByte2
                && value[3] == headerByte3
                && value[4] == headerByte4
                && value[5] == headerByte5;
    }

    @Override
    public void requestBpFunction(BluetoothClient service, String address, BleWriteResponse isResponse) {
        super.requestBpFunction(service, address, isResponse);
        byte[] command = buildBpFunctionCommand(true, false);
        super.send(command, service, address, isResponse);
    }

    /**
     * 构建血压功能命令
     *
     * @param isRead 是否为读取操作
     * @param enable 是否启用功能
     * @return 构建好的命令字节数组
     */
    public byte[] buildBpFunctionCommand(boolean isRead, boolean enable) {
        byte[] result = new byte[20];

        result[0] = (byte) 0x92;
        // Byte 1 is 0x03 for a read, and enable is then ignored. Otherwise it is 0x01 to switch on
        // and 0x02 to switch off.
        result[1] = isRead ? (byte) 0x03 : (enable ? (byte) 0x01 : (byte) 0x02);
        result[2] = headerByte2;
        result[3] = headerByte3;
        result[4] = headerByte4;
        result[5] = headerByte5;

        return result;
    }
}
