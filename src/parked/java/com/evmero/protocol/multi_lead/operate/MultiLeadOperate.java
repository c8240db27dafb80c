/*
 * Front end for the multi-lead ECG commands: it forwards start, stop and read requests to the
 * detect and read helpers and routes each incoming frame by its first byte. Frames starting with
 * 0x96 belong to the record-id exchange handled here, 0x97 frames with sub-type 0x05 go to
 * dataReader, and 0x93 frames with type 0x08 go to detectOperate. Live sample packets from
 * onDataReceived always go to detectOperate. The static isDisabled flag blocks the writes for id
 * reading and detection, but not the record read.
 */
package com.evmero.protocol.multi_lead.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.IECGReadIdListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EMultiEcgDataType;
import com.evmero.protocol.multi_lead.listener.IMultiEcgDetectListener;
import com.evmero.protocol.multi_lead.listener.IMultiEcgReadDataListener;
import com.evmero.protocol.multi_lead.listener.INewMultiECGDataReportListener;
import com.evmero.protocol.util.ReadIdParser;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiLeadOperate extends BaseOperate {

    /**
     * Static, so one setting applies to every instance at once.
     */
    public static boolean isDisabled = false;
    /**
     * client
     */
    BluetoothClient bluetoothClient;

    IECGReadIdListener readIdListener;

    private INewMultiECGDataReportListener newDataListener;

    /**
     * read information
     */
    MultiEcgReadOperate dataReader = new MultiEcgReadOperate();

    /**
     * detect information
     */
    MultiEcgDetectOperate detectOperate = new MultiEcgDetectOperate();


    @Override
    public void handler(byte[] data) {
        super.handler(data);
        byte head = data[0];

        if(head == (byte) 0x96) {
            handleReadIdFrame(data);
        }else if(head == (byte) 0x97) {
            if(data[1] == 0x05) {
                dataReader.handler(data);
            }
        }else if(head == (byte) 0x93) {
            if(data[1] == 0x08) {
                detectOperate.handler(data);
            }
        }

    }

    /**
     * Raw list of the 0x96 frames with action 2, collected between the clear on action 1 and the
     * parse on action 3.
     */
    List packets = new ArrayList();

    /**
     * Fills a 20-byte frame with header 0x96, the command type, the year low byte first, then
     * month, day, hour, minute and second one byte each; the remaining 11 bytes stay zero.
     */
    public byte[] buildTimePacket(byte cmdType,TimeData timeData) {
        byte[] packet = new byte[20];
        packet[0] = (byte) 0x96;
        packet[1] = (byte) cmdType;

        //Year, low byte first
        short year = (short) timeData.getYear();
        packet[2] = VpBleByteUtil.loUint16(year);
        packet[3] = VpBleByteUtil.hiUint16(year);
        packet[4] = VpBleByteUtil.loUint16((short) timeData.getMonth());
        packet[5] = VpBleByteUtil.loUint16((short) timeData.getDay());
        packet[6] = VpBleByteUtil.loUint16((short) timeData.getHour());
        packet[7] = VpBleByteUtil.loUint16((short) timeData.getMinute());
        packet[8] = VpBleByteUtil.loUint16((short) timeData.getSecond());
        return packet;
    }

    @Override
    public void startReadId(BluetoothClient bluetoothClient, String address, BleWriteResponse bleWriteResponse, TimeData timeData, IECGReadIdListener listener) {
        super.startReadId(bluetoothClient, address, bleWriteResponse, timeData, listener);
        this.bluetoothClient = bluetoothClient;
        readIdListener = listener;
        // Command type 5 asks for the id list for the given time; the listener is stored even when
        // isDisabled stops the write.
        byte[] data = buildTimePacket((byte) 0x05,timeData);
        if(!isDisabled) {
            super.send(data, bluetoothClient, address, bleWriteResponse);
        }
    }

    @Override
    public void startMultiEcgRead(BluetoothClient bluetoothClient, String address, BleWriteResponse bleWriteResponse, int[] readIds, IMultiEcgReadDataListener listener) {
        super.startMultiEcgRead(bluetoothClient, address, bleWriteResponse, readIds, listener);
        this.bluetoothClient = bluetoothClient;
        // Always requests the ALL data type, and unlike the other requests this one is not gated
        // by isDisabled.
        dataReader.readMultiEcgData(bluetoothClient, address, bleWriteResponse, readIds, EMultiEcgDataType.ALL,listener);
    }

    @Override
    public void onDataReceived(byte[] data) {
        super.onDataReceived(data);
        detectOperate.onDataReceived(data);

    }

    @Override
    public void startEcgDetect(BluetoothClient bluetoothClient, String address, BleWriteResponse bleWriteResponse, boolean shreshold, IMultiEcgDetectListener listener,boolean twoLead) {
        super.startEcgDetect(bluetoothClient, address, bleWriteResponse, shreshold, listener,twoLead);
        this.bluetoothClient = bluetoothClient;

        if(!isDisabled) {
            detectOperate.startEcgDetect(bluetoothClient, address, bleWriteResponse, shreshold, listener, twoLead);
        }
    }

    @Override
    public void stopEcgDetect(BluetoothClient bluetoothClient, String address, BleWriteResponse bleWriteResponse) {
        super.stopEcgDetect(bluetoothClient, address, bleWriteResponse);
        this.bluetoothClient = bluetoothClient;
        if(!isDisabled) {
            detectOperate.stopEcgDetect(bluetoothClient, address, bleWriteResponse);
        }
    }

    /**
     * Byte 2 drives the id exchange: 1 starts a new batch, 2 adds a frame, 3 parses the collected
     * frames into ids, and 4 reports no ids with null. A byte 1 of 0xA5 announces new data only
     * when byte 2 is none of these values.
     */
    public void handleReadIdFrame(byte[] data) {
        byte type = data[1];
        byte actionKey = data[2];
        VpBleByteUtil.byte2HexForShow(data);

        if(actionKey == 0x01) {
            packets.clear();
        }else if(actionKey == 0x02) {
            packets.add(data);
        }else if(actionKey == 0x03) {
            idParser = new ReadIdParser(packets);
            int[] readIds = idParser.parse();
            readIdListener.readIdFinish(readIds);
        }else if(actionKey == 0x04) {
            readIdListener.readIdFinish(null);
        }else if(type == (byte) 0xA5) {
            if(newDataListener!=null){
                newDataListener.onNewMultiECGDataReport();
            }
        }
    }



    ReadIdParser idParser;
}
