/*
 * Builds and sends the automatic-measurement setting command over BLE, and rebuilds the device's
 * multi-packet replies into AutoMeasureData objects for a listener. sendSetting turns one
 * AutoMeasureData into a 42-byte A0/A1 tag-length-value command and splits it into 20-byte writes,
 * each with a three-byte B3 header. Incoming bytes enter through onDataReceived, which keeps the
 * last non-null listener and hands them to handleResponse. That method either reports a setting
 * result or gathers query packets in dataPackets until the last index arrives.
 * parseAutoMeasureSettings then flattens the packets and decodes each A1 frame with
 * parseAutoMeasureData.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAutoMeasureSettingDataListener;
import com.evmero.protocol.model.datas.AutoMeasureData;
import com.evmero.protocol.model.enums.EAutoMeasureType;
import com.evmero.protocol.util.VpBleByteUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutoMeasureOperate extends BaseOperate {

    /**
     * Assigned in onDataReceived only when the listener passed is non-null, so a call with null
     * keeps the previous listener.
     */
    IAutoMeasureSettingDataListener settingListener;

    /**
     * Packet total read from the first reply packet; handleResponse parses once the current index
     * equals it.
     */
    private int packetCount = 0;
    private int packetNow = 0;
    /**
     * Total bytes buildSettingCommand produces: a 7-byte A0 header plus a 35-byte A1 frame.
     */
    private int HEALTH_SETTING_LENGTH = 42;

    /**
     * Reply payloads with their 4 header bytes removed, kept in arrival order and cleared when a
     * packet with index 1 arrives.
     */
    List dataPackets = Collections.synchronizedList(new ArrayList());

    /**
     * Joins the packets in list order into one array; a write that throws is printed and that
     * packet's bytes are left out.
     */
    private byte[] flattenPackets(List packets) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        for (byte[] packet : (List<byte[]>) packets) {
            try {
                baos.write(packet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return baos.toByteArray();
    }

    /**
     * The source must hold startPosition + newLength bytes, or arraycopy throws.
     */
    private byte[] zoom(byte[] b, int newLength, int startPosition) {
        byte[] newbyte = new byte[newLength];
        System.arraycopy(b, startPosition, newbyte, 0, newLength);
        return newbyte;
    }

    private byte[] getByteToTempByte(ByteBuffer buffer, String str, byte[] dataBytes, int length) {
        int firstPosition = buffer.position();
        buffer.position(firstPosition+length);
        return zoom(dataBytes,length,firstPosition);
    }

    /**
     * Builds packet posNow (1-based) of packetCount, each carrying packetData - 3 payload bytes
     * after a B3, 1, index header. For the 42-byte command with packetData 20, packets 1 and 2
     * carry bytes 0-16 and 17-33, and the last packet is sized to the rest: 42 - 2*17 = 8 bytes,
     * 11 in all.
     */
    private byte[] getLengthPacket(int posNow,int packetCount,byte[] bytes,int packetData){
        int dataLength;
        byte[] datas;
        if(posNow==packetCount){
            dataLength = bytes.length-(posNow-1)*(packetData-3);
            datas = new byte[dataLength+3];
        }else{
            datas = new byte[packetData];
            dataLength = packetData-3;
        }

        datas[0] = (byte) 0xB3;
        datas[1] = 1;
        datas[2] = (byte) posNow;

        for (int i = 0; i < dataLength; i++) {
            int k=(posNow-1)*(packetData-3)+i;
            if(k>=bytes.length){
                break;
            }
            datas[3+i] = bytes[k];
        }
        // On the first packet, byte 5 (the third command byte) is replaced with the packet total.
        if(posNow==1){
            datas[5] = (byte) packetCount;
        }
        return datas;
    }

    @Override
    public void onDataReceived(byte[] data, IListener listener) {
        super.onDataReceived(data, listener);
        if (listener != null) {
            settingListener = (IAutoMeasureSettingDataListener) listener;
        }
        handleResponse(data);
    }

    /**
     * Lays out one setting as an A0 header followed by an A1 frame of eight tagged items, D0 to
     * D7, each tag followed by its value byte count.
     */
    private byte[] buildSettingCommand(AutoMeasureData autoMeasureData) {
        byte[] data = new byte[HEALTH_SETTING_LENGTH];
        data[0] = (byte) 0xA0;
        data[1] = 5;
        data[2] = 1;

        // The A0 length field is 35: the 2-byte A1 tag and length plus its 33 body bytes. The
        // intToBytes result is written from index 3 down to 0.
        byte[] bt = VpBleByteUtil.intToBytes(35);
        data[3] = bt[3];
        data[4] = bt[2];
        data[5] = bt[1];
        data[6] = bt[0];

        data[7] = (byte) 0xA1;
        // 33 is the sum of the eight items: 3+3+3+4+4+6+4+6.
        data[8] = 33;

        data[9] = (byte) 0xD0;
        data[10] = (byte) 1;
        data[11] = (byte) autoMeasureData.getProtocolType();

        data[12] = (byte) 0xD1;
        data[13] = (byte) 1;
        data[14] = (byte) autoMeasureData.getFunType().getValue();

        data[15] = (byte) 0xD2;
        data[16] = (byte) 1;
        data[17] = (byte) (autoMeasureData.isSwitchOpen() ? 0x01 : 0x00);

        data[18] = (byte) 0xD3;
        data[19] = (byte) 2;
        // Two-byte values go low byte first, so a step unit of 300 is sent as 0x2C, 0x01.
        data[20] = (byte) (autoMeasureData.getStepUnit() & 0xFF);
        data[21] = (byte) ((autoMeasureData.getStepUnit() >> 8) & 0xFF);

        data[22] = (byte) 0xD4;
        data[23] = (byte) 2;
        data[24] = (byte) (autoMeasureData.isSlotModify() ? 0x01 : 0x00);
        data[25] = (byte) (autoMeasureData.isIntervalModify() ? 0x01 : 0x00);

        data[26] = (byte) 0xD5;
        data[27] = (byte) 4;
        // Minute-of-day values become hour and minute bytes, so 510 is sent as 8, 30.
        data[28] = (byte) (autoMeasureData.getSupportStartMinute() / 60);
        data[29] = (byte) (autoMeasureData.getSupportStartMinute() % 60);
        data[30] = (byte) (autoMeasureData.getSupportEndMinute() / 60);
        data[31] = (byte) (autoMeasureData.getSupportEndMinute() % 60);

        data[32] = (byte) 0xD6;
        data[33] = (byte) 2;
        data[34] = (byte) (autoMeasureData.getMeasureInterval() & 0xFF);
        data[35] = (byte) ((autoMeasureData.getMeasureInterval() >> 8) & 0xFF);

        data[36] = (byte) 0xD7;
        data[37] = (byte) 4;
        data[38] = (byte) (autoMeasureData.getCurrentStartMinute() / 60);
        data[39] = (byte) (autoMeasureData.getCurrentStartMinute() % 60);
        data[40] = (byte) (autoMeasureData.getCurrentEndMinute() / 60);
        data[41] = (byte) (autoMeasureData.getCurrentEndMinute() % 60);

        return data;
    }

    /**
     * Walks the flattened reply one tag at a time. An A1 tag is followed by a length byte, and
     * that many bytes become one AutoMeasureData. Any unknown byte is passed over singly. A reply
     * holding three A1 frames therefore yields a list of three.
     */
    private List parseAutoMeasureSettings() {
        byte[] packets = flattenPackets(dataPackets);

        int packetLen = packets.length;

        ByteBuffer packetBuffer = ByteBuffer.wrap(packets);
        packetBuffer = packetBuffer.order(ByteOrder.LITTLE_ENDIAN);

        List<AutoMeasureData> autoMeasureDatas = new ArrayList();

        while (packetBuffer.position() < packets.length) {
            byte frameType = (byte) (packetBuffer.get() & 0xff);
            switch (frameType) {
                case (byte) 0xA1:
                    int frameLength = packetBuffer.get() & 0xff;

                    byte[] measureData = getByteToTempByte(packetBuffer, "0xA1", packets, frameLength);
                    AutoMeasureData autoMeasureData = parseAutoMeasureData(measureData);
                    autoMeasureDatas.add(autoMeasureData);
                    break;

                case (byte) 0xA0:
                    // skip the frame header: two type bytes and a 4-byte length
                    packetBuffer.get();
                    packetBuffer.get();
                    VpBleByteUtil.littleEndianByteArray2Int(new byte[]{packetBuffer.get(), packetBuffer.get(), packetBuffer.get(), packetBuffer.get()});
                    break;

                default:
                    break;

            }
        }

        return autoMeasureDatas;
    }

    /**
     * The one-packet branch applies only when 20 >= 45, so with the length at 42 the loop runs. It
     * sends ceil(42 / 17) = 3 packets from getLengthPacket, in index order, all with the same
     * write response.
     */
    public void sendSetting(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse, AutoMeasureData settingData) {
        byte[] data = buildSettingCommand(settingData);

        if (20 >= HEALTH_SETTING_LENGTH + 3) {
            byte[] newData = new byte[data.length + 3];
            newData[0] = (byte) 0xB3;
            newData[1] = 1;
            newData[2] = 1;

            System.arraycopy(data, 0, newData, 3, data.length);

            VpBleByteUtil.byte2HexForShow(data);
            send(newData, client, mac, bleWriteResponse);
        } else {
            int packetTotal = (int) Math.ceil(data.length / (double) (20 - 3));

            VpBleByteUtil.byte2HexForShow(data);
            for (int packetIndex = 1; packetIndex <= packetTotal; packetIndex++) {
                byte[] packet = getLengthPacket(packetIndex, packetTotal, data, 20);
                VpBleByteUtil.byte2HexForShow(data);
                send(packet, client, mac, bleWriteResponse);
            }
        }
    }

    /**
     * Byte 2 is a status, and 0 is reported as failure. A reply whose byte 1 is 1 answers a
     * setting write, where status 1 means success. Any other reply is a query packet: byte 3 is
     * its index and bytes from 4 on are payload.
     */
    private void handleResponse(byte[] data) {
        super.handler(data);
        int status = data[2];
        if (status == 0) {
            if (settingListener != null) {
                settingListener.onSettingDataChangeFail();
            }
            return;
        }

        if (data[1] == 1) {
            if (settingListener != null) {
                if (status == 1) {
                    settingListener.onSettingDataChangeSuccess();
                } else {
                    settingListener.onSettingDataChangeFail();
                }
            }
            return;
        }

        // Index 1 starts a new reply: earlier packets are dropped and the total is read unsigned
        // from byte 6. That is the payload slot getLengthPacket fills with the total on the
        // sending side.
        if (data[3] == 1) {
            dataPackets.clear();
            packetCount = data[6] & 0xff;
        }
        packetNow = data[3];

        int dataLen = data.length - 4;
        byte[] dataNow = new byte[dataLen];
        System.arraycopy(data, 4, dataNow, 0, dataLen);

        dataPackets.add(dataNow);

        // Parsing and the listener call happen only for the packet whose index equals the total.
        if (packetNow == packetCount) {
            List autoMeasureDatas = parseAutoMeasureSettings();
            if (settingListener != null) {
                settingListener.onSettingDataChange(autoMeasureDatas);
            }
        }

    }

    /**
     * Decodes one A1 body of tagged items. Each known tag reads a fixed number of value bytes
     * after its length byte; the length byte does not decide how far to read. An unknown tag moves
     * the position by one byte. Times arrive as hour and minute bytes, so 8, 30 becomes 510.
     */
    private AutoMeasureData parseAutoMeasureData(byte[] data) {
        ByteBuffer reByteBuffer = ByteBuffer.wrap(data);
        reByteBuffer = reByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        AutoMeasureData autoMeasureData = new AutoMeasureData();

        byte itemType;
        byte itemDataLen;
        while (reByteBuffer.position() < data.length) {
            itemType = reByteBuffer.get();

            switch (itemType) {
                case (byte) 0xD0:
                    itemDataLen = reByteBuffer.get();
                    int protocalType = reByteBuffer.get() & 0xff;
                    autoMeasureData.setProtocolType(protocalType);
                    break;
                case (byte) 0xD1:
                    itemDataLen = reByteBuffer.get();
                    int funType = reByteBuffer.get() & 0xff;
                    EAutoMeasureType eAutoMeasureType = EAutoMeasureType.Companion.fromValue(funType);
                    autoMeasureData.setFunType(eAutoMeasureType);
                    break;
                case (byte) 0xD2:
                    itemDataLen = reByteBuffer.get();
                    int switchValue = reByteBuffer.get() & 0xff;
                    autoMeasureData.setSwitchOpen(switchValue == 0x01);
                    break;

                case (byte) 0xD3:
                    itemDataLen = reByteBuffer.get();
                    byte stepLen = reByteBuffer.get();
                    byte stepHeight = reByteBuffer.get();
                    // The byte read first is passed as the second argument, mirroring the
                    // low-first order buildSettingCommand writes.
                    int stepUnit = VpBleByteUtil.twoByteToUnsignedInt(stepHeight, stepLen);
                    autoMeasureData.setStepUnit(stepUnit);
                    break;
                case (byte) 0xD4:
                    itemDataLen = reByteBuffer.get();
                    int isSetTimingIslot = reByteBuffer.get() & 0xff;
                    autoMeasureData.setSlotModify((isSetTimingIslot == 0x01) ? true : false);
                    int isSetTimingInterval = reByteBuffer.get() & 0xff;
                    autoMeasureData.setIntervalModify(isSetTimingInterval == 0x01);
                    break;
                case (byte) 0xD5:
                    itemDataLen = reByteBuffer.get();
                    int startHour = reByteBuffer.get() & 0xff;
                    int startMinute = reByteBuffer.get() & 0xff;
                    int startTime = startHour * 60 + startMinute;

                    int endHour = reByteBuffer.get() & 0xff;
                    int endMinute = reByteBuffer.get() & 0xff;
                    int endTime = endHour * 60 + endMinute;
                    autoMeasureData.setSupportStartMinute(startTime);
                    autoMeasureData.setSupportEndMinute(endTime);
                    break;
                case (byte) 0xD6:
                    itemDataLen = reByteBuffer.get();
                    byte intervalLen = reByteBuffer.get();
                    byte intervalHeight = reByteBuffer.get();
                    int interval = VpBleByteUtil.twoByteToUnsignedInt(intervalHeight, intervalLen);
                    autoMeasureData.setMeasureInterval(interval);
                    break;
                case (byte) 0xD7:
                    itemDataLen = reByteBuffer.get();

                    int nowStartHour = reByteBuffer.get() & 0xff;
                    int nowStartMinute = reByteBuffer.get() & 0xff;
                    int nowStartTime = nowStartHour * 60 + nowStartMinute;

                    int nowEndHour = reByteBuffer.get() & 0xff;
                    int nowEndMinute = reByteBuffer.get() & 0xff;
                    int nowEndTime = nowEndHour * 60 + nowEndMinute;
                    autoMeasureData.setCurrentStartMinute( nowStartTime);
                    autoMeasureData.setCurrentEndMinute(nowEndTime);
                    break;

                default:
                    break;
            }
        }
        return autoMeasureData;
    }

    /**
     * Asks for the current settings with a 20-byte B3, 2 command whose other bytes are zero; the
     * reply comes back as the packets handleResponse collects.
     */
    @Override
    public void sendSettingQuery(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
        super.sendSettingQuery(client,mac,bleWriteResponse);
        byte[] data = new byte[20];
        data[0] = (byte) 0xB3;
        data[1] = 2;
        super.send(data,client,mac,bleWriteResponse);
    }
}
