/*
 * Reads stored blood-oxygen records from a Bluetooth device one day at a time, moving from day 0
 * upward until the configured day count is done or only one day was asked for. startRead sends a
 * four-byte request for one day and arms a timeout. Each notification of 20 bytes or more reaches
 * handler through receive and is parsed in the short or the extended layout. Progress and parsed
 * records go to the listener. The day ends either on an end-of-data packet or when the timer
 * fires, and both paths meet in finishPage, which asks for the next day or reports completion.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISpo2hOriginDataListener;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Timer;
import java.util.TimerTask;

public class Spo2hOriginReader extends com.evmero.protocol.BaseOperate {

    /**
     * Static, so startRead overwrites it from the setting's watch day count for every instance; 3
     * applies only before any read.
     */
    private static int totalDays = 3;

    private boolean readOneDay = false;
    /**
     * 15000 + 20000 = 35000 ms to wait for a day before moving on.
     */
    final int timeoutMillis = 15000 + (10000 * 2);
    Timer timeoutTimer;
    /**
     * Task for the day now being awaited; finishPage clears it so each day advances at most once.
     */
    private TimeoutTask pendingTask;
    BluetoothClient client;
    String address;
    BleWriteResponse writeResponse;
    ISpo2hOriginDataListener originDataListener;
    boolean extendedFormat = false;
    private float progress = 0;
    private final byte reserved = 0x00;

    /**
     * Carries its day so a timer firing after that day already finished is ignored by finishPage.
     */
    public class TimeoutTask extends TimerTask {
        int day;

        public TimeoutTask(int day) {
            this.day = day;
        }

        @Override
        public void run() {
            Spo2hOriginReader.resumeFromTimeout(Spo2hOriginReader.this, day);
        }
    }

    public Spo2hOriginReader() {
        super();
    }

    /**
     * Each day gets an equal share of the range 0 to 1. With totalDays 3, day 1 and packet 5 of
     * 10, single is 0.333 and the result is 0.333 + 0.167 = 0.5. A zero count gives the whole
     * share, so day 2 reaches 1.0.
     */
    private float computeProgress(int day, float currPackNum, int allPackNum) {
        if (readOneDay) {
            return (currPackNum == 0 || allPackNum == 0) ? 1.0f : currPackNum / allPackNum;
        } else {
            float single = 1.f / totalDays;
            float currDayProgress = (currPackNum == 0 || allPackNum == 0) ? single : (currPackNum / allPackNum) * single;

            return (single * day) + currDayProgress;
        }
    }

    /**
     * start timeout timer
     *
     */
    private void startTimeout(int day) {
        scheduleTimeout(day);
    }

    /**
     * reset timeout timer
     *
     */
    private synchronized void scheduleTimeout(int day) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = new java.util.Timer();
        pendingTask = new TimeoutTask(day);
        timeoutTimer.schedule(pendingTask, timeoutMillis
        );
    }


    /**
     * Cancels the whole timer; the day argument is not consulted.
     */
    private void cancelTimeout(int day) {
        if (timeoutTimer != null) timeoutTimer.cancel();
    }

    /**
     * resume read
     *
     * @param spo2hOriginReader
     */
    public static void resumeFromTimeout(Spo2hOriginReader spo2hOriginReader, int day) {
        spo2hOriginReader.finishPage(day);
    }

    /**
     * finish 1 page
     */
    private synchronized void finishPage(int day) {
        // The empty-packet path and the timeout can both reach here for one day; only the first
        // one whose day matches the pending task proceeds.
        if (pendingTask == null || pendingTask.day != day) {
            return;
        }
        pendingTask = null;
        cancelTimeout(day);
        continueReading(day + 1);
    }

    /**
     * continue reading if needed
     * @param day
     */
    private void continueReading(int day) {
        // With totalDays 3, days 0 to 2 are read, and day 3 ends the read.
        if (day > (totalDays - 1) || readOneDay) {
            notifyReadComplete();
        } else {
            readPage(day);
        }
    }

    /**
     * start read one page
     * @param day
     */
    private void readPage(int day) {
        // Goes back through startRead with position 1 and the stored connection, which also
        // restarts the timeout for the new day.
        startRead(client, address, writeResponse, new ReadOriginSetting(day, 1, readOneDay, totalDays), extendedFormat);
    }

    private void notifyReadComplete() {
        if (originDataListener != null) {
            // The handler withholds a progress of exactly 1, so the final 1 is sent only here,
            // just before completion.
            originDataListener.onReadOriginProgress(1);
            originDataListener.onReadOriginComplete();
        }
    }

    /**
     * Builds 0xD2, then elements 3 and 2 of the position's intToBytes array, then the low byte of
     * the day.
     */
    public byte[] buildReadCommand(ReadOriginSetting readOriginSetting) {
        byte[] bytes = VpBleByteUtil.intToBytes(readOriginSetting.getPosition());
        byte[] dayBytes = new byte[]{
                (byte) 0xD2,
                bytes[3], bytes[2], VpBleByteUtil.loUint16((short) readOriginSetting.getDay())
        };
        return dayBytes;
    }

    @Override
    public void receive(byte[] value, IListener mListener) {
        this.originDataListener = (ISpo2hOriginDataListener) mListener;
        handler(value);
    }

    /**
     * Ends the day when bytes 1–2 (total count) equal bytes 3–4 (packet index), meaning the last
     * packet arrived, or when the index or the total is zero.
     */
    private void checkEmptyPacket(byte[] value, int day) {
        if (value[1] == value[3] && value[2] == value[4]
                || value[3] == value[4] && value[3] == 0
                || value[1] == value[2] && value[1] == 0) {
            finishPage(day);
        }
    }


    /**
     * sends the read command for the day given in the setting and starts its timeout
     */
    public void startRead(BluetoothClient client, String address, BleWriteResponse writeResponse, ReadOriginSetting readOriginSetting, boolean extendedFormat) {
        // Client, address and callback are kept so that readPage can request the following days.
        this.client = client;
        this.address = address;
        this.progress = 0;
        this.writeResponse = writeResponse;

        //current reading day
        int currDay = readOriginSetting.getDay();
        this.readOneDay = readOriginSetting.isReadOneDay();
        this.extendedFormat = extendedFormat;
        this.totalDays = readOriginSetting.getWatchday();

        // The timer is armed before sending, so a request that gets no reply still advances after
        // the timeout.
        startTimeout(currDay);
        byte[] bytes = buildReadCommand(readOriginSetting);
        super.send(bytes, client, address, writeResponse);
    }


    private Spo2hOriginData parseOriginData(byte[] value) {

        int[] bytes = VpBleByteUtil.byte2HexToIntArr(value);
        String[] bytesHex = VpBleByteUtil.byte2HexToStrArr(value);

        // Total is little-endian in bytes 1–2: bytes 0x34 then 0x12 give "12" + "34", which is
        // 0x1234.
        int allLen = Integer.valueOf(bytesHex[2] + bytesHex[1], 16).intValue();

        int index = Integer.valueOf(bytesHex[4] + bytesHex[3], 16).intValue();


        //index 5-19 typeByte
        //index 0-4  comand
        int currentDate = bytes[5];//offset day
        int hour = bytes[6];
        int minute = bytes[7];

        int spo2hValue = bytes[8];

        // Byte 5 is a day offset back from today; bytes 6 and 7 then set the hour and minute.
        TimeData timeData = DateUtil.toTimeData(DateUtil.getDateByOffset(-currentDate));
        timeData.setHour(hour);
        timeData.setMinute(minute);


        // An out-of-range time or index 0 yields an empty record instead of one with this time.
        if (hour < 24 && minute < 60 && index != 0) {
            return new Spo2hOriginData(timeData.toDatabaseDateString(), timeData, spo2hValue, index, allLen);
        } else {
            return new Spo2hOriginData();
        }
    }

    private Spo2hOriginData parseExtendedOriginData(byte[] value) {

        int[] bytes = VpBleByteUtil.byte2HexToIntArr(value);
        String[] bytesHex = VpBleByteUtil.byte2HexToStrArr(value);

        int allLen = Integer.valueOf(bytesHex[2] + bytesHex[1], 16).intValue();

        int index = Integer.valueOf(bytesHex[4] + bytesHex[3], 16).intValue();


        //index 5-19 typeByte
        //index 0-4  comand
        int currentDate = bytes[5];//offset day
        int hour = bytes[6];
        int minute = bytes[7];

        // Bytes 8–14 hold seven readings, followed by byte 15 BloodValue, byte 16 heartValue, and
        // bytes 17–19 pvgI, pvgR and hrvValue.
        int spo2hValue1 = bytes[8];
        int spo2hValue2 = bytes[9];
        int spo2hValue3 = bytes[10];
        int spo2hValue4 = bytes[11];
        int spo2hValue5 = bytes[12];
        int spo2hValue6 = bytes[13];
        int spo2hValue7 = bytes[14];

        int BloodValue = bytes[15];
        int heartValue = bytes[16];

        int pvgI = bytes[17];
        int pvgR = bytes[18];
        int hrvValue = bytes[19];

        TimeData timeData = DateUtil.toTimeData(DateUtil.getDateByOffset(-currentDate));
        timeData.setHour(hour);
        timeData.setMinute(minute);


        if (hour < 24 && minute < 60 && index != 0) {
            return new Spo2hOriginData(timeData.toDatabaseDateString(), timeData, heartValue, BloodValue, spo2hValue1, spo2hValue2, spo2hValue3, spo2hValue4, spo2hValue5, spo2hValue6, spo2hValue7, pvgI, pvgR, hrvValue, index, allLen);
        } else {
            return new Spo2hOriginData();
        }
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);

        // Both parsers read up to byte 19, so shorter notifications are skipped.
        if (value.length < 20) return;

        int[] bytes = VpBleByteUtil.byte2HexToIntArr(value);
        // Byte 5 keys progress and finishPage, so it must equal the day that was requested for an
        // end packet to advance the read.
        int day = bytes[5];

        Spo2hOriginData originData = extendedFormat ? parseExtendedOriginData(value) : parseOriginData(value);

        int length = originData.getAllPackNumner();
        int index = originData.getCurrentPackNumber();
        progress = computeProgress(day, index, length);

        originDataListener.onReadOriginProgressDetail(day, originData.getDate(), length, index);

        //read not complete,continue
        if (progress != 1) {
            originDataListener.onReadOriginProgress(progress);
        }
        // Only records that carry a time are passed on, so empty results from the parsers are not
        // delivered.
        if (originData.getmTime() != null) {
            originDataListener.onSpo2hOriginListener(originData);
        }

        //check if reading is end
        checkEmptyPacket(value, day);

    }

}
