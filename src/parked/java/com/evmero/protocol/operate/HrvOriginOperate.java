/*
 * Reads stored HRV origin records from the device one day at a time and reports per-packet detail,
 * overall progress, a score per day and completion. startRead writes a 4-byte read command and
 * arms a 35-second timer for that day. Each incoming 20-byte packet is parsed, collected into
 * dayResults and checked for being the day's last packet. A finished day or a timeout clears the
 * collected records and calls startRead for the next day, until watchDays days are read or
 * readOneDay stops after one. The synchronized handler and the timer task share pendingTimeout and
 * one monitor, so only the first of them moves a given day forward.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IHRVOriginDataListener;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.HrvScoreUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 读取hrvOrigin数据
 */
public class HrvOriginOperate extends BaseOperate {
    /**
     * Per instance; each startRead overwrites it from the setting,
     * and computeProgress and readNextOrFinish use the latest value.
     */
    private int watchDays = 3;
    /**
     * When true, progress spans a single day and reading ends after the first day completes.
     */
    private boolean readOneDay = false;
    private final byte defaultFlag = 0;
    String deviceAddress;
    BluetoothClient client;
    BleWriteResponse writeResponse;
    IHRVOriginDataListener listener;
    private float progress = 0;
    final int timeoutMillis = 35000;
    Timer timer;
    /**
     * The timeout for the day currently being read; checkDayCompletion and ReadTimeoutTask both
     * treat a null or different task as meaning that day was already advanced.
     */
    private ReadTimeoutTask pendingTimeout;
    /**
     * Records of the day in progress; reportDayScore scores them and advanceToNextDay clears them.
     */
    List dayResults = new ArrayList<HRVOriginData>();


    /**
     * Example with watchDays 3, dayIndex 1 and packet 5 of 10: 1/3 * 1 + 1/3 * 0.5 = 0.5. With
     * readOneDay the same packet gives 0.5. A zero count on either side counts the day as fully
     * read.
     */
    private float computeProgress(int dayIndex, float currentPackNumber, int allCurrentPackNumber) {
        float _currentOneDayProgress = 0;
        if (readOneDay) {
            if (allCurrentPackNumber == 0 || currentPackNumber == 0) {
                _currentOneDayProgress = 1;
            } else {
                _currentOneDayProgress = currentPackNumber / allCurrentPackNumber;
            }

            return _currentOneDayProgress;
        } else {
            float perdayProgress = 1.0f / watchDays;
            if (allCurrentPackNumber == 0 || currentPackNumber == 0) {
                //总包数或当前包为0
                _currentOneDayProgress = perdayProgress;
            } else {
                float currentDayProgress = currentPackNumber / allCurrentPackNumber;
                _currentOneDayProgress = perdayProgress * currentDayProgress;

            }
            return perdayProgress * dayIndex + _currentOneDayProgress;
        }
    }


    public byte[] buildReadCommand(ReadOriginSetting readSetting) {
        // command, position low, position high, day
        byte[] data = new byte[4];
        data[0] = (byte) 0xd9;
        // Position and day are cast to short first, so only their low 16 bits reach the frame.
        data[1] = (byte) VpBleByteUtil.loUint16((short) readSetting.getPosition());
        data[2] = (byte) VpBleByteUtil.hiUint16((short) readSetting.getPosition());
        data[3] = (byte) VpBleByteUtil.loUint16((short) readSetting.getDay());
        return data;
    }


    /**
     * Counts are little-endian: the hex strings of bytes 2 and 1 are joined and parsed in base 16,
     * so bytes 0x0A, 0x01 give "010A" = 266. This holds only if each string has two characters.
     * Bytes 9 to 18 hold the ten HRV values and byte 19 the flag.
     */
    private HRVOriginData parseOriginData(byte[] bytes) {

        //原始数据，数组
        int[] packetIntArr = VpBleByteUtil.byte2HexToIntArr(bytes);

        //16进制
        String[] packet16HexStrArr = VpBleByteUtil.byte2HexToStrArr(bytes);

        //总包个数
        int allCurrentPackNumber = Integer.valueOf(packet16HexStrArr[2] + packet16HexStrArr[1], 16);
        //当前包位置
        int currentPackNumber = Integer.valueOf(packet16HexStrArr[4] + packet16HexStrArr[3], 16);



        // 时间偏移
        int dayOffset = packetIntArr[5];
        // 时间 小时
        int hour = packetIntArr[6];
        // 时间 分钟
        int minute = packetIntArr[7];
        // hrvScore
        int hrvScore = packetIntArr[8];

        // hrvArr
        int[] hrvResultArr = new int[10];
        for (int i = 0; i < 10; i++) {
            hrvResultArr[i] = packetIntArr[9 + i];
        }
        String hrvOriginStr = VpBleByteUtil.intArrtoString(hrvResultArr);

        // hrv flag
        int hrvFlag = packetIntArr[19];

        // The record's date is today shifted back by the day offset in byte 5, with the hour and
        // minute taken from bytes 6 and 7.
        String currentDay = DateUtil.getDateByOffset(-dayOffset);
        TimeData currentTime = DateUtil.toTimeData(currentDay);
        currentTime.setHour(hour);
        currentTime.setMinute(minute);


        HRVOriginData data = new HRVOriginData(currentDay,currentTime,currentPackNumber,allCurrentPackNumber,hrvOriginStr,hrvScore,hrvFlag);
        return data;
    }

    public void startRead(BluetoothClient client, String address, BleWriteResponse response, ReadOriginSetting readSetting) {
        this.client = client;
        this.deviceAddress = address;
        this.progress = 0;//0~1f
        this.writeResponse = response;

        int day = readSetting.getDay();

        readOneDay = readSetting.isReadOneDay();
        watchDays = readSetting.getWatchday();

        armTimeout(day);
        super.send(buildReadCommand(readSetting), client, address, response);
    }

    @Override
    public void handleWithListener(byte[] data, IListener listener) {
        this.listener = (IHRVOriginDataListener) listener;
        this.handler(data);
    }

    @Override
    public synchronized void handler(byte[] data) {
        super.handler(data);
        // Shorter packets are dropped before parsing, which reads indices up to 19.
        if (data.length < 20) {
            return;
        }
        int dayOffset = VpBleByteUtil.byte2HexToIntArr(data)[5];
        HRVOriginData hrvOriginData = parseOriginData(data);
        int allCurrentPackNumber = hrvOriginData.getAllCurrentPackNumber();
        int currentPackNumber = hrvOriginData.getCurrentPackNumber();

        progress = computeProgress(dayOffset, currentPackNumber, allCurrentPackNumber);
        listener.onReadOriginProgressDetail(dayOffset, hrvOriginData.getDate(), allCurrentPackNumber, currentPackNumber);
        // A progress of exactly 1 is held back here; reportComplete sends 1.0 once reading ends.
        if (progress != 1f) {
            listener.onReadOriginProgress(progress);
        }
        if (hrvOriginData.getmTime() != null) {
            listener.onHRVOriginListener(hrvOriginData);
            dayResults.add(hrvOriginData);
        }
        checkDayCompletion(data, dayOffset, hrvOriginData);
    }

    /**
     * A day ends when current equals total, current is zero or total is zero. The raw bytes 1-2
     * are compared with 3-4, and && binds before ||. The pendingTimeout check then accepts only
     * the day the timer is waiting on.
     */
    private void checkDayCompletion(final byte[] data, int dayOffset, final HRVOriginData hrvOriginData) {
        //当前包位置与总包个数相等，或当前包位置为0，或总包个数为0，则当天读取结束
        if (data[1] == data[3] && data[2] == data[4] || (data[3] == data[4] && data[3] == 0) || (data[1] == data[2] && data[1] == 0)) {
            // A day the timeout has already moved past is not completed a second time.
            if (pendingTimeout == null || pendingTimeout.dayIndex != dayOffset) {
                return;
            }
            reportDayScore(dayOffset, hrvOriginData);
            //拉取下一天
            advanceToNextDay(dayOffset);
        }
    }

    private void reportDayScore(int dayOffset, HRVOriginData hrvOriginData) {
        HrvScoreUtil hrvScoreUtil = new HrvScoreUtil();
        List<HRVOriginData> scoreResult = new ArrayList<>();
        scoreResult.addAll(dayResults);
        int score = hrvScoreUtil.getSocre(scoreResult);
        listener.onDayHrvScore(dayOffset, hrvOriginData.getDate(), score);
    }


    /**
     * Fires when a day's packets stop arriving within timeoutMillis and moves to the next day
     * without reporting a score.
     */
    public class ReadTimeoutTask extends TimerTask {
        int dayIndex;

        public ReadTimeoutTask(int dayIndex) {
            this.dayIndex = dayIndex;
        }

        @Override
        public void run() {
            // Uses the same monitor as the synchronized handler, so a completing packet and the
            // timeout cannot both advance the same day.
            synchronized (HrvOriginOperate.this) {
                if (pendingTimeout != this) {
                    return;
                }
                advanceToNextDay(dayIndex);
            }
        }
    }


    private void armTimeout(int dayIndex) {
        scheduleTimeout(dayIndex);
    }


    private void advanceToNextDay(int dayIndex) {
        cancelTimeout(dayIndex);
        dayResults.clear();
        int nextDay = dayIndex + 1;
        readNextOrFinish(nextDay);
    }


    private void cancelTimeout(int dayIndex) {
        pendingTimeout = null;
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * A cancelled java.util.Timer cannot schedule again, so each arm cancels the old timer and
     * creates a new one.
     */
    private void scheduleTimeout(int dayIndex) {
        if (timer != null) timer.cancel();
        timer = new Timer();
        pendingTimeout = new ReadTimeoutTask(dayIndex);
        timer.schedule(pendingTimeout, timeoutMillis);
    }


    private void readNextOrFinish(int nextDay) {
        // With watchDays 3, days 0, 1 and 2 are read; after day 2, nextDay 3 exceeds 2 and reading
        // completes.
        if (nextDay > watchDays - 1 || readOneDay) {
            reportComplete();
        } else {
            startDayRead(nextDay);
        }
    }


    private void reportComplete() {
        if (listener != null) {
            listener.onReadOriginProgress(1.0f);
            listener.onReadOriginComplete();
        }
    }

    /**
     * When reached through a timeout, this runs on the timer thread; startRead re-arms the timeout
     * and resets progress.
     */
    private void startDayRead(int nextDay) {
        startRead(client, deviceAddress, writeResponse,
                new ReadOriginSetting(nextDay, 1,
                        readOneDay, watchDays));
    }
}
