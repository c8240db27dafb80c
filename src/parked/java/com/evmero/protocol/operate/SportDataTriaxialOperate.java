/*
 * Turns triaxial sport packets into SportData. The step count comes from the packet, while
 * calories and distance are computed from the steps and the stored body height. Raw X, Y and Z
 * readings are attached when the packet is long enough. receive stores the listener and calls
 * handler, which parses and forwards each packet, and readSportTriaxialData sends the fixed
 * triaxial request.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class SportDataTriaxialOperate extends BaseOperate {

    private ISportDataListener dataListener;

    private SportData parseSportData(byte[] value) {
        SportData data = new SportData();
        String[] str = VpBleByteUtil.byte2HexToStrArr(value);
        int step = 0;

        //通过value[5] 判断是否是步数 04 状态
        if (str.length > 6) {
            // Steps are read only when byte 5 is 00. Otherwise step stays 0, and calories and
            // distance are computed for zero steps.
            if (str[5].equals("00"))
                step = parseStep(value);
        }

        // The stored flag picks the calorie formula passed to SportUtil.getKcal and sets calc type
        // 1 when true or 0 when false.
        int height = VpSpGetUtil.getVpSpVariInstance(context).getPersonHeight();
        boolean isNewCal = VpSpGetUtil.getVpSpVariInstance(context).isSupportCalcStepNew();
        double kcal = SportUtil.getKcal(step, height, 3, isNewCal);
        double dis = SportUtil.getDistance3(step, height);
        data.setStep(step);
        data.setKcal(kcal);
        data.setDis(dis);
        if (isNewCal) {
            data.setCalcType(1);
        } else {
            data.setCalcType(0);
        }
        if (value.length > 13) {
            // Each axis is a signed 16-bit value split across the packet: the low byte is at 6, 7
            // or 8 and the high byte at 11, 12 or 13. Low 0x10 with high 0xFF gives 0xFF10, which
            // is -240.
            short h10 = (short) ((value[6] & 0xff) | (value[11] << 8));
            short h6 = (short) ((value[7] & 0xff) | (value[12] << 8));
            short h8 = (short) ((value[8] & 0xff) | (value[13] << 8));
            data.setTriaxialX(h10);
            data.setTriaxialY(h6);
            data.setTriaxialZ(h8);
        }
        return data;
    }

    /**
     * Steps are bytes 1-4 read high byte first, unlike SportDataParser, so 00 00 27 10 gives
     * 10000. An all-FF value reads as 0, and a packet of four bytes or fewer gives 0.
     */
    private int parseStep(byte[] value) {
        if (value.length <= 4) {
            return 0;
        }
        String[] str = VpBleByteUtil.byte2HexToStrArr(value);
        String stepStr = str[1] + str[2] + str[3] + str[4];
        return Integer.valueOf(stepStr.equals("FFFFFFFF") ? "0" : stepStr, 16);
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        SportData s = parseSportData(value);
        dataListener.onSportDataChange(s);
    }


    @Override
    public void receive(byte[] value, IListener iListener) {
        dataListener = (ISportDataListener) iListener;
        handler(value);
    }

    @Override
    public void readSportTriaxialData(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
        super.readSportTriaxialData(mClient, mDeviceMac, mResponse);
        super.send(ProfileCommands.SPORT_TRIAXIAL_CMD, mClient, mDeviceMac, mResponse);
    }
}
