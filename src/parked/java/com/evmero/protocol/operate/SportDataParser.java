/*
 * Decodes 20-byte sport-data packets into steps, distance and calories, and passes each result to
 * the sport data listener. The packet is first turned into hex strings. Each 4-byte field is then
 * read low byte first, by joining its strings in reverse order and parsing them as base 16.
 * readSportData sends the fixed request, and receive stores the listener before handler parses and
 * forwards the packet.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class SportDataParser extends BaseOperate {

    private ISportDataListener dataListener;

    /**
     * Bytes 6-9 hold the distance in thousandths. For example, 0x000004D2 = 1234 gives 1.234
     * before it is passed to SportUtil.getPositionDouble with 3.
     */
    public double parseDistance(String[] value) {
        String distanceStr = value[9] + value[8] + value[7] + value[6];
        double dis = parseHexValue(distanceStr) / 1000.0;
        return SportUtil.getPositionDouble(dis, 3);
    }

    /**
     * Bytes 10-13 hold calories in tenths, so 0x0000007B = 123 gives 12.3.
     */
    public double parseKcal(String[] value) {
        String kcalStr = value[13] + value[12] + value[11] + value[10];
        double kcal = parseHexValue(kcalStr) / 10.0;
        return SportUtil.getPositionDouble(kcal, 1);
    }

    private SportData parseSportData(byte[] value) {
        SportData data = new SportData();
        if (value.length < 20) {
            return data;
        }
        String[] str = VpBleByteUtil.byte2HexToStrArr(value);
        int step = parseStep(str);
        double dis = parseDistance(str);
        double kcal = parseKcal(str);
        data.setStep(step);
        data.setDis(dis);
        data.setKcal(kcal);
        // Calc type 2 separates these device-supplied figures from the 0 and 1 that
        // SportDataTriaxialOperate sets for values it computes.
        data.setCalcType(2);
        return data;
    }

    @Override
    public void receive(byte[] value, IListener iListener) {
        dataListener = (ISportDataListener) iListener;
        handler(value);
    }

    /**
     * An all-FF field reads as 0. Without this, Integer.valueOf with radix 16 throws
     * NumberFormatException for any 8-digit value above 7FFFFFFF.
     */
    private int parseHexValue(String stepStr) {
        return Integer.valueOf(stepStr.equals("FFFFFFFF") ? "0" : stepStr, 16);
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        SportData s = parseSportData(value);
        dataListener.onSportDataChange(s);
    }

    @Override
    public void readSportData(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
        super.readSportData(mClient, mDeviceMac, mResponse);
        super.send(ProfileCommands.SPORT_DATA_CMD, mClient, mDeviceMac, mResponse);
    }

    /**
     * Steps occupy bytes 2-5, low byte first. Hex strings 10 27 00 00 join as 00002710, which is
     * 10000.
     */
    public int parseStep(String[] value) {
        String stepStr = value[5] + value[4] + value[3] + value[2];
        return parseHexValue(stepStr);
    }

}
