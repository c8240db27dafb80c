/*
 * Builds start and stop commands for temperature detection and decodes the device's detection
 * packets for a listener. Incoming bytes go through receiveData into parseDetectData, which reads
 * fixed byte offsets, and the result is passed to the listener given with that call. Outgoing
 * commands come from buildPacket and differ only in byte 2.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ITemptureDetectDataListener;
import com.evmero.protocol.model.datas.TemptureDetectData;
import com.evmero.protocol.util.DecimalUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class TemperatureDetectOperate extends BaseOperate {

    public final String tag = TemperatureDetectOperate.class.getSimpleName();
    ITemptureDetectDataListener detectDataListener;

    @Override
    public void receiveData(byte[] data, IListener listener) {

        // The listener must be an ITemptureDetectDataListener or this cast throws
        // ClassCastException; a null listener passes the cast and only skips the callback.
        detectDataListener = (ITemptureDetectDataListener) listener;

        TemptureDetectData tds = parseDetectData(data);

        if (detectDataListener != null) {
            detectDataListener.onDataChange(tds);
        }
    }

    public TemptureDetectData parseDetectData(byte[] data) {

        String[] byteStrs = VpBleByteUtil.byte2HexToStrArr(data);

        int[] integerArr = VpBleByteUtil.byte2HexToIntArr(data);

        // Offsets 2, 3 and 4 are read as single bytes; the packet needs at least nine entries,
        // since bytes 5 to 8 are read below.
        int valveState = integerArr[3];

        // Two little-endian values in tenths of a degree
        int rawTemperature1 = Integer.valueOf(byteStrs[6] + byteStrs[5], 16);
        // For example, byteStrs[6] "01" and byteStrs[5] "6E" join to "016E", which parses to 366
        // and becomes 36.6 below.
        int rawTemperature2 = Integer.valueOf(byteStrs[8] + byteStrs[7], 16);


        float temperature1 = rawTemperature1 * 1.0f / 10;
        float temperature2 = rawTemperature2 * 1.0f / 10;

        temperature1 = DecimalUtil.roundToFloat(String.valueOf(temperature1), 1);
        temperature2 = DecimalUtil.roundToFloat(String.valueOf(temperature2), 1);

        return new TemptureDetectData(
                integerArr[2], valveState, integerArr[4], temperature1, temperature2);
    }

    private byte[] buildPacket(byte action) {
        // Bytes 3 to 19 stay zero from array initialisation; only the leading byte, the sequence
        // and the action are set.
        byte[] readData = new byte[20];

        byte machStart = -121;
        byte seq = 1;


        readData[0] = machStart;
        readData[1] = seq;
        readData[2] = action;   // 1=start 2=stop

        return readData;
    }


    /**
     * Start temperature measurement
     */
    @Override
    public void startDetect(BluetoothClient mClient, String address, BleWriteResponse bleWriteResponse) {
        super.startDetect(mClient,address,bleWriteResponse);

        byte[] data = buildPacket((byte)1);

        super.send(data, mClient, address, bleWriteResponse);


    }


    /**
     * Stop the temperature measurement
     */
    @Override
    public void stopDetect(BluetoothClient mClient, String address, BleWriteResponse bleWriteResponse) {
        super.stopDetect(mClient,address,bleWriteResponse);

        byte[] data = buildPacket((byte)2);

        super.send(data, mClient, address, bleWriteResponse);
    }
}
