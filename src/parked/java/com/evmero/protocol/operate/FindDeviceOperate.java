/*
 * Sends the open, close and read commands for the find-device feature as fixed arrays from
 * ProfileCommands. Each reply is turned into a FindDeviceData status and handed to the listener
 * stored by dispatchData.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IFindDeviceDatalistener;
import com.evmero.protocol.model.datas.FindDeviceData;
import com.evmero.protocol.model.enums.EFindDeviceStatus;
import com.evmero.protocol.profile.ProfileCommands;

public class FindDeviceOperate extends BaseOperate {
    /**
     * Set by every dispatchData call and read by handler, so a listener must have been dispatched
     * before handler runs.
     */
    IFindDeviceDatalistener findDeviceListener;

    public FindDeviceOperate() {

    }

    @Override
    public void handler(byte[] data) {
        super.handler(data);
        FindDeviceData findDeviceData = new FindDeviceData();
        EFindDeviceStatus status = parseFindDeviceStatus(data);
        findDeviceData.setStatus(status);
        findDeviceListener.onFindDevice(findDeviceData);
    }

    @Override
    public void dispatchData(byte[] value, IListener listener) {
        findDeviceListener = (IFindDeviceDatalistener) listener;
        handler(value);
    }

    /**
     * Byte 2 selects the operation (1 = open, 0 = close, anything else = read) and byte 1 the
     * outcome (1 = success, anything else = failure). Frames shorter than 4 bytes give UNKONW. For
     * example, byte 1 = 1 with byte 2 = 0 gives CLOSE_SUCCESS, and byte 1 = 0 with byte 2 = 5
     * gives READ_FAIL. Bytes are compared as signed values, so 0xFF counts as neither 0 nor 1.
     */
    public EFindDeviceStatus parseFindDeviceStatus(byte[] value) {
        EFindDeviceStatus status = EFindDeviceStatus.UNKONW;
        if (value.length < 4) {
            return status;
        }
        byte resultByte = value[1];
        byte operateByte = value[2];
        if (operateByte == 1) {
            //open find
            if (resultByte == 1) {
                status = EFindDeviceStatus.OPEN_SUCCESS;
            } else {
                status = EFindDeviceStatus.OPEN_FAIL;
            }

        } else if (operateByte == 0) {

            //close find
            if (resultByte == 1) {
                status = EFindDeviceStatus.CLOSE_SUCCESS;
            } else {
                status = EFindDeviceStatus.CLOSE_FAIL;
            }
        } else {
            if (resultByte == 1) {
                status = EFindDeviceStatus.READ_SUCCESS;
            } else {
                status = EFindDeviceStatus.READ_FAIL;
            }
        }

        return status;
    }

    @Override
    public void sendFindDeviceSwitch(BluetoothClient client, String address, BleWriteResponse writeRsp, boolean isOpen) {
        super.sendFindDeviceSwitch(client, address, writeRsp, isOpen);
        // isOpen only chooses between two fixed commands; nothing else in the write varies.
        if (isOpen) {
            byte[] command = ProfileCommands.FIND_DEVICE_OPEN_COMMAND;
            super.send(command, client, address, writeRsp);
        } else {
            byte[] command = ProfileCommands.FIND_DEVICE_CLOSE_COMMAND;
            super.send(command, client, address, writeRsp);
        }

    }

    @Override
    public void sendFindDeviceRead(BluetoothClient client, String address, BleWriteResponse writeRsp) {
        super.sendFindDeviceRead(client, address, writeRsp);
        byte[] command = ProfileCommands.FIND_DEVICE_READ_COMMAND;
        super.send(command, client, address, writeRsp);

    }
}
