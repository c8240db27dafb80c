/*
 * Reads stored ECG records in two stages. First, requestEcgRead sends a time-based request and the
 * returned id list is collected. Then the id listener chosen by readEcgData passes the ids to a
 * manual or automatic reader, which fetches the records. handler routes id-list packets (header
 * -106) to handleEcgPacket and record packets (header -105) to the reader that byte 1 selects.
 * idListener links the two stages, so a request must be sent before its id list arrives.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.listener.data.IECGReadIdListener;
import com.evmero.protocol.listener.data.INewECGDataReportListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EEcgDataType;
import com.evmero.protocol.util.ReadIdParser;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EcgReadOperate extends BaseOperate {
    ReadIdParser idAnalyzer;
    IECGReadIdListener idListener;
    IECGReadDataListener dataListener;
    /**
     * Phase-2 id packets of the current transfer; cleared at phase 1 and parsed at phase 3.
     */
    List receivedPackets = new ArrayList();
    EcgDataReader manualReader = new EcgDataReader();
    EcgDataHandler autoReader = new EcgDataHandler();
    private INewECGDataReportListener newDataListener;

    public void setNewDataListener(INewECGDataReportListener listener) {
        this.newDataListener = listener;
    }

    /**
     * Header -106, the request type in byte 1, the year as a little-endian 16-bit value in bytes
     * 2–3, then month, day, hour, minute and second as single low bytes in bytes 4–8.
     */
    public byte[] buildTimeCommand(byte type, TimeData timeData) {
        byte[] command = new byte[20];
        command[0] = -106;
        command[1] = type;
        short year = (short) timeData.getYear();
        command[2] = VpBleByteUtil.loUint16(year);
        command[3] = VpBleByteUtil.hiUint16(year);
        command[4] = VpBleByteUtil.loUint16((short) timeData.getMonth());
        command[5] = VpBleByteUtil.loUint16((short) timeData.getDay());
        command[6] = VpBleByteUtil.loUint16((short) timeData.getHour());
        command[7] = VpBleByteUtil.loUint16((short) timeData.getMinute());
        command[8] = VpBleByteUtil.loUint16((short) timeData.getSecond());
        return command;
    }

    /**
     * Chooses what happens to the received ids. AUTO and MANUALLY start the matching reader, or
     * report an empty list when the ids are null or empty; ALL ignores the ids. An unlisted type
     * returns without sending anything.
     */
    public void readEcgData(final BluetoothClient bluetoothClient, final String address, final BleWriteResponse bleWriteResponse, TimeData timeData, EEcgDataType eEcgDataType, IECGReadDataListener iECGReadDataListener, final boolean flag) {
        this.dataListener = iECGReadDataListener;
        IECGReadIdListener idReadListener;
        switch (eEcgDataType) {
            case ALL:
                idReadListener = new IECGReadIdListener() {
                    @Override
                    public void readIdFinish(int[] ids) {
                    }
                };
                break;
            case AUTO:
                idReadListener = new IECGReadIdListener() {
                    @Override
                    public void readIdFinish(int[] ids) {
                        if (ids == null || ids.length == 0) {
                            EcgReadOperate.this.dataListener.readDataFinish(Collections.EMPTY_LIST);
                        } else {
                            EcgReadOperate.this.autoReader.startReading(bluetoothClient, address, bleWriteResponse, ids, flag, EcgReadOperate.this.dataListener);
                        }
                    }
                };
                break;
            case MANUALLY:
                idReadListener = new IECGReadIdListener() {
                    @Override
                    public void readIdFinish(int[] ids) {
                        if (ids != null && ids.length != 0) {
                            EcgReadOperate.this.manualReader.startRead(bluetoothClient, address, bleWriteResponse, ids, flag, EcgReadOperate.this.dataListener);
                        } else {
                            EcgReadOperate.this.dataListener.readDataFinish(Collections.EMPTY_LIST);
                        }
                    }
                };
                break;
            default:
                return;
        }
        requestEcgRead(bluetoothClient, address, bleWriteResponse, timeData, eEcgDataType, idReadListener);
    }

    /**
     * The request type byte is 1 for ALL, 2 for MANUALLY and 3 for AUTO. The device echoes it in
     * byte 1 of the id-list replies, and handleEcgPacket uses it to choose which id set to report.
     */
    @Override
    public void requestEcgRead(BluetoothClient bluetoothClient, String address, BleWriteResponse bleWriteResponse, TimeData timeData, EEcgDataType eEcgDataType, IECGReadIdListener iECGReadIdListener) {
        super.requestEcgRead(bluetoothClient, address, bleWriteResponse, timeData, eEcgDataType, iECGReadIdListener);
        this.idListener = iECGReadIdListener;
        byte[] command;
        switch (eEcgDataType) {
            case AUTO:
                command = buildTimeCommand((byte) 3, timeData);
                break;
            case ALL:
                command = buildTimeCommand((byte) 1, timeData);
                break;
            case MANUALLY:
                command = buildTimeCommand((byte) 2, timeData);
                break;
            default:
                command = null;
                break;
        }
        super.send(command, bluetoothClient, address, bleWriteResponse);
    }

    /**
     * Skips the id request and starts the manual reader directly on the given ids.
     */
    @Override
    public void readEcgDataByIds(BluetoothClient bluetoothClient, String address, BleWriteResponse bleWriteResponse, int[] ids, boolean flag, IECGReadDataListener iECGReadDataListener) {
        super.readEcgDataByIds(bluetoothClient, address, bleWriteResponse, ids, flag, iECGReadDataListener);
        this.manualReader.startRead(bluetoothClient, address, bleWriteResponse, ids, flag, iECGReadDataListener);
    }

    @Override
    public void handler(byte[] data) {
        super.handler(data);
        // For -105 record packets, byte 1 selects the reader (2 manual, 3 auto); other values, and
        // other headers, are ignored.
        if (data[0] == -106) {
            handleEcgPacket(data);
        } else if (data[0] == -105) {
            byte b = data[1];
            if (b == 2) {
                this.manualReader.handler(data);
            } else if (b == 3) {
                this.autoReader.handler(data);
            }
        }
    }

    // Id list transfer: 1 starts it, 2 carries ids, 3 ends it, 4 means there are none.
    public void handleEcgPacket(byte[] data) {
        // Byte 1 echoes the request type and byte 2 is the transfer phase.
        byte requestType = data[1];
        byte phase = data[2];
        VpBleByteUtil.byte2HexForShow(data);
        if (phase == 1) {
            this.receivedPackets.clear();
        } else if (phase != 2) {
            if (phase == 3) {
                // Phase 3 parses every collected packet. A MANUALLY request (type 2) receives
                // getIds, an AUTO request (type 3) receives getAltIds, and an ALL request (type 1)
                // gets no callback.
                this.idAnalyzer = new ReadIdParser(this.receivedPackets);
                int[] ids = this.idAnalyzer.getIds();
                int[] altIds = this.idAnalyzer.getAltIds();
                if (requestType == 2) {
                    this.idListener.readIdFinish(ids);
                } else if (requestType == 3) {
                    this.idListener.readIdFinish(altIds);
                }
            } else if (phase != 4) {
                // For any other phase, request types -94 and -93 are forwarded to the new-data
                // listener when one is set; everything else is dropped.
                if ((requestType == -94 || requestType == -93) && this.newDataListener != null) {
                    this.newDataListener.onNewECGDetectDataReport();
                }
            } else {
                // Phase 4 reports null ids, which the AUTO and MANUALLY listeners turn into an
                // empty result list.
                this.idListener.readIdFinish(null);
            }
        } else {
            this.receivedPackets.add(data);
        }
    }
}
