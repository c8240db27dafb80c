/*
 * Reads sleep records day by day. startReadSleep sends an E0 request for one day, and
 * handleSleepData collects that day's packets and reports progress. The last packet triggers
 * parsing and then the next request. The client, address and write response from startReadSleep
 * are kept so requestDay can repeat the request with the next day offset. The listener has to be
 * set through readSleepData before packets arrive.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.model.settings.ReadSleepSetting;
import com.evmero.protocol.operate.parse.sleep.SleepDataParser;
import com.evmero.protocol.operate.parse.sleep.SleepDataParser2;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

public class SleepDataOperate extends BaseOperate {

    /**
     * Static, so shared by all instances; while it is true, the next day is neither requested nor
     * reported complete.
     */
    public static boolean syncPaused;
    /**
     * Per instance; each startReadSleep overwrites it.
     */
    private int watchDataDay = 3;

    BluetoothClient bluetoothClient;
    String address;
    BleWriteResponse writeResponse;

    /**
     * Packet indexes fall within a day, and the packet with index 0 ends the day.
     */
    private byte lastPacketIndex = 0x00;
    private float progress;

    List dataPackets = new ArrayList();

    private int totalDayPackets;
    ISleepDataListener sleepDataListener;

    boolean readOneDay = false;
    boolean useNewParser = false;

    /**
     * Turns a falling packet index into overall progress. With watchDataDay 3, dayBefore 1 and
     * index 5 of 10, each day is worth 1/3. The day's share is (1 - 5/10) * 1/3 = 1/6, so the
     * total is 1/3 + 1/6 = 0.5. A one-day read uses 1 - 5/10 alone.
     */
    private float calculateProgress( int dayBefore, float currentIndex, int totalIndex) {
        float progress;
        if (readOneDay) {
            progress = totalIndex != 0 ? 1 - (currentIndex / totalIndex) : 1;
        } else {
            float eachDayProgress = 1f / watchDataDay;
            float progress1 = totalIndex != 0 ? (1 - (currentIndex / totalIndex)) * eachDayProgress : eachDayProgress;
            progress = eachDayProgress * dayBefore + progress1;
        }
        return progress;
    }

    private void notifyReadComplete() {
        sleepDataListener.onSleepProgress(1);
        sleepDataListener.onReadSleepComplete();
    }

    public void setUseNewParser(boolean useNewParser) {
        this.useNewParser = useNewParser;
    }

    public void handleSleepData(byte[] value) {
        if (value.length < 20) {
            return;
        }
        int[] dataHexInt = VpBleByteUtil.byte2HexToIntArr(value);
        int packetIndex = dataHexInt[1];
        int dayBefore = dataHexInt[3];
        // The first packet after a reset fixes the day's total as its own index.
        if (totalDayPackets == 0) {
            totalDayPackets = packetIndex;
        }
        progress = calculateProgress( dayBefore, (float) packetIndex, totalDayPackets);
        sleepDataListener.onSleepProgressDetail("" + dayBefore, packetIndex);
        // A progress of exactly 1 is left to notifyReadComplete.
        if (progress != 1) {
            sleepDataListener.onSleepProgress(progress);
        }
        dataPackets.add(value);
        if (packetIndex == lastPacketIndex) {
            parseSleepPackets(dayBefore);
        }
    }

    private void requestNextDayOrFinish(int requestDay) {
        // With watchDataDay 3, days 1 and 2 are requested after days 0 and 1, and finishing day 2
        // reports completion; a one-day read completes after its first day.
        if (requestDay <= watchDataDay - 1 && !readOneDay) {
            if (SleepDataOperate.syncPaused) {
                return;
            }
            requestDay(requestDay);
        } else {
            notifyReadComplete();
        }
    }

    public void resetState() {
        totalDayPackets = 0;
        if (!dataPackets.isEmpty()) {
            dataPackets.clear();
        }
    }

    private byte[] buildReadDayCommand(int day) {
        byte[] command = new byte[2];
        command[0] = (byte) 0xE0;
        command[1] = VpBleByteUtil.loUint16((short) day);
        return command;
    }

    public void readSleepData(byte[] data, ISleepDataListener listener) {
        sleepDataListener = listener;
        handleSleepData(data);
    }

    public void startReadSleep(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse, ReadSleepSetting setting) {
        resetState();
        this.bluetoothClient = client;
        this.address = mac;
        this.progress = 0.0f;
        this.writeResponse = bleWriteResponse;
        readOneDay = setting.isReadOneDay();
        watchDataDay = setting.getWatchDataDay();
        super.send(buildReadDayCommand(setting.getDayInt()), client, mac, bleWriteResponse);
    }

    private void requestDay(int day) {
        resetState();
        startReadSleep(bluetoothClient, address, writeResponse, new ReadSleepSetting(day, readOneDay, watchDataDay));
    }

    /**
     * The parser gets the live dataPackets list, which resetState then clears when the next day is
     * requested.
     */
    private void parseSleepPackets(int dayBefore) {
        (useNewParser ? new SleepDataParser(sleepDataListener)
                : new SleepDataParser2(sleepDataListener)).onSleepItems(dayBefore, dataPackets);
        requestNextDayOrFinish(dayBefore + 1);
    }
}
