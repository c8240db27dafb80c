/*
 * Decodes drink records from device packets and reports each record, plus an end-of-read signal,
 * to the listener stored by handleWithListener, which must be set before handler runs.
 * enableDrinkNotify subscribes first and then sends the drink read command.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IDrinkDataListener;
import com.evmero.protocol.model.datas.DrinkData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class DrinkOperate extends BaseOperate {
    //drink
    IDrinkDataListener drinkListener;

    public DrinkOperate() {

    }

    @Override
    public void handler(byte[] datas) {
        super.handler(datas);
        // parseDrinkData reads up to index 15, so packets under 20 bytes are dropped with no
        // callback.
        if (datas.length < 20) return;
        byte key = datas[1];
        int wineStatusKey = datas[2];
        int wineEndKey = datas[3];
        DrinkData data = parseDrinkData(datas);
        // parseDrinkData leaves the start time null when either date is invalid, so such records
        // are not reported.
        if (data.getDrinkStartTime() != null) {
            drinkListener.onDrinkDataChange(key, data);
        }

        // && binds tighter than ||, so reading is complete when bytes 2 and 3 are both -1 (0xFF),
        // both 0, or when byte 1 is 0. One packet can both report a record and signal completion.
        if (wineStatusKey == wineEndKey && wineEndKey == -1 || wineEndKey == wineStatusKey && wineEndKey == 0x00 || key == 0) {
            drinkListener.onReadDrinkComplete();
        }
    }

    @Override
    public void handleWithListener(byte[] datas, IListener listener) {
        drinkListener = (IDrinkDataListener) listener;
        handler(datas);
    }

    @Override
    public void enableDrinkNotify(BluetoothClient mClient, String mac, BleWriteResponse response) {
        super.enableDrinkNotify(mClient, mac, response);
        super.send(ProfileCommands.DRINK_COMMAND, mClient, mac, response);
    }

    private DrinkData parseDrinkData(byte[] datas) {
        DrinkData drinkData = new DrinkData();

        TimeData startTime = new TimeData();
        TimeData endTime = new TimeData();
        int[] octalData = VpBleByteUtil.byte2HexToIntArr(datas);
        // The packet carries no year, so both times use TimeData.getSysYear(); the start is bytes
        // 4 to 7 and the end bytes 10 to 13, as month, day, hour and minute.
        startTime.setYear(TimeData.getSysYear());
        startTime.setMonth(octalData[4]);
        startTime.setDay(octalData[5]);
        startTime.setHour(octalData[6]);
        startTime.setMinute(octalData[7]);
        endTime.setYear(TimeData.getSysYear());
        endTime.setMonth(octalData[10]);
        endTime.setDay(octalData[11]);
        endTime.setHour(octalData[12]);
        endTime.setMinute(octalData[13]);
        if (!DateUtil.isValidDate(startTime.getDateAndClockForDb())) {//judge date available
            return drinkData;
        }
        if (!DateUtil.isValidDate(endTime.getDateAndClockForDb())) {//judge date available
            return drinkData;
        }

        // Any nonzero value in byte 15 counts as true; byte 14 holds the level.
        final boolean drinkAllergy = octalData[15] == 0 ? false : true;

        drinkData.setDrinkStartTime(startTime);
        drinkData.setDrinkWakeupTime(endTime);
        drinkData.setDrinkLevel(octalData[14]);
        drinkData.setDrinkAllergy(drinkAllergy);
        return drinkData;
    }

}
