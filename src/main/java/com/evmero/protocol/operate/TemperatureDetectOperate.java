package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ITemptureDetectDataListener;
import com.evmero.protocol.model.datas.TemptureDetectData;
import com.evmero.protocol.util.DecimalUtil;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * Decodes temperature-detect notifications and sends the 20-byte start and stop commands.
 */
public class TemperatureDetectOperate extends BaseOperate {

    public final String tag = TemperatureDetectOperate.class.getSimpleName();
    ITemptureDetectDataListener detectDataListener;

    @Override
    public void receiveData(byte[] data, IListener listener) {

        // A listener of another type throws ClassCastException here; a null listener passes the
        // cast and only skips the callback.
        detectDataListener = (ITemptureDetectDataListener) listener;

        TemptureDetectData tds = parseDetectData(data);

        if (detectDataListener != null) {
            detectDataListener.onDataChange(tds);
        }
    }

    /**
     * Needs at least 9 bytes. Bytes 2 to 4 pass through as ints. Example: bytes 5 and 6 of 0x6E
     * and 0x01 give "016E" = 366, which becomes 36.6.
     */
    public TemptureDetectData parseDetectData(byte[] data) {

        String[] byteStrs = VpBleByteUtil.byte2HexToStrArr(data);

        int[] integerArr = VpBleByteUtil.byte2HexToIntArr(data);

        int c2 = integerArr[2];

        int valveState = integerArr[3];

        int c4 = integerArr[4];

        // Two little-endian values in tenths of a degree
        int rawTemperature1 = Integer.valueOf(byteStrs[6] + byteStrs[5], 16);
        int rawTemperature2 = Integer.valueOf(byteStrs[8] + byteStrs[7], 16);


        float temperature1 = rawTemperature1 * 1.0f / 10;
        float temperature2 = rawTemperature2 * 1.0f / 10;

        // Rounding through the string form keeps one digit after the point in the stored float.
        temperature1 = DecimalUtil.roundToFloat(String.valueOf(temperature1), 1);
        temperature2 = DecimalUtil.roundToFloat(String.valueOf(temperature2), 1);

        TemptureDetectData temptureDetectData = new TemptureDetectData(
                c2, valveState, c4, temperature1, temperature2);

        return temptureDetectData;
    }

    /**
     * Byte 0 is a fixed header, byte 1 is always 1 and byte 2 is the action. The other 17 bytes
     * stay zero.
     */
    private byte[] buildPacket(byte action) {
        byte[] readData = new byte[20];

        byte machStart = -121;
        byte seq = 1;

        byte c2 = action;   // 1=start 2=stop
        byte c3 = 0;
        byte c4 = 0;
        byte c5 = 0;
        byte c6 = 0;
        byte c7 = 0;
        byte c8 = 0;
        byte c9 = 0;
        byte c10 = 0;
        byte c11 = 0;
        byte c12 = 0;
        byte c13 = 0;
        byte c14 = 0;
        byte c15 = 0;
        byte c16 = 0;
        byte c17 = 0;
        byte c18 = 0;
        byte c19 = 0;


        readData[0] = machStart;
        readData[1] = seq;
        readData[2] = c2;
        readData[3] = c3;
        readData[4] = c4;
        readData[5] = c5;
        readData[6] = c6;
        readData[7] = c7;
        readData[8] = c8;
        readData[9] = c9;
        readData[10] = c10;
        readData[11] = c11;
        readData[12] = c12;
        readData[13] = c13;
        readData[14] = c14;
        readData[15] = c15;
        readData[16] = c16;
        readData[17] = c17;
        readData[18] = c18;
        readData[19] = c19;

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
