/*
 * Reads stored health records from a Bluetooth device one day at a time and delivers them as
 * listener callbacks. startRead sends a 20-byte request for one day and starts a 35-second timer.
 * handler stores each notification of at least 20 bytes in a shared packet list and reports
 * progress. A day ends when a packet arrives whose bytes 1 and 2 are both 0xFF, or when the timer
 * fires; whichever comes first runs processDay, and the pendingTimeout token makes any second run
 * do nothing. processDay copies the packets, the assembler turns them into five-minute segments,
 * and these become five-minute, SpO2, optional HRV and half-hour results before the next day is
 * requested or completion is reported.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IOriginData3Listener;
import com.evmero.protocol.model.datas.BloodComponent;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.ecg.FiveMinuteData;
import com.evmero.protocol.model.datas.ecg.HRVFiveMinuteData;
import com.evmero.protocol.model.datas.ecg.Spo2hMinuteData;
import com.evmero.protocol.model.datas.ecg.SportFiveMinuteData;
import com.evmero.protocol.model.enums.EBloodGlucoseRiskLevel;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.HalfHourDataUtil;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class OriginDataReader extends BaseOperate {

    /**
     * Per instance; each startRead overwrites it.
     */
    private int watchDays = 3;
    /**
     * Static and shared by every instance, so buildHalfHourData formats only while holding its
     * lock, because SimpleDateFormat keeps mutable state between calls.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss||SSS", Locale.CHINA);

    BluetoothClient client;

    String deviceMac;

    BleWriteResponse writeResponse;

    /**
     * startTimeout replaces this timer for each requested day; pendingTimeout is the task for the
     * day still waiting, and it is set back to null once that day has been processed.
     */
    Timer timeoutTimer;
    private ReadTimeoutTask pendingTimeout;

    PacketAssembler assembler;

    /**
     * Raw notifications for the current day. Adds, clears and copies also lock on this object, so
     * a snapshot never sees a half-cleared list.
     */
    List packets = Collections.synchronizedList(new ArrayList());

    private boolean readOneDay = false;
    private final byte defaultFlag = 0x00;
    private float progress = 0f;
    /**
     * If no end packet arrives within 35 s of a day request, the timer processes whatever packets
     * were collected for that day.
     */
    final int timeoutMillis = 35000;

    boolean extendedData = false;

    boolean hrvEnabled = false;

    /**
     * Holds byte 7 of a header packet and is passed to processDay as the day index. It starts at 0
     * and is -1 after each end packet.
     */
    int totalPackets = 0;

    /**
     * Taken from bytes 4 and 5 of the latest header packet; it is only passed on in progress
     * callbacks.
     */
    int packetCount = 1;

    /**
     * 上一次收到的包序号
     */
    int lastPackIndex = -1;

    IOriginData3Listener listener;

    /**
     * Runs on the Timer thread and calls the same processDay as the end-packet path, so whichever
     * path reaches it first handles the day.
     */
    public class ReadTimeoutTask extends TimerTask {
        int dayIndex;

        public ReadTimeoutTask(int dayIndex) {
            this.dayIndex = dayIndex;
        }

        @Override
        public void run() {
            processDay(dayIndex);
        }
    }

    /**
     * Finishes one day and then either requests the next day or reports completion. Calls whose
     * dayIndex does not match the pending task return at once. For example, if the end packet
     * processes day 1 first, a timeout that fires later for day 1 finds pendingTimeout null and
     * returns.
     */
    private void processDay(int dayIndex) {
        synchronized (this) {
            if (pendingTimeout == null || pendingTimeout.dayIndex != dayIndex) {
                return;
            }
            pendingTimeout = null;
        }
        System.currentTimeMillis();
        // Deep copy taken before processing, so clearing the list for the next day cannot change
        // the arrays being assembled.
        List dayPackets = copyPackets(packets);
        dayPackets.size();
        System.currentTimeMillis();
        cancelTimeout(dayIndex);
        dispatchDayData(dayPackets, dayIndex);
        // With watchDays 3 and a start at day 0, days 0, 1 and 2 are read; nextDay 3 fails the
        // check and completion is reported. A start at day 2, or readOneDay set, reads only that
        // one day.
        int nextDay = dayIndex + 1;
        if (nextDay <= watchDays - 1 && !readOneDay) {
            clearPackets();
            readDay(nextDay);
            return;
        }
        notifyReadComplete();
    }

    /**
     * Sends no callbacks for a day with no packets or no assembled segments, but processDay still
     * moves on to the next day.
     */
    private void dispatchDayData(List dayPackets, int dayIndex) {
        if (dayPackets == null || dayPackets.isEmpty()) {
            return;
        }
        // The assembler is replaced on every startRead, so it only ever sees one day's packets.
        List daySegments = assembler.assemble(dayPackets, dayIndex);
        dayPackets.size();
        if (daySegments == null || daySegments.isEmpty()) {
            return;
        }
        List origin3List = buildOriginData3List(daySegments);
        // The HRV list is built and sent only when startRead asked for HRV data; the five-minute,
        // SpO2 and half-hour callbacks follow in that order.
        if (hrvEnabled) {
            List hrvList = buildHrvOriginList(daySegments);
            listener.onOriginHRVOriginListDataChange(hrvList);
        }
        List spo2List = buildSpo2OriginList(daySegments);
        origin3List.size();
        System.out.println("数据DF读取处理，开始保存第" + dayIndex + "天数据,Origin3Data共" + origin3List.size() + "条");
        listener.onOriginFiveMinuteListDataChange(origin3List);
        listener.onOriginSpo2OriginListDataChange(spo2List);
        // Can be null when no segment had a time bean, and the listener then receives null.
        OriginHalfHourData halfHourData = buildHalfHourData(origin3List, dayIndex);

        listener.onOriginHalfHourDataChange(halfHourData);
        System.out.println("数据DF读取处理，结束保存第" + dayIndex + "天数据");
    }

    /**
     * Stops the timer before reporting full progress (1) and completion. It returns quietly when
     * no listener has been set.
     */
    private void notifyReadComplete() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (listener == null) {
            return;
        }
        listener.onReadOriginProgress(1);
        listener.onReadOriginComplete();
    }

    private void clearPackets() {
        synchronized (this) {
            if (packets != null && !packets.isEmpty()) {
                packets.clear();
            }
        }
    }



    /**
     * Locks on this, the same monitor used by handler and clearPackets. Each element must be a
     * byte[], and every one is cloned.
     */
    public synchronized List copyPackets(List source) {
        List copyPackets = new ArrayList(source.size());
        Iterator iterator = source.iterator();
        while (iterator.hasNext()) {
            byte[] packet = (byte[]) iterator.next();
            copyPackets.add(packet.clone());
        }
        return copyPackets;
    }

    /**
     * Arms the timeout before clearing, so a day that never answers still ends once the timeout
     * expires.
     */
    private void resetReadState(int dayIndex) {
        startTimeout(dayIndex);
        clearPackets();
        assembler = new PacketAssembler();
    }


    /**
     * 读取数据
     *
     * @param bluetoothClient
     * @param mac
     * @param response
     * @param readOriginSetting
     * @param extraData
     * @param hrvData
     */
    public void startRead(BluetoothClient bluetoothClient, String mac, BleWriteResponse response, ReadOriginSetting readOriginSetting, boolean extraData, boolean hrvData) {
        // Also called by readDay for each following day, so every request resets progress, packet
        // storage and the timer.
        this.client = bluetoothClient;
        this.deviceMac = mac;
        progress = 0;
        this.writeResponse = response;
        int currentDay = readOriginSetting.getDay();
        this.readOneDay = readOriginSetting.isReadOneDay();
        this.extendedData = extraData;
        this.hrvEnabled = hrvData;
        watchDays = readOriginSetting.getWatchday();
        resetReadState(currentDay);
        byte[] command = buildReadCommand(readOriginSetting);
        VpBleByteUtil.byte2HexForShow(command);
        assembler = new PacketAssembler();
        // When sendDisabled is set, all state is prepared but no command is written to the device.
        if (!PacketAssembler.sendDisabled) {
            super.send(command, bluetoothClient, mac, response);
        }
    }

    /**
     * Byte 0 is 0xdf, bytes 1 and 2 are the low and high bytes of the position, and byte 3 is the
     * low byte of the day. The other 16 bytes stay 0.
     */
    public byte[] buildReadCommand(ReadOriginSetting readOriginSetting) {
        int currentDay = readOriginSetting.getDay();
        byte[] command = new byte[20];
        command[0] = (byte) 0xdf;
        command[1] = VpBleByteUtil.loUint16((short) readOriginSetting.getPosition());
        command[2] = VpBleByteUtil.hiUint16((short) readOriginSetting.getPosition());
        command[3] = VpBleByteUtil.loUint16((short) currentDay);
        return command;
    }


    /**
     * Synchronized, and it cancels any earlier timer, so at most one timeout is scheduled at a
     * time.
     */
    private synchronized void startTimeout(final int dayIndex) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        timeoutTimer = new Timer();

        pendingTimeout = new ReadTimeoutTask(dayIndex);
        timeoutTimer.schedule(pendingTimeout, timeoutMillis);
    }

    /**
     * Only stops the timer; processDay has already cleared pendingTimeout before it calls this.
     */
    private void cancelTimeout(int dayIndex) {
        try {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reuses the stored client, MAC, response and flags. It builds a setting for the given day and
     * passes 1 as its second argument.
     */
    private void readDay(int dayIndex) {
        startRead(client, deviceMac, writeResponse, new ReadOriginSetting(dayIndex, 1, readOneDay, watchDays), extendedData, hrvEnabled);
    }


    /**
     * Returns null for an empty list. Otherwise the rate, breath and sleep lists come from
     * HalfHourDataUtil and are dated at midnight of the requested day.
     */
    private OriginHalfHourData buildHalfHourData(List list, int day) {
        if (null == list || list.isEmpty()) {
            return null;
        }

        System.out.println("===============>开始获取 原始数据半小时， 原始数据长度：" + list.size());

        HalfHourDataUtil dataUtil = new HalfHourDataUtil();

        List rateT = dataUtil.buildRateList(list, day);
        List breathT = dataUtil.buildBreathList(list, day);
        List sleepT = dataUtil.buildSleepList(list);
        int sleepCount = dataUtil.countSleepItems(list);

        // Day 0 means today and day 1 means yesterday, with the time forced to 00:00:00.000.
        // Formatted, that gives a string ending in "00:00:00||000".
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, (-day * 1));// 日期往前推 day 天
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        OriginHalfHourData originHalfHourData = new OriginHalfHourData(rateT, breathT, sleepT, sleepCount);
        synchronized (dateFormat) {
            originHalfHourData.setDate(dateFormat.format(calendar.getTime()));
        }

        return originHalfHourData;
    }

    /**
     * Segments without a time bean are skipped, because buildOriginData3 needs that time to date
     * each entry.
     */
    private List buildOriginData3List(List daySegments) {
        List origin3List = new ArrayList();
        for (int i = 0; i < daySegments.size(); i++) {
            FiveMinuteData segment = (FiveMinuteData) daySegments.get(i);
            if (segment.getTimeBean() != null) {
                // Numbering is 1-based over all segments, including skipped ones. With 3 segments
                // where the second has no time, the results are numbers 1 and 3, both with a total
                // of 3.
                OriginData3 originData3 = buildOriginData3(segment, daySegments.size(), 1 + i);
                if (originData3 != null) {
                    origin3List.add(originData3);
                    originData3.toString();
                }
            }
        }
        return origin3List;
    }

    /**
     * Joins the per-minute SpO2 items of every segment in segment order. A segment without SpO2
     * data adds nothing.
     */
    private List buildSpo2OriginList(List daySegments) {
        daySegments.size();
        List allSpo2List = new ArrayList();
        for (int i = 0; i < daySegments.size(); i++) {
            FiveMinuteData segment = (FiveMinuteData) daySegments.get(i);
            List spo2List = buildSpo2OriginItems(segment);
            allSpo2List.addAll(spo2List);
        }
        allSpo2List.size();
        return allSpo2List;
    }

    /**
     * Joins the per-minute HRV items of every segment. A segment without HRV data adds an empty
     * list.
     */
    private List buildHrvOriginList(List daySegments) {
        daySegments.size();
        List hrvList = new ArrayList();
        for (int i = 0; i < daySegments.size(); i++) {
            FiveMinuteData segment = (FiveMinuteData) daySegments.get(i);
            List hrvItems = buildHrvOriginItems(segment);
            if (hrvItems != null) {
                hrvList.addAll(hrvItems);
            }
        }
        hrvList.size();
        return hrvList;
    }

    private static final int SPO2_START_INDEX = 0;
    private static final int SPO2_END_INDEX = 5;
    private static final int SPO2_INTERVAL_SECONDS = 60;

    /**
     * Turns one five-minute segment into per-minute SpO2 records. Nothing is returned when the
     * segment has no SpO2 block.
     */
    private List buildSpo2OriginItems(FiveMinuteData segment) {
        List spo2List = new ArrayList();
        Spo2hMinuteData spo2Data = segment.getSpo2HMinuteData();
        if (spo2Data == null) {
            return spo2List;
        }
        TimeData baseTime = segment.getTimeBean();
        // 获取基础数据
        int[] rates = segment.getRate();         
        int[] heartRates = segment.getHeart();   
        int[] breaths = segment.getBreath();     
        int[] sleeps = segment.getSleepSport();  
        
        // HRV 数据
        HRVFiveMinuteData hrvData = segment.getHrvFiveMinuteData();
        int[] hrvValues = null;
        if (hrvData != null) {
            hrvValues = hrvData.getHrv5(); 
        }

        int[] oxygenValues = spo2Data.getSpo2hValue();           
        int[] apneaCounts = spo2Data.getApneaCount();            
        int[] apneaResults = spo2Data.getApneaResult();          
        int[] hypoxiaTimes = spo2Data.getHypoxiaTime();          
        int[] cardiacLoads = spo2Data.getCardiacLoad();          
        int[] correctFlags = spo2Data.getCheckFlag();

        int index = SPO2_START_INDEX;
        // At most 5 items, one per minute. The other SpO2 arrays and the breath array are read at
        // the same index, so they must hold at least as many entries.
        for (int i = 0; i < Math.min(oxygenValues.length, SPO2_END_INDEX); i++) {
            int cardiacLoad = cardiacLoads[i];
            int oxygen = oxygenValues[i];
            int apneaCount = apneaCounts[i];
            int apneaResult = apneaResults[i];
            int hypoxiaTime = hypoxiaTimes[i];
            int correct = correctFlags[i];
            int hrv = 0;
            if (hrvValues != null) {
                hrv = hrvValues[i]; 
            }
            int breath = breaths[i];
            int sport = 0;
            if (sleeps != null && sleeps.length > 0) {
                sport = sleeps[i];
            }
            int ppg = 0;
            // heartRates[i] is used when it lies within 30 to 200; otherwise rates[i] is used if
            // present, and otherwise 0. For example, heart 250 with rate 72 gives 72, and heart 80
            // gives 80.
            if (heartRates != null && i < heartRates.length) {
                // 优先使用 heartRates，如果 heartRates 不可用则使用 rates
                // 心率范围判断 (30-200)
                if (heartRates[i] >= 30 && heartRates[i] <= 200) {
                    ppg = heartRates[i];
                } else if (rates != null && i < rates.length) {
                    ppg = rates[i];
                }
            } else if (rates != null && i < rates.length) {
                ppg = rates[i];
            }
            
            // index moves by 60 after each item, so the items fall at offsets of 0, 60, 120, 180
            // and 240 seconds from the segment time.
            TimeData time = addSeconds(baseTime, index);
            Spo2hOriginData item = new Spo2hOriginData();
            item.setDate(time.toDatabaseDateString());
            item.setmTime(time);
            item.setOxygenValue(oxygen);
            
            // The extra fields are filled only when extendedData is set. Apnea count goes to the
            // apnea result, and apnea result goes to the hypoxia flag, the same mapping
            // buildOriginData3 uses.
            if (extendedData) {
                item.setHeartValue(ppg);
                item.setSportValue(sport);
                item.setApneaResult(apneaCount);          
                item.setIsHypoxia(apneaResult);           
                item.setHypoxiaTime(hypoxiaTime);
                item.setHypopnea(0);          // 固定填0
                item.setCardiacLoad(cardiacLoad);
                item.sethRVariation(hrv);
                item.setStepValue(0);         // 固定填0
                item.setRespirationRate(breath);
                item.setTemp1(correct);        // 校验标志
            }
            spo2List.add(item);
            index += SPO2_INTERVAL_SECONDS;
        }
        return spo2List;
    }

    /**
     * Adds seconds using Calendar, so minutes, hours, days, months and years roll over. For
     * example, 2023-12-31 23:58:30 plus 120 seconds gives 2024-01-01 00:00:30.
     */
    public TimeData addSeconds(TimeData base, int seconds) {
        int year = base.getYear();
        int month = base.getMonth();
        int day = base.getDay();
        int hour = base.getHour();
        int minute = base.getMinute();
        int second = base.getSecond();
        Calendar calendar = Calendar.getInstance();
        // TimeData months start at 1 and Calendar months start at 0, hence the minus 1 here and
        // the plus 1 when reading back.
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.add(Calendar.SECOND, seconds);
        int newYear = calendar.get(Calendar.YEAR);
        int newMonth = calendar.get(Calendar.MONTH) + 1;
        int newDay = calendar.get(Calendar.DAY_OF_MONTH);
        int newHour = calendar.get(Calendar.HOUR_OF_DAY);
        int newMinute = calendar.get(Calendar.MINUTE);
        int newSecond = calendar.get(Calendar.SECOND);
        return new TimeData(newYear, newMonth, newDay, newHour, newMinute, newSecond);
    }

    /**
     * Makes one record per HRV value, 60 s apart from the segment time. Record i takes the ten RR
     * values from positions 10i to 10i+9 as its rate string.
     */
    private List buildHrvOriginItems(FiveMinuteData segment) {
        List hrvList = new ArrayList();
        HRVFiveMinuteData hrvData = segment.getHrvFiveMinuteData();
        TimeData baseTime = segment.getTimeBean();
        if (hrvData == null) {
            return hrvList;
        }
        int hrvType = hrvData.getHrvType();
        int[] hrvValues = hrvData.getHrv5();
        int[] rrIntervals = hrvData.getRr50();
        for (int i = 0; i < hrvValues.length; i++) {
            TimeData time = addSeconds(baseTime, i * 60);
            HRVOriginData item = new HRVOriginData();
            item.setDate(time.toDatabaseDateString());
            item.setmTime(time);
            item.setTempOne(0);
            item.setHrvValue(hrvValues[i]);
            item.setRate(joinRateSegment(rrIntervals, i));
            item.setCurrentPackNumber(0);
            item.setAllCurrentPackNumber(0);
            item.setHrvType(hrvType);
            hrvList.add(item);
        }
        return hrvList;
    }


    /**
     * Maps one segment onto an OriginData3. It expects a time bean and sport data; total and
     * packageNumber record where the entry sits among the day's segments.
     */
    private OriginData3 buildOriginData3(FiveMinuteData segment, int total, int packageNumber) {
        TimeData timeBean = segment.getTimeBean();
        OriginData3 originData3 = new OriginData3();
        originData3.setDate(timeBean.toDatabaseDateString());
        originData3.setmTime(timeBean);
        int[] temp = new int[1];
        SportFiveMinuteData sportData = segment.getSportFiveMinuteData();
        originData3.setSportValue(sportData.getSport());
        temp[0] = sportData.getPose();
        originData3.setGesture(temp);
        originData3.setStepValue(sportData.getStep());
        originData3.setWear(sportData.getWear());
        int disValue = sportData.getDis();
        int calValue = sportData.getKal();
        // Raw distance is divided by 1000 and calories by 10 before rounding to 3 and 1 places.
        // For example, 1234 becomes 1.234 and 57 becomes 5.7.
        double dis = SportUtil.getPositionDouble((disValue / 1000.0), 3);
        double cal = SportUtil.getPositionDouble((calValue / 10.0), 1);
        originData3.setDisValue(dis);
        originData3.setCalValue(cal);
        // Blood pressure is copied only when exactly two values exist: the first is the high value
        // and the second the low value.
        if (segment.getBp() != null && segment.getBp().length == 2) {
            originData3.setHighValue(segment.getBp()[0]);
            originData3.setLowValue(segment.getBp()[1]);
        }
        int[] heart = segment.getHeart();
        int[] ppg = segment.getRate();
        originData3.setSleepSports(segment.getSleepSport());
        originData3.setPpgs(ppg);
        originData3.setEcgs(heart);
        originData3.setSleepStates(heart);
        originData3.setPressure(segment.getPressure());
        originData3.setMet(segment.getMet());
        originData3.setResRates(segment.getBreath());
        originData3.setSleepStates(segment.getSleep());
        originData3.setSleepStatusQuantity(segment.getSleepStatus());
        originData3.setResetTagContent(segment.getResetTagContent());
        // Glucose arrives in hundredths, so 560 becomes 5.6. Risk levels 1, 2 and 3 map to LOW,
        // MIDDLE and HIGH; any other value leaves the risk level unset.
        originData3.setBloodGlucose(segment.getBloodGlucose() / 100.0f);
        if (segment.getBloodGlucoseRiskLevel() == 1) {
            originData3.setBloodGlucoseRiskLevel(EBloodGlucoseRiskLevel.LOW);
        } else if (segment.getBloodGlucoseRiskLevel() == 2) {
            originData3.setBloodGlucoseRiskLevel(EBloodGlucoseRiskLevel.MIDDLE);
        } else if (segment.getBloodGlucoseRiskLevel() == 3) {
            originData3.setBloodGlucoseRiskLevel(EBloodGlucoseRiskLevel.HIGH);
        }
        originData3.setSportStatusVersion(segment.getSportStatusVersion());
        originData3.setSportStatus(segment.getSportStatus());
        Spo2hMinuteData spo2HData = segment.getSpo2HMinuteData();
        // Oxygen values are copied whenever SpO2 data exists; the apnea, hypoxia, cardiac-load and
        // check-flag arrays only when extendedData is set.
        if (spo2HData != null) {
            originData3.setOxygens(spo2HData.getSpo2hValue());
            if (extendedData) {
                originData3.setApneaResults(spo2HData.getApneaCount());
                originData3.setHypoxiaTimes(spo2HData.getHypoxiaTime());
                originData3.setIsHypoxias(spo2HData.getApneaResult());
                originData3.setCardiacLoads(spo2HData.getCardiacLoad());
                originData3.setCorrects(spo2HData.getCheckFlag());
            }
        }
        BloodComponent bloodComponent = segment.getBloodComposition();
        if (bloodComponent != null) {
            originData3.setBloodComposition(bloodComponent);
        }
        originData3.setBaseTemperature(segment.getBaseTemperature());
        originData3.setTemperature(segment.getTemperature());
        originData3.setAllPackage(total);
        originData3.setPackageNumber(packageNumber);
        return originData3;
    }

    /**
     * Joins ten values starting at index*10, separated by commas with none at the end. Index 2
     * joins values[20] through values[29].
     */
    private String joinRateSegment(int[] values, int index) {
        int start = index * 10;
        int end = start + 10;
        String segment = "";
        for (int i = start; i < end; i++) {
            segment += values[i];
            if (i != end - 1) {
                segment += ",";
            }
        }
        return segment;
    }

    /**
     * 处理数据
     *
     * @param characterResponse
     * @param listener
     */
    @Override
    public void handleWithListener(byte[] characterResponse, IListener listener) {
        // The listener must be an IOriginData3Listener, or the cast throws. It is stored for all
        // later callbacks, including the ones triggered by the timer.
        this.listener = (IOriginData3Listener) listener;
        handler(characterResponse);
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        // Notifications shorter than 20 bytes, and any that arrive before a listener is set, are
        // neither stored nor counted.
        if (value.length < 20) {
            return;
        }
        if (listener == null) {
            return;
        }

        // Every accepted packet is stored, including header and end packets, so the assembler
        // receives the whole stream for the day.
        synchronized (this) {
            packets.add(value);
        }

        int[] arr = VpBleByteUtil.byte2HexToIntArr(value);
        // Bytes 1 and 2 both 0xFF mark the end of a day.
        if (value[1] == value[2] && value[2] == (byte) 0xFF) {
            // Keeps the day index from the header. Only when no header came since the last end
            // packet is byte 7 of this packet used instead.
            if (totalPackets == -1) {
                totalPackets = arr[7];
            }
            int totalPackagesVal = VpBleByteUtil.twoByteToUnsignedInt(value[4], value[3]);
            VpBleByteUtil.byte2HexForShow(value);
            listener.onReadOriginProgressDetail(totalPackets, DateUtil.formatTime(-totalPackets), totalPackagesVal, totalPackagesVal);
            // Processes the day synchronously on this thread. This may send the next day's request
            // before the fields below are reset.
            processDay(totalPackets);
            lastPackIndex = -1;
            totalPackets = -1;
        } else if (value[3] == 0) {
            totalPackets = arr[7];
            int thisPackageNumber = VpBleByteUtil.twoByteToUnsignedInt(value[2], value[1]);
            packetCount = VpBleByteUtil.twoByteToUnsignedInt(value[5], value[4]);
            VpBleByteUtil.byte2HexForShow(value);
            // Progress is reported once per packet number, so a repeated number sends no duplicate
            // callback.
            if (lastPackIndex != thisPackageNumber) {
                listener.onReadOriginProgressDetail(totalPackets, DateUtil.formatTime(-totalPackets), packetCount, thisPackageNumber);
            }
            lastPackIndex = thisPackageNumber;
        } else {
            int packageNumber = VpBleByteUtil.twoByteToUnsignedInt(value[2], value[1]);
            int detectType = value[3];
            VpBleByteUtil.byte2HexForShow(value);
            if (lastPackIndex != packageNumber) {
                listener.onReadOriginProgressDetail(totalPackets, DateUtil.formatTime(-totalPackets), packetCount, packageNumber);
            }
            lastPackIndex = packageNumber;
        }
    }


}
