/*
 * Sends debug commands to a device and reports the device's reply. sendDebugCmd builds a 20-byte
 * packet carrying the DebugCmd code, stores the client, address and write callback in fields, and
 * then sends it. receive records the listener and passes the reply to handler. handler decodes a
 * status flag and the matching DebugCmd.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IF2DebugListener;
import com.evmero.protocol.model.enums.DebugCmd;

public class F2DebugOperate extends BaseOperate {

    /**
     * 发送用的蓝牙客户端
     */
    BluetoothClient bluetoothClient;
    /**
     * 发送用的设备地址
     */
    String deviceMac;
    /**
     * 发送用的写入回调
     */
    BleWriteResponse writeResponse;

    private IF2DebugListener debugListener;

    /**
     * Only bytes 0 and 1 are set; byte 1 is the command's cmd value narrowed to a byte.
     */
    private byte[] buildDebugPacket(DebugCmd cmd) {
        byte[] dataSource = new byte[20];
        dataSource[0] = -14;
        dataSource[1] = (byte) cmd.cmd;
        return dataSource;
    }

    @Override
    public void receive(byte[] value, IListener listener) {
        // The listener is cast to IF2DebugListener, so passing any other listener type throws
        // ClassCastException.
        this.debugListener = (IF2DebugListener) listener;
        handler(value);
    }


    public void sendDebugCmd(DebugCmd cmd, BluetoothClient client, String address, BleWriteResponse writeResponse) {
        cmd.toString();
        byte[] debugPacket = buildDebugPacket(cmd);
        sendWithState(client, address, writeResponse, debugPacket);
    }

    private void sendWithState(BluetoothClient client, String address, BleWriteResponse writeResponse, byte[] subPackage1) {
        this.bluetoothClient = client;
        this.deviceMac = address;
        this.writeResponse = writeResponse;
        send(subPackage1, client, address, writeResponse);
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        if (value.length < 20) return;
        boolean validCmd = false;
        byte status = value[1];
        // Byte 1 equal to 1 marks success. Byte 2 is matched against each DebugCmd code, the first
        // match wins, and null is reported when none matches.
        if (status == 1) {
            validCmd = true;
        }
        DebugCmd debugCmd = null;
        byte cmdCode = value[2];
        DebugCmd[] debugCmds = DebugCmd.values();
        for (DebugCmd candidate : debugCmds) {
            if (candidate.cmd == cmdCode) {
                debugCmd = candidate;
                break;
            }
        }

        // The listener is set only by receive, so a handler call made before any receive drops the
        // reply.
        if (debugListener != null) {
            debugListener.onIF2DebugStatusChanged(validCmd, debugCmd);
        }
    }
}
