/*
 * Reads ECG packets: handler turns an auto-report packet of 20 bytes or more into an on/off value
 * plus a timestamp, and handleEcgPacket turns a data packet into an array of samples. Both report
 * through the listener set with setEcgListener and report nothing while it is null.
 */
package com.evmero.protocol.operate;

import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.IECGAutoReportListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.EcgUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class EcgOperate2 extends BaseOperate {

    private IECGAutoReportListener ecgListener;


    @Override
    public void handler(byte[] datas) {
        super.handler(datas);
        if (datas.length < 20) return;
        if (ecgListener != null) {
            int[] octal = VpBleByteUtil.byte2HexToIntArr(datas);
            // Index 2 is the on/off value, and indexes 3 to 8 are year, month, day, hour, minute
            // and second.
            int isOpen = octal[2];
            int year = octal[3];
            int month = octal[4];
            int day = octal[5];
            int hour = octal[6];
            int min = octal[7];
            int second = octal[8];
            TimeData timeData = new TimeData(year, month, day, hour, min, second);
            ecgListener.onECGAutoReport(isOpen, timeData);
        }
    }

    public void setEcgListener(IECGAutoReportListener iecgAutoReportListener) {
        ecgListener = iecgAutoReportListener;
    }

    /*************************************
     * ECG
     **************************************/
    public int[] parseEcgValues(byte[] value) {
        // Samples are three bytes each, starting after the first byte, with five bytes left out of
        // the count; a 20-byte packet gives (20 - 5) / 3 = 5 samples from bytes 1 to 15. Input
        // must be at least 5 bytes long, or the array size goes negative.
        int num = (value.length - 5) / 3;
        int[] ecgValue = new int[num];
        String[] strings = VpBleByteUtil.byte2HexToStrArr(value);
        for (int i = 0; i < num; i++) {
            String string = strings[1 + i * 3] + strings[1 + i * 3 + 1] + strings[1 + i * 3 + 2];
            // Both the 020202 marker and 0xFFFFFF come back as Integer.MAX_VALUE instead of going
            // through EcgUtil.AdcParser.
            if (string.equals("020202")) {
                ecgValue[i] = Integer.MAX_VALUE;
            } else {
                int origin = Integer.valueOf(string, 16);
                if (origin == 0xFFFFFF) {
                    ecgValue[i] = Integer.MAX_VALUE;
                } else {
                    ecgValue[i] = EcgUtil.AdcParser.toEcgValue(origin);
                }
            }
        }
        return ecgValue;
    }


    public void handleEcgPacket(byte[] datas) {
        ByteUtil.toHexString(datas);
        int key = datas[0];
        // -120 is 0x88 read as a signed byte; packets with any other first byte are ignored.
        if (key == -120) {
            if (ecgListener != null) {
                ecgListener.onECGDataReport(parseEcgValues(datas));
            }
        }
    }
}
