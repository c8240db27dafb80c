/*
 * Parses heart-rate notifications into HeartData and sends the commands that start and stop heart
 * detection. handleWithListener stores the listener. Only while the shared-preference flag reports
 * detection in progress does it pass the packet to handler, which parses it and reports the result
 * to that listener. Calling handler before any listener has been stored would fail.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IHeartDataListener;
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.enums.EHeartStatus;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class HeartDataOperate extends BaseOperate {
    /**
     * Set by handleWithListener on every packet, before handler reads it.
     */
    IHeartDataListener listener;

    @Override
    public void handler(byte[] data) {
        super.handler(data);
        listener.onDataChange(parseHeartData(data));
    }

    private HeartData parseHeartData(byte[] data) {
        HeartData result = new HeartData();
        int[] resultvo = VpBleByteUtil.byte2HexToIntArr(data);
        result.setHeartStatus(EHeartStatus.STATE_INIT);
        int heartValue;
        if (resultvo.length >= 2) {
            heartValue = resultvo[1];
        }else {
            heartValue = 0;
        }
        result.setData(heartValue);
        int int4 = 0;
        if(resultvo.length >= 6){
            int4 = resultvo[5];
        }

        // Byte 5 is checked first and marks the reading busy. Byte 1 is judged only when byte 5 is
        // 0x00, 0x02 or 0x03; a packet shorter than six entries counts as 0. Example: byte 1 = 72
        // with byte 5 = 0 gives NORMAL and data 72. Byte 1 = 2 gives WEAR_ERROR. Byte 1 = 20 keeps
        // STATE_INIT.
        if (int4 != 0x00  && int4 != 0x02 && int4 != 0x03) {
            result.setHeartStatus(EHeartStatus.STATE_HEART_BUSY);
        } else {
            if (heartValue == 0x01 || heartValue == 0x02) {
                result.setHeartStatus(EHeartStatus.STATE_HEART_WEAR_ERROR);
            } else if (30 <= heartValue && heartValue <= 210) {
                result.setHeartStatus(EHeartStatus.STATE_HEART_NORMAL);
            }
        }
        return result;
    }

    @Override
    public void handleWithListener(byte[] datas, IListener listener) {
        this.listener = (IHeartDataListener) listener;
        if (VpSpGetUtil.getVpSpVariInstance(context).isDetectingHeart()) {
            this.handler(datas);
        }
    }
    @Override
    public void startHeartDetect(BluetoothClient client, String address, BleWriteResponse response) {
        super.startHeartDetect(client, address, response);
        // A 20-byte frame with 0xd0 0x01 at the front and zeros after it.
        byte[] VP_STARTHEART_READ_0x10 = new byte[20];
        VP_STARTHEART_READ_0x10[0] = (byte) 0xd0;
        VP_STARTHEART_READ_0x10[1] = (byte) 0x01;
        super.send(VP_STARTHEART_READ_0x10, client, address, response);
    }

    @Override
    public void stopHeartDetect(BluetoothClient client, String address, BleWriteResponse response) {
        super.stopHeartDetect(client, address, response);
        super.send(ProfileCommands.HEART_DETECT_STOP, client, address, response);
    }

}
