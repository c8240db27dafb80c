/*
 * Reads stored temperature records from the device one day at a time and delivers parsed records
 * and progress to an ITemptureDataListener. sendReadRequest stores the connection, arms a
 * 60-second timeout for the requested day and sends the read command. handler buffers each
 * incoming packet, reports progress and, once the day's counters show completion, calls
 * processDay. processDay runs from either handler or the timeout task; it parses a snapshot of the
 * buffer, then requests the next day or finishes. pendingTask, guarded by the instance lock, lets
 * each day be processed once.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.ITemptureDataListener;
import com.evmero.protocol.model.datas.TemptureData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.DecimalUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReadOriginTemperature extends BaseOperate {

    /**
     * Per instance; every sendReadRequest overwrites it with the watch's day count.
     */
    private int dayCount = 3;
    final int timeoutMs = 60000;
    List dataList = Collections.synchronizedList(new ArrayList());
    Timer timer;
    private ReadOriginTimeoutTask pendingTask;
    ITemptureDataListener dataListener;
    BleWriteResponse writeResponse;
    BluetoothClient client;
    String deviceAddress;
    private boolean readOneDay = false;

    /**
     * For dayCount 3, day 1, averageCurrent 50 and averageTotal 100: dayProgress is 1/3, extra is
     * 1/6, and the result is 0.5. A zero counter counts the day as fully done.
     */
    private float computeProgress(int day, float averageCurrent, int averageTotal) {
        if (readOneDay) {
            return (averageCurrent == 0 || averageTotal == 0) ? 1.0f : (averageCurrent / averageTotal);
        } else {
            float dayProgress = 1.0f / (float) dayCount;
            float extra = (averageTotal == 0 || averageCurrent == 0) ? dayProgress : (averageCurrent / averageTotal) * dayProgress;
            return extra + (dayProgress * day);
        }
    }

    private void resetAndSchedule(int day) {
        scheduleTimeout(day);
        // Clearing after scheduling drops packets left over from an earlier day before the new
        // request is sent.
        if (!dataList.isEmpty()) {
            dataList.clear();
        }
    }

    public boolean isValidTemperature(float temperature) {
        return temperature >= 12.0f && temperature <= 48.0f;
    }

    public List copyPackets(List list) {
        // Iterating a Collections.synchronizedList needs manual locking on the list. Each array is
        // cloned, so the snapshot holds its own copies rather than the buffer's arrays.
        synchronized (list) {
            List snapshot = new ArrayList(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                byte[] packet = (byte[]) iterator.next();
                snapshot.add(packet.clone());
            }
            return snapshot;
        }
    }

    private void parseAndNotify(List list) {
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        List<TemptureData> list1 = new ArrayList<TemptureData>();
        for (int i = 0; i < list.size(); i++) {
            byte[] data = (byte[]) list.get(i);
            TemptureData value = parsePacket(data);
            if (value != null) list1.add(value);
        }
        // Packets that fail parsing are left out, so the listener may get fewer records than
        // packets, or an empty list.
        dataListener.onTemptureDataListDataChange(list1);
    }

    private TemptureData parsePacket(byte[] data) {

        int[] hexInts = VpBleByteUtil.byte2HexToIntArr(data);
        String[] strHexs = VpBleByteUtil.byte2HexToStrArr(data);
        // Offsets: byte 2 is the day index; bytes 3 to 4 hold the day total and 5 to 6 the record
        // number, both little-endian. Bytes 7 to 10 hold month, day, hour and minute, and bytes 11
        // to 12 and 13 to 14 the two temperatures in tenths.
        int currentDay = hexInts[2];
        int allDay = Integer.valueOf(strHexs[4] + strHexs[3], 16);
        int currentRecord = Integer.valueOf(strHexs[6] + strHexs[5], 16);
        int month = hexInts[7];
        int day = hexInts[8];
        int hour = hexInts[9];
        int minu = hexInts[10];

        Calendar cd = Calendar.getInstance();
        TimeData timeData = new TimeData();
        // Packets carry no year, so the current year is used.
        timeData.setYear(cd.get(Calendar.YEAR));
        timeData.setMonth(month);
        timeData.setDay(day);
        timeData.setHour(hour);
        timeData.setMinute(minu);
        if (timeData.isLeadTime()) {
            return null;
        }
        int temp_1_high = Integer.valueOf(strHexs[12] + strHexs[11], 16);
        int temp_2_low = Integer.valueOf(strHexs[14] + strHexs[13], 16);

        float temp_1 = temp_1_high * 1.0f / 10;
        float temp_2 = temp_2_low * 1.0f / 10;
        temp_1 = DecimalUtil.roundToFloat(String.valueOf(temp_1), 1);
        temp_2 = DecimalUtil.roundToFloat(String.valueOf(temp_2), 1);

        // Only the first temperature is range-checked, from 12.0 to 48.0; the second is kept as
        // parsed.
        if (!isValidTemperature(temp_1)) return null;

        if (hour >= 24 || minu >= 60 || allDay == 0) {
            return null;
        }
        TemptureData temptureData = new TemptureData(allDay, currentRecord, timeData, false, temp_1, temp_2);

        temptureData.toString();
        return temptureData;
    }

    private void cancelTimer(int day) {
        if (timer != null) {
            timer.cancel();

        }
    }

    private void finishRead() {
        if (timer != null) timer.cancel();
        if (dataListener != null) {
            dataListener.onReadOriginProgress(1.0f);
            dataListener.onReadOriginComplete();
        }
    }

    private byte[] buildReadPacket(ReadOriginSetting originSetting) {


        byte[] readData = new byte[20];

        byte machStart = -120;
        byte seq = 1;

        readData[0] = machStart;
        readData[1] = seq;
        // The position goes out little-endian; for position 300 (0x012C), byte 3 is 0x2C and byte
        // 4 is 0x01.
        readData[2] = VpBleByteUtil.loUint16((short) originSetting.getDay());
        readData[3] = VpBleByteUtil.loUint16((short) originSetting.getPosition());      // Low start position
        readData[4] = VpBleByteUtil.hiUint16((short) originSetting.getPosition());       // High start position

        return readData;
    }

    public void readWithListener(byte[] value, ITemptureDataListener listener) {
        // The listener is set before handler runs, so the progress callbacks for this packet reach
        // it.
        dataListener = listener;
        handler(value);
    }

    public void sendReadRequest(BluetoothClient mClient, String address, BleWriteResponse writeResponse, ReadOriginSetting originSetting) {
        // Kept so that requestDay can send the next day's request over the same connection.
        this.client = mClient;
        this.deviceAddress = address;
        this.writeResponse = writeResponse;
        int day = originSetting.getDay();
        readOneDay = originSetting.isReadOneDay();
        readOneDay = originSetting.isReadOneDay();
        dayCount = originSetting.getWatchday();

        resetAndSchedule(day);
        byte[] data = buildReadPacket(originSetting);
        VpBleByteUtil.byte2HexForShow(data);
        super.send(data, mClient, address, writeResponse);
    }

    @Override
    public void handler(byte[] packet) {
        // Shorter packets are ignored entirely; they neither reach the buffer nor advance the day.
        if (packet.length < 20) return;
        dataList.add(packet);
        int averageTotal = VpBleByteUtil.twoByteToUnsignedInt(packet[4], packet[3]);
        int averageCurrent = VpBleByteUtil.twoByteToUnsignedInt(packet[6], packet[5]);
        float allProgress = computeProgress(packet[2], averageCurrent, averageTotal);
        if (dataListener != null) {
            dataListener.onReadOriginProgressDetail(packet[2], "",
                    averageTotal, averageCurrent
            );
            dataListener.onReadOriginProgress(allProgress);
        }
        int dayIndex;

        // The day is complete when both counters match or one of them is zero
        if (packet[3] == packet[5] && packet[4] == packet[6]) {
            dayIndex = VpBleByteUtil.byte2HexToIntArr(packet)[2];
        } else if ((packet[3] == packet[4] && packet[3] == 0) || (packet[5] == packet[6] && packet[5] == 0)) {
            dayIndex = VpBleByteUtil.byte2HexToIntArr(packet)[2];
        } else {
            // Any other packet stays buffered until a completing packet or the timeout arrives.
            return;
        }
        processDay(dayIndex);
    }

    private synchronized void scheduleTimeout(int day) {
        // Cancelling the previous timer drops any timeout still pending for an earlier day.
        // Replacing pendingTask means a stale task that has already started sees a mismatch and
        // does nothing.
        if (timer != null) timer.cancel();
        timer = new Timer();
        pendingTask = new ReadOriginTimeoutTask(day);
        timer.schedule(pendingTask, 60000L);
    }

    private synchronized void processDay(int day) {
        // Ignores a completing packet or timeout for a day that was already handled or was not the
        // one requested. Clearing pendingTask below makes processDay act once per day.
        if (pendingTask == null || pendingTask.day != day) {
            return;
        }
        pendingTask = null;
        long dataCompleTime = System.currentTimeMillis();
        List snapshot = copyPackets(dataList);
        int dataCount = snapshot.size();
        long dataCompleTime2 = System.currentTimeMillis();

        cancelTimer(day);
        parseAndNotify(snapshot);

        int nextDay = day + 1;
        // Day indices stop at dayCount - 1: with dayCount 3, day 1 leads to a request for day 2,
        // and finishing day 2 ends the read. readOneDay ends the read after the first day.
        if (nextDay <= dayCount - 1 && !readOneDay) {
            if (dataList != null && !dataList.isEmpty()) dataList.clear();
            requestDay(nextDay);
        } else {
            finishRead();
        }
    }

    private void requestDay(int nextDay) {
        // Each following day restarts at position 1 with the same readOneDay flag and day count.
        ReadOriginSetting nextSetting = new ReadOriginSetting(nextDay, 1, readOneDay, dayCount);
        sendReadRequest(client, deviceAddress, writeResponse, nextSetting);
    }

    public class ReadOriginTimeoutTask extends TimerTask {
        int day;

        public ReadOriginTimeoutTask(int day) {
            this.day = day;
        }

        @Override
        public void run() {
            // Locks the same monitor as the synchronized processDay and scheduleTimeout. The
            // identity check means a task replaced by a newer request never processes its day.
            synchronized (ReadOriginTemperature.this) {
                if (pendingTask == this) {
                    processDay(day);
                }
            }
        }
    }
}
