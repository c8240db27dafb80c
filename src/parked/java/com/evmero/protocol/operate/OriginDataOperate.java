/*
 * Reads stored per-minute activity records from the device one day at a time. startOriginRead
 * sends a 0xd1 read command and arms a 35-second timeout. handler parses each packet in one of two
 * layouts, reports progress and records to the listener, caches the records, and checks whether
 * the day's last package has arrived. When a day completes or times out, the cached records are
 * summarised into half-hour data. The next day is then requested until watchDay days are read or a
 * one-day read ends. The timer, the current TimeoutTask and the cache are touched under this
 * object's monitor by both the packet path and the timer thread.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.data.IOriginDataListener;
import com.evmero.protocol.listener.data.IOriginProgressListener;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.HalfHourDataUtil;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OriginDataOperate extends BaseOperate {
    String mac;
    BluetoothClient client;
    /**
     * 10000 × 3 + 5000 = 35000 ms, the same delay scheduleTimeout passes as a literal.
     */
    final int timeoutMillis = 10000 * 3
            + 5000;
    /**
     * Replaced at each scheduling. timeoutTask holds the one pending timeout that may still act.
     */
    Timer timer;
    private TimeoutTask timeoutTask;
    IOriginDataListener dataListener;
    /**
     * Fraction from 0 to 1 across the whole read, recomputed for each packet.
     */
    private float progress = 0;
    /**
     * Compared with header bytes to detect a zero package number or a zero total.
     */
    private final byte zeroByte = 0;

    /**
     * Per instance; startOriginRead sets the day count used for progress and for deciding when
     * reading stops.
     */
    private int watchDay = 3;
    /**
     * Taken from preferences at each startOriginRead. It selects parseSportData over
     * parseOriginData and changes how byte 5 is read.
     */
    private boolean parseSportModel = false;
    BleWriteResponse writeResponse;

    /**
     * With readOneDay, the fraction is just this day's packages. A zero count on either side
     * counts as done. currentPackage is a float, so the division is not an integer division.
     */
    private float computeProgress(int position, float currentPackage, int allPackage) {
        if (readOneDay) {
            if (allPackage == 0 || currentPackage == 0) {
                progress = 1;
            } else {
                progress = currentPackage / allPackage;
            }
        } else {
            // Each of the watchDay days owns an equal share, and position picks the share. With
            // watchDay 3 and package 5 of 10 at position 1: 1/3 + 1/3 × 0.5 = 0.5.
            float outter = 1f / watchDay;

            if (allPackage == 0 || currentPackage == 0) {
                progress = outter * position + outter;
            } else {
                float inner = currentPackage / allPackage;
                progress = outter * position + outter * inner;
            }
        }
        return progress;
    }

    /**
     * Arms a new timeout for the given day and drops records cached for the previous day.
     */
    private void restartTimeout(int startIndex) {
        scheduleTimeout(startIndex);
        if (!cachedData.isEmpty())
            cachedData.clear();
    }

    /**
     * The old timer is cancelled and a new one is built, since a cancelled Timer rejects new
     * tasks.
     */
    private void scheduleTimeout(final int btPackage) {
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timeoutTask = new TimeoutTask(btPackage);
        timer.schedule(timeoutTask, 35000);
    }

    /**
     * Timeout for one day. It acts only if it is still the task held in timeoutTask, so a timeout
     * that was replaced or cancelled while waiting for the lock does nothing.
     */
    public class TimeoutTask extends TimerTask {
        int btPak;

        public TimeoutTask(int btPackage) {
            this.btPak = btPackage;
        }

        @Override
        public void run() {
            synchronized (OriginDataOperate.this) {
                if (timeoutTask != this) {
                    return;
                }
                // Runs under the same monitor as handler and startOriginRead, so skipping a day
                // cannot interleave with packet handling.
                onTimeout(OriginDataOperate.this, btPak);
            }
        }
    }

    /**
     * Decodes the standard layout. The package number comes from bytes 1–2 and the total from
     * bytes 3–4, both little-endian. Byte 5 is days back from today.
     */
    private OriginData parseOriginData(byte[] value) {
        int[] valueHex10 = VpBleByteUtil.byte2HexToIntArr(value);
        String[] strHex = VpBleByteUtil.byte2HexToStrArr(value);
        int packageNum = Integer.valueOf((strHex[2] + strHex[1]), 16);
        int allPackage = Integer.valueOf((strHex[4] + strHex[3]), 16);
        int posDay = valueHex10[5];

        int day = valueHex10[7];
        int hour = valueHex10[8];
        int minute = valueHex10[9];
        int type2 = valueHex10[14];
        int type3 = valueHex10[15];
        int type4 = valueHex10[16];
        // Unlike the header counts, bytes 10–11 and 12–13 are joined high-first: 0x01 then 0x2C
        // gives 300.
        int kcalValue = Integer.valueOf((strHex[10] + strHex[11]), 16);
        int disValue = Integer.valueOf((strHex[12] + strHex[13]), 16);

        String date = DateUtil.getTodayDate();
        // Only 0, 1 and 2 are mapped. Any other value keeps today's date.
        switch (posDay) {
            case 0:
                date = DateUtil.getTodayDate();
                break;
            case 1:
                date = DateUtil.getYesterdayDate();
                break;
            case 2:
                date = DateUtil.getBeforeYesterdayDate();
                break;
        }

        TimeData timeData = DateUtil.getTimeData(date);
        // If the day byte does not match the computed date, only the package counts are returned,
        // so progress and completion checks still work for that packet.
        if (day != timeData.getDay()) {
            OriginData originData = new OriginData();
            originData.setAllPackage(allPackage);
            originData.setPackageNumber(packageNum);
            return originData;
        } else {
            TimeData timeData2 = new TimeData(timeData.getYear(), timeData.getMonth(), day, hour, minute);
            OriginData originData = new OriginData(date, allPackage, packageNum,
                    timeData2,
                    type2, disValue, kcalValue, type3, type4);

            // Calories and distance given to the constructor are replaced by values computed from
            // bytes 10–11 and the stored height. calcType records whether the new step calculation
            // was used (1) or not (0).
            double height = VpSpGetUtil.getVpSpVariInstance(context).getPersonHeight();

            boolean isNew = VpSpGetUtil.getVpSpVariInstance(context).isSupportCalcStepNew();
            originData.setCalValue(SportUtil.getKcal1(kcalValue, height, isNew));
            originData.setDisValue(SportUtil.getDistance3(kcalValue, height));

            if (isNew) {
                originData.setCalcType(1);
            } else {
                originData.setCalcType(0);
            }
            return originData;
        }
    }


    /**
     * Decodes the sport-model layout, which packs day offset and hour into byte 5 and stores
     * calories in tenths and distance in thousandths.
     */
    private OriginData parseSportData(byte[] value) {
        int[] valueHex10 = VpBleByteUtil.byte2HexToIntArr(value);
        String[] strHex = VpBleByteUtil.byte2HexToStrArr(value);
        // Byte 5 splits as value / 32 and value % 32: 0x45 (69) is day 2, hour 5.
        int curInvIndex = getDayIndex(valueHex10[5]);
        int hourCursor = getHourIndex(valueHex10[5]);
        // Bytes 6–7 and 8–9 are high-first. For example, 0x01 0xF4 in bytes 8–9 gives 500 and a
        // distance of 0.5.
        int calories = Integer.valueOf((strHex[6] + strHex[7]), 16);
        int stepValue = Integer.valueOf((strHex[8] + strHex[9]), 16);
        double disValueDouble = (double) stepValue / 1000d;
        double calValueDouble = (double) calories / 10d;

        disValueDouble = SportUtil.getPositionDouble(disValueDouble, 3);
        calValueDouble = SportUtil.getPositionDouble(calValueDouble, 1);
        int intval2 = valueHex10[14];
        int intval3 = valueHex10[15];
        int intval4 = valueHex10[16];
        int packageNum = Integer.valueOf((strHex[2] + strHex[1]), 16);
        int allPackage = Integer.valueOf((strHex[4] + strHex[3]), 16);
        int stepType = Integer.valueOf((strHex[10] + strHex[11]), 16);
        int sleepType = Integer.valueOf((strHex[12] + strHex[13]), 16);

        // Bytes 17 to 19 are read only from full 20-byte packets. Otherwise the two values are -1
        // and the minute is 0.
        int intval17 = -1, intval18 = -1, intval19 = 0;
        if (value.length >= 20) {
            intval17 = valueHex10[17];
            intval18 = valueHex10[18];
            intval19 = valueHex10[19];
        }
        // The date is today moved back by the day index, with the hour from byte 5 and the minute
        // from byte 19.
        TimeData curTimeData = DateUtil.getTimeData(DateUtil.getDateByOffset(-curInvIndex));
        curTimeData.setHour(hourCursor);
        curTimeData.setMinute(intval19);

        OriginData originData = new OriginData(curTimeData.toDatabaseDateString(), allPackage, packageNum,
                curTimeData,
                intval2, sleepType, stepType, intval3, intval4, intval17, intval18, -1, disValueDouble, calValueDouble);
        // calcType 2 marks records from this layout.
        originData.setCalcType(2);
        return originData;
    }

    /**
     * Records of the day being read. The cache is cleared at each startOriginRead, so each
     * half-hour summary covers one day.
     */
    List cachedData = new ArrayList();
    private boolean readOneDay = false;

    /**
     * 空包或者超时包
     */
    private void onTimeout(OriginDataOperate originDataOperate, int btPak) {
        // The day is finished with whatever was cached, and the next day is requested.
        onPackageReceived(btPak);
    }

    /**
     * Stops the timeout and reports full progress before completion. handler itself never reports
     * a progress of 1.
     */
    private void finishReading() {
        if (this.timer != null)
            timer.cancel();
        if (dataListener != null) {
            dataListener.onReadOriginProgress(1);
            dataListener.onReadOriginComplete();
        }
    }

    /**
     * A null or empty cache sends no half-hour data. The rate and blood-pressure lists use the day
     * position, while the sport list and the step total use only the records.
     */
    private void notifyHalfHourData(List list, int position) {
        if (list != null && !list.isEmpty()) {
            HalfHourDataUtil halfHourDataUtil = new HalfHourDataUtil();
            List one = halfHourDataUtil.getHalfHourRateList(list, position);
            List two = halfHourDataUtil.getHalfHourBpList(list, position);
            List three = halfHourDataUtil.getHalfHourSportList(list);
            int total = halfHourDataUtil.getAllStep(list);

            OriginHalfHourData originHalfHourData = new OriginHalfHourData(one, two, three, total);
            dataListener.onOringinHalfHourDataChange(originHalfHourData);
        }
    }

    /**
     * Four-byte command: 0xd1, then the position bytes taken from indexes 3 and 2 of intToBytes,
     * then the low byte of the day.
     */
    public byte[] buildReadCommand(ReadOriginSetting setting) {
        int position = setting.getPosition();
        byte[] bytes = VpBleByteUtil.intToBytes(position);
        byte positionLow = bytes[3];
        byte positionHigh = bytes[2];
        byte[] data = new byte[4];
        data[0] = (byte) 0xd1;
        data[1] = positionLow;
        data[2] = positionHigh;
        data[3] = VpBleByteUtil.loUint16((short) setting.getDay());
        return data;
    }

    /**
     * Upper part of the packed byte 5, in units of 32.
     */
    private int getDayIndex(int whichDay) {
        return whichDay / 0x20;
    }

    /**
     * Lower five bits of the same byte, used as the hour.
     */
    private int getHourIndex(int whichDay) {
        return whichDay % 0x20;
    }

    /**
     * Only an IOriginDataListener is accepted. Any other listener leaves the packet unparsed and
     * the previous listener in place.
     */
    public void setListenerAndParse(byte[] data, IOriginProgressListener originProgressListener) {
        if (originProgressListener instanceof IOriginDataListener) {
            dataListener = (IOriginDataListener) originProgressListener;
            handler(data);
        }
    }

    private void readNextPackage(int position) {
        // Positions run from 0 to watchDay − 1. With watchDay 3, completing day 2 asks for 3 and
        // ends the read. A one-day read ends after its first day.
        if (position > watchDay - 1 || readOneDay) {
            finishReading();
            return;
        }
        sendReadCommand(position);
    }

    /**
     * Goes through startOriginRead, which clears the cache and re-arms the timeout. The caller
     * already holds the monitor, so the lock is re-entered, not waited for.
     */
    private void sendReadCommand(int day) {
        ReadOriginSetting setting = new ReadOriginSetting(day, 1,
                readOneDay, watchDay);
        startOriginRead(client, mac, writeResponse, setting);
    }

    /**
     * Bytes 1–2 are the package number and bytes 3–4 the total. The day completes when number and
     * total match (0x0A 0x00 with 0x0A 0x00 is package 10 of 10), when the total is zero, or when
     * the number is zero.
     */
    private void checkPackageComplete(byte[] value, int position) {
        byte b1 = value[1];
        byte b2 = value[2];
        byte b3 = value[3];
        byte b4 = value[4];
        // A day the timeout has already moved past is not completed a second time.
        if (timeoutTask == null || timeoutTask.btPak != position) {
            return;
        }

        if ((b1 == b3 && b2 == b4) ||
                (b3 == b4 && b3 == zeroByte) ||
                (b1 == b2 && b1 == zeroByte)) {
            onPackageReceived(position);
        }
    }

    /**
     * Order matters: the timeout is cancelled and the cache summarised before the next read clears
     * the cache.
     */
    private void onPackageReceived(int cursor) {
        cancelTimeout(cursor);
        notifyHalfHourData(cachedData, cursor);
        readNextPackage(cursor + 1);
    }

    private void cancelTimeout(int btPak) {
        // Nulling the task first makes a TimeoutTask already waiting on the lock return without
        // acting.
        timeoutTask = null;
        if (timer != null)
            timer.cancel();
    }

    /**
     * Resets progress and the per-read options before arming the timeout and sending the command.
     */
    public synchronized void startOriginRead(BluetoothClient client, String mac, BleWriteResponse writeResponse, ReadOriginSetting setting) {
        this.client = client;
        this.mac = mac;
        this.progress = 0;
        this.writeResponse = writeResponse;
        this.readOneDay = setting.isReadOneDay();
        this.watchDay = setting.getWatchday();
        parseSportModel = VpSpGetUtil.getVpSpVariInstance(context).isParseSportModel();
        restartTimeout(setting.getDay());
        super.send(buildReadCommand(setting), client, mac, writeResponse);
    }

    @Override
    public synchronized void handler(byte[] value) {
        super.handler(value);
        // Packets shorter than 20 bytes, or arriving before a listener is set, are dropped after
        // the base handling.
        if (value.length < 20) {
            return;
        }
        if (dataListener == null) {
            return;
        }
        int curIndex = VpBleByteUtil.byte2HexToIntArr(value)[5];
        // In the sport layout byte 5 also carries the hour, so only its day part is used as the
        // position.
        if (parseSportModel) {
            curIndex = getDayIndex(curIndex);
        }

        OriginData originData;
        if (parseSportModel) {
            originData = parseSportData(value);
        } else {
            originData = parseOriginData(value);
        }

        int allPak = originData.getAllPackage();
        int thisPak = originData.getPackageNumber();

        progress = computeProgress(curIndex, thisPak, allPak);

        dataListener.onReadOriginProgressDetail(curIndex, originData.getDate(), allPak, thisPak);
        // A progress of 1 is left to finishReading, which sends it once together with the
        // completion call.
        if (progress != 1) {
            dataListener.onReadOriginProgress(progress);
        }

        // Only records with a time are cached and forwarded.
        if (originData.getmTime() != null) {
            cachedData.add(originData);
            dataListener.onOringinFiveMinuteDataChange(originData);
        }

        // Checked last so the packet is cached before a completion summarises the day.
        checkPackageComplete(value, curIndex);
    }
}
