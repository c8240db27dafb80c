/*
 * Queries, opens and closes the device's ECG switch and reports the switch state from the reply.
 * Every command is a 20-byte frame from buildSwitchCommand that differs only in its action byte.
 * handler accepts a reply that carries the same four marker bytes and maps its byte 2 to an
 * EFunctionStatus for the listener stored by setListenerAndHandle.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IECGSwitchListener;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.util.VpBleByteUtil;

public class EcgSwitchOperate extends BaseOperate {
    private IECGSwitchListener switchListener;
    BluetoothClient bluetoothClient;
    String deviceAddress;
    BleWriteResponse writeResponse;

    /**
     * Header -108, subtype 5, the action in byte 2 (1 open, 2 close, 3 query) and the fixed bytes
     * 85, 1, 115, 64 in bytes 3–6; the other bytes stay zero.
     */
    private byte[] buildSwitchCommand(byte action) {
        byte[] command = new byte[20];
        command[0] = -108;
        command[1] = 5;
        command[2] = action;
        command[3] = 85;
        command[4] = 1;
        command[5] = 115;
        command[6] = 64;
        return command;
    }

    private byte[] buildQueryCommand() {
        return buildSwitchCommand((byte) 3);
    }

    private byte[] buildCloseCommand() {
        return buildSwitchCommand((byte) 2);
    }

    /**
     * Stores the listener before handling, because handler reports nothing while the listener is
     * null.
     */
    @Override
    public void setListenerAndHandle(byte[] data, IListener iListener) {
        this.switchListener = (IECGSwitchListener) iListener;
        handler(data);
    }

    public void closeEcgSwitch(BluetoothClient bluetoothClient2, String address, BleWriteResponse bleWriteResponse) {
        sendCommand(bluetoothClient2, address, bleWriteResponse, buildCloseCommand());
    }

    private byte[] buildOpenCommand() {
        return buildSwitchCommand((byte) 1);
    }

    @Override
    public void handler(byte[] data) {
        super.handler(data);
        if (data.length >= 20) {
            // Bytes are masked to 0–255 before they are compared with the markers; bytes 0 and 1
            // are not checked. Byte 2 maps 0 to unsupported, 1 to open and 2 to closed, and any
            // other value gives no callback.
            if ((data[3] & 255) == 85 && (data[4] & 255) == 1 && (data[5] & 255) == 115 && (data[6] & 255) == 64 && this.switchListener != null) {
                int[] byte2HexToIntArr = VpBleByteUtil.byte2HexToIntArr(data);
                if (byte2HexToIntArr[2] == 0) {
                    this.switchListener.onECGSwitchStatusChanged(EFunctionStatus.UNSUPPORT);
                } else if (byte2HexToIntArr[2] == 1) {
                    this.switchListener.onECGSwitchStatusChanged(EFunctionStatus.SUPPORT_OPEN);
                } else if (byte2HexToIntArr[2] == 2) {
                    this.switchListener.onECGSwitchStatusChanged(EFunctionStatus.SUPPORT_CLOSE);
                }
            }
        }
    }

    /**
     * Keeps the client, address and response of the latest command in fields, then sends the
     * command.
     */
    private void sendCommand(BluetoothClient bluetoothClient2, String address, BleWriteResponse bleWriteResponse, byte[] command) {
        this.bluetoothClient = bluetoothClient2;
        this.deviceAddress = address;
        this.writeResponse = bleWriteResponse;
        send(command, bluetoothClient2, address, bleWriteResponse);
    }

    public void queryEcgSwitch(BluetoothClient bluetoothClient2, String address, BleWriteResponse bleWriteResponse) {
        sendCommand(bluetoothClient2, address, bleWriteResponse, buildQueryCommand());
    }

    public void openEcgSwitch(BluetoothClient bluetoothClient2, String address, BleWriteResponse bleWriteResponse) {
        sendCommand(bluetoothClient2, address, bleWriteResponse, buildOpenCommand());
    }
}
