/*
 * Turns one day of oxygen-monitor readings into chart-ready series and daily figures. The
 * constructor clears every shared list and counter. calcOneDayListAverage then files each reading
 * into one of 144 slots of ten time units each, keeps it in per-slot grids, and adds in-range
 * values to slot counts and sums and to running day totals. From those it builds maps with day,
 * time, value and breahbreakvalue keys, filling per-slot minimum, sum and rounded-average lists,
 * and then computes the day averages. The lists and the sleep, SpO2 and hypoxia figures are
 * static, so every instance reads the results of the most recent processing.
 */
package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.enums.ESpo2hDataType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 将原始数据处理用于APP展示
 */
public class Spo2hOriginUtil {

    /**
     * Both the number of readings held per slot and the width of a slot: time value 605 lands in
     * slot 60, position 5.
     */
    public static final int TIME_FLAG = 10;
    public static final int TIME_FLAG_ONE_HOUR_POINT = 60 / TIME_FLAG;// 1小时6个点
    public static final int TIME_FLAG_ONE_DAY_POINT = 24 * TIME_FLAG_ONE_HOUR_POINT;// 1天中有多少个点
    public static final int YESTERDAY_HOUR_START = 22;

    public static final int MIN_VALUE_SP02H = 75;
    public static final int MAX_VALUE_SPO2H = 99;
    public static final int MIN_VALUE_SP02H_LOW = 0;
    public static final int MAX_VALUE_SPO2H_LOW = 60;
    public static final int MIN_VALUE_HEART = 0;
    public static final int MAX_VALUE_HEART = 100;
    public static final int MIN_VALUE_BEATH = 0;
    public static final int MAX_VALUE_BEATH= 50;
    public static final int MIN_VALUE_SLEEP = 0;
    public static final int MAX_VALUE_SLEEP = 300;

    /**
     * Each grid is [144][10]: the row is the slot and the column the position inside it. A later
     * reading with the same time value overwrites the cell, and cells never written stay 0.
     */
    private int[][] spo2hGrid = new int[TIME_FLAG_ONE_DAY_POINT][TIME_FLAG];
    private int[][] heartGrid = new int[TIME_FLAG_ONE_DAY_POINT][TIME_FLAG];
    private int[][] sportGrid = new int[TIME_FLAG_ONE_DAY_POINT][TIME_FLAG];
    private int[][] breathGrid = new int[TIME_FLAG_ONE_DAY_POINT][TIME_FLAG];
    private int[][] lowSpo2Grid = new int[TIME_FLAG_ONE_DAY_POINT][TIME_FLAG];
    private int[][] apneaGrid = new int[TIME_FLAG_ONE_DAY_POINT][TIME_FLAG];

    /**
     * 心率最大值、最小值、平均值
     */
    int heartMaxValue = 0, heartMinValue = 9999, heartSum = 0, heartCount = 0,
            heartAvg = 0;
    /***
     * 呼吸率最大值、最小值、平均值
     */
    int breathMaxValue = 0, breathMinValue = 9999, breathSum = 0,
            breathCount = 0, breathAvg = 0;
    /***
     * 低氧时间最大值、最小值、平均值
     */
    int lowSpo2MaxValue = 0, lowSpo2MinValue = 9999, lowSpo2Sum = 0,
            lowSpo2Count = 0, lowSpo2Avg = 0;
    /***
     * 呼吸暂停事件最大值、最小值、平均值
     */
    int apneaMaxValue = 0, apneaMinValue = 9999, apneaSum = 0, apneaCount = 0,
            apneaAvg = 0;

    /**
     * Raw readings given to the constructor; null or empty leaves every list empty and every
     * counter at its reset value.
     */
    List originDataList = null;

    // 一天中10分钟为一个时间点的单位，一天共144个时间点，每个时间点记录最大、平均值

    /***
     * 心率List
     */
    static List heartAvgList = new ArrayList();
    /***
     * 睡眠List
     */
    static List sleepAvgList = new ArrayList();

    /***
     * 呼吸List
     */
    static List breathAvgList = new ArrayList();

    /***
     * 低氧List
     */
    static List lowSpo2AvgList = new ArrayList();

    /***
     * 血氧List
     */
    static List spo2hAvgList = new ArrayList();

    /**
     * Holds the lowest SpO2 reading per slot, filled by collectMinValues; like the other lists
     * here it is static, so all instances share it and each construction clears it.
     */
    static List spo2hMinList = new ArrayList();
    /***
     * 呼吸暂停List
     */
    static List apneaAvgList = new ArrayList();
    /**
     * The *MaxList lists hold each slot's sum of valid values rather than a maximum;
     * collectAverages fills them alongside the matching average lists.
     */
    static List heartMaxList = new ArrayList();
    static List sleepMaxList = new ArrayList();
    static List breathMaxList = new ArrayList();
    static List lowSpo2MaxList = new ArrayList();
    static List spo2hMaxList = new ArrayList();
    static List apneaMaxList = new ArrayList();

    /***
     * 是否有低血氧事件
     */
    static int isHypoxia = -1;
    /**
     * Sleep and SpO2 day figures are static while the heart, breath, low-oxygen and apnea ones are
     * per instance; resetStats resets both groups. Min values start at 9999, and that is what
     * getOnedayDataArr returns when nothing valid was seen.
     */
    static int sleepMaxValue = 0;
    static int sleepMinValue = 9999;
    static int sleepSum = 0;
    static int sleepCount = 0;
    static int sleepAvg = 0;
    // 统计当天最大 最小 总和 数量 平均血氧值
    static int spo2hMaxValue = 0;
    static int spo2hMinValue = 9999;
    static int spo2hSum = 0;
    static int spo2hCount = 0;
    static int spo2hAvg = 0;

    /**
     * Processing runs at once, so the getters have results right after construction.
     */
    public Spo2hOriginUtil(List<Spo2hOriginData> originDataList) {
        this.originDataList = originDataList;
        processOriginList();
    }

    private void processOriginList() {
        // Clearing comes first because the lists are shared, so results left by any earlier
        // instance are dropped.
        clearLists();
        if (originDataList != null && !originDataList.isEmpty()) {
            calcOneDayListAverage(originDataList);
        }
    }

    private void clearLists() {
        resetStats();
        heartAvgList.clear();
        sleepAvgList.clear();
        breathAvgList.clear();
        lowSpo2AvgList.clear();
        spo2hMinList.clear();
        spo2hAvgList.clear();
        apneaAvgList.clear();
        heartMaxList.clear();
        sleepMaxList.clear();
        breathMaxList.clear();
        lowSpo2MaxList.clear();
        spo2hMaxList.clear();
        apneaMaxList.clear();
    }

    /**
     * 计算平均值，最大值，最小值， 呼吸率，呼吸，睡眠，血氧，最大，平均集合 的方法
     */
    public void calcOneDayListAverage(List<Spo2hOriginData> originList) {
        // 10分钟平均值
        int[] heartAvgArray = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] sleepAvgArray = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] breathAvgArray = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] lowAvgArray = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] spo2hAvgArray = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] apneaAvgArray = new int[TIME_FLAG_ONE_DAY_POINT];
        // 一天中10分钟为一个时间点的单位，一天共144个时间点，每个时间点累加有效数据的数目及总和
        int[] heartCountList = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] sleepCountList = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] breathCountList = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] lowSpo2CountList = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] spo2hCountList = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] apneaCountList = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] heartSumList = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] sleepSumList = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] breathSumList = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] lowSpo2SumList = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] spo2hSumList = new int[TIME_FLAG_ONE_DAY_POINT];
        int[] apneaSumList = new int[TIME_FLAG_ONE_DAY_POINT];

        // Each reading is stored in every grid and, where in range, added to its slot's count and
        // sum and to the day totals.
        for (Spo2hOriginData onedayData : originList) {
            // 10分钟时间点
            int hmValue = onedayData.getmTime().getHMValue();
            // A time value must be 0–1439: 1440 would give slot 144, and a negative value a
            // negative position, and either throws ArrayIndexOutOfBoundsException.
            int timeIndex = hmValue / TIME_FLAG;
            int intervalIndex = hmValue % TIME_FLAG;

            int value = onedayData.getOxygenValue();
            // 血氧判断模拟，开始
            int temp1 = onedayData.getTemp1();
            // Bits 2 and 3 of temp1 give a value of 0–3; when it is 1 (temp1 0x04, for example), a
            // reading below 95 is replaced by 96 before it is stored or counted.
            int index = (temp1 & 0x0C) >> 2;
            if (index == 1) {
                if (value < 95) {
                    value = 96;
                }
            }
            // 血氧判断模拟 结束

            spo2hGrid[timeIndex][intervalIndex] = value;
            // SpO2 goes into both the day totals and the slot sums, in each case only when it is
            // 75–99.
            updateSpo2hStats(value);
            accumulateSpo2h(spo2hCountList, spo2hSumList, timeIndex,
                    spo2hGrid[timeIndex][intervalIndex]);

            // Heart, breath and low-oxygen values are stored in the grid even when out of range;
            // only the day stats and slot sums skip them.
            heartGrid[timeIndex][intervalIndex] = onedayData.getCardiacLoad();
            updateHeartStats(heartGrid[timeIndex][intervalIndex]);

            // Sport values feed the sleep series; they get no day-total update here because the
            // sleep figures are built from slot sums in collectAverages.
            sportGrid[timeIndex][intervalIndex] = onedayData.getSportValue();

            breathGrid[timeIndex][intervalIndex] = onedayData
                    .getRespirationRate();
            updateBreathStats(breathGrid[timeIndex][intervalIndex]);
            lowSpo2Grid[timeIndex][intervalIndex] = onedayData.getHypoxiaTime();
            updateLowSpo2Stats(lowSpo2Grid[timeIndex][intervalIndex]);
            // Apnea results are counted whatever their value.
            apneaGrid[timeIndex][intervalIndex] = onedayData.getApneaResult();
            updateApneaStats(apneaGrid[timeIndex][intervalIndex]);

            int hypoxia = onedayData.getIsHypoxia();
            // Keeps the largest flag seen; starting from -1, any flag of -1 or more replaces it.
            if (hypoxia >= isHypoxia) {
                isHypoxia = hypoxia;
            }

            accumulateByType(heartCountList, heartSumList, timeIndex,
                    heartGrid[timeIndex][intervalIndex],
                    ESpo2hDataType.TYPE_HEART);
            accumulateByType(sleepCountList, sleepSumList, timeIndex,
                    sportGrid[timeIndex][intervalIndex],
                    ESpo2hDataType.TYPE_SLEEP);

            accumulateByType(breathCountList, breathSumList, timeIndex,
                    breathGrid[timeIndex][intervalIndex],
                    ESpo2hDataType.TYPE_BREATH);
            accumulateByType(lowSpo2CountList, lowSpo2SumList, timeIndex,
                    lowSpo2Grid[timeIndex][intervalIndex],
                    ESpo2hDataType.TYPE_LOWSPO2H);
            accumulateByType(apneaCountList, apneaSumList, timeIndex,
                    apneaGrid[timeIndex][intervalIndex],
                    ESpo2hDataType.TYPE_BEATH_BREAK);
        }

        // SpO2 minimums come from the raw grid rather than from slot sums, and each carries its
        // slot's apnea sum as its break value.
        collectMinValues(spo2hGrid, apneaSumList);

        // Every series gets the slot apnea sums as its breahbreakvalue, the apnea series included.
        collectAverages(TIME_FLAG_ONE_DAY_POINT, heartAvgArray, heartCountList,
                heartSumList, apneaSumList, heartMaxList, heartAvgList,
                ESpo2hDataType.TYPE_HEART);
        // collectAverages rebuilds the sleep day total from slot sums, so the total is zeroed
        // right before that call.
        sleepCount = 0;
        sleepSum = 0;
        collectAverages(TIME_FLAG_ONE_DAY_POINT, sleepAvgArray, sleepCountList,
                sleepSumList, apneaSumList, sleepMaxList, sleepAvgList,
                ESpo2hDataType.TYPE_SLEEP);
        collectAverages(TIME_FLAG_ONE_DAY_POINT, breathAvgArray,
                breathCountList, breathSumList, apneaSumList, breathMaxList,
                breathAvgList, ESpo2hDataType.TYPE_BREATH);
        collectAverages(TIME_FLAG_ONE_DAY_POINT, lowAvgArray, lowSpo2CountList,
                lowSpo2SumList, apneaSumList, lowSpo2MaxList, lowSpo2AvgList,
                ESpo2hDataType.TYPE_LOWSPO2H);
        collectAverages(TIME_FLAG_ONE_DAY_POINT, apneaAvgArray,
                apneaCountList, apneaSumList, apneaSumList, apneaMaxList,
                apneaAvgList, ESpo2hDataType.TYPE_BEATH_BREAK);
        collectAverages(TIME_FLAG_ONE_DAY_POINT, spo2hAvgArray, spo2hCountList,
                spo2hSumList, apneaSumList, spo2hMaxList, spo2hAvgList,
                ESpo2hDataType.TYPE_SPO2H);

        // Day averages round half up: heartSum 151 over 2 readings gives 75.5, stored as 76. A
        // zero count leaves the reset value 0.
        if (heartCount != 0) {
            double heartlastAvg = (double) heartSum / heartCount;
            heartAvg = Spo2hOriginUtil.getIntUp(heartlastAvg);
        }
        if (sleepCount != 0) {
            // The sleep average is the mean of non-zero slot sums, not of single readings.
            double sleeplastAvg = (double) sleepSum / sleepCount;
            sleepAvg = Spo2hOriginUtil.getIntUp(sleeplastAvg);
        }
        if (breathCount != 0) {
            double breathlastAvg = (double) breathSum / breathCount;
            breathAvg = Spo2hOriginUtil.getIntUp(breathlastAvg);
        }
        if (lowSpo2Count != 0) {
            double lowlastAvg = (double) lowSpo2Sum / lowSpo2Count;
            lowSpo2Avg = Spo2hOriginUtil.getIntUp(lowlastAvg);
        }
        if (spo2hCount != 0) {
            double spo2lastAvg = (double) spo2hSum / spo2hCount;
            spo2hAvg = Spo2hOriginUtil.getIntUp(spo2lastAvg);
        }
    }

    /**
     * For each slot, takes the smallest grid value that is non-zero and at most 99, and adds a map
     * only if one was found, with 9999 marking none. A slot holding 97, 0 and 93 yields 93.
     */
    private void collectMinValues(int[][] grid, int[] dataCountFlag) {
        for (int hourIndex = 0; hourIndex < TIME_FLAG_ONE_DAY_POINT; hourIndex++) {
            int minValue = 9999;
            for (int timeIndex = 0; timeIndex < TIME_FLAG; timeIndex++) {
                int value = grid[hourIndex][timeIndex];
                if (value != 0 && value <= 99) {
                    if (value <= minValue) {
                        minValue = value;
                    }
                }
            }
            if (minValue != 9999) {
                Map onehourMap = buildPointMap(minValue, dataCountFlag[hourIndex],
                        hourIndex * TIME_FLAG, isNightSlot(hourIndex));
                spo2hMinList.add(onehourMap);
            }
        }
    }

    /**
     * Each point map carries four Float entries: day (-1 for slots in the last two hours, else 0),
     * time in slot or reading units, value and break value. The comparators cast day and time back
     * to Float.
     */
    private Map buildPointMap(float value, float breakValue, int time, boolean isNight) {
        Map combinationHashMap = new HashMap();
        combinationHashMap.put("day", (isNight ? -1f : 0f));
        combinationHashMap.put("time", (float) time);
        combinationHashMap.put("value", value);
        combinationHashMap.put("breahbreakvalue", breakValue);
        return combinationHashMap;
    }

    /**
     * Heart, breath and SpO2 map to the average lists; sleep, low oxygen and apnea map to the
     * slot-sum lists; TYPE_SPO2H_MIN maps to the minimum list; any other type gives null.
     */
    private List getListByType(ESpo2hDataType type) {
        switch (type) {
            case TYPE_HEART:
                return heartAvgList;
            case TYPE_SLEEP:
                return sleepMaxList;
            case TYPE_BREATH:
                return breathAvgList;
            case TYPE_LOWSPO2H:
                return lowSpo2MaxList;
            case TYPE_SPO2H_MIN:
                return spo2hMinList;
            case TYPE_SPO2H:
                return spo2hAvgList;
            case TYPE_BEATH_BREAK:
                return apneaMaxList;
            default:
                return null;
        }
    }

    // 前一天22点之后的时间点
    private boolean isNightSlot(int hourIndex) {
        // With 144 slots at 6 per hour, slots 132–143 (time values 1320 onward) count as night;
        // slot 135, for example, gets day -1.
        return hourIndex >= TIME_FLAG_ONE_DAY_POINT - TIME_FLAG_ONE_HOUR_POINT * 2;
    }

    /**
     * Adds the value to the slot count and sum only when it passes the range test for its own
     * type; a type not named here adds nothing.
     */
    private void accumulateByType(int[] counts, int[] sums, int index,
                                  int value, ESpo2hDataType type) {
        if ((type == ESpo2hDataType.TYPE_SPO2H && isSpo2hValid(value))
                || (type == ESpo2hDataType.TYPE_HEART && isHeartValid(value))
                || (type == ESpo2hDataType.TYPE_SLEEP && isSleepValid(value))
                || (type == ESpo2hDataType.TYPE_BREATH && isBreathValid(value))
                || (type == ESpo2hDataType.TYPE_LOWSPO2H && isLowSpo2Valid(value))
                || (type == ESpo2hDataType.TYPE_BEATH_BREAK && isApneaValid(value))) {
            counts[index] += 1;
            sums[index] += value;
        }
    }

    /**
     * Range tests are inclusive. 0 passes every test except SpO2's, so grid cells never written
     * count as valid for heart, sleep, breath and low oxygen in getDetailList.
     */
    private static boolean isSpo2hValid(int value) {
        return value >= MIN_VALUE_SP02H && value <= MAX_VALUE_SPO2H;
    }

    private boolean isHeartValid(int value) {
        return value >= MIN_VALUE_HEART && value <= MAX_VALUE_HEART;
    }

    private boolean isSleepValid(int value) {
        return value >= MIN_VALUE_SLEEP && value <= MAX_VALUE_SLEEP;
    }

    private boolean isBreathValid(int value) {
        return value >= MIN_VALUE_BEATH && value <= MAX_VALUE_BEATH;
    }

    private boolean isLowSpo2Valid(int value) {
        return value >= MIN_VALUE_SP02H_LOW && value <= MAX_VALUE_SPO2H_LOW;
    }

    /**
     * Accepts any value, so apnea counts and sums include zeros and negatives.
     */
    private boolean isApneaValid(int value) {
        return true;
    }

    /**
     * For each slot with a count, adds a sum map to typeMaxlist and a rounded-average map to
     * typeAvgList; slots with no valid readings get no entry. Example: a sum of 290 over 3
     * readings gives 96.67, rounded to 97.
     */
    private void collectAverages(int timeSlotCount, int[] averageArray, int[] dataCountFlag,
                                 int[] sumCountList, int[] breakList, List typeMaxlist, List typeAvgList, ESpo2hDataType type) {
        for (int hourIndex = 0; hourIndex < timeSlotCount; hourIndex++) {
            if (dataCountFlag[hourIndex] != 0) {
                Map onehourMap = buildPointMap(sumCountList[hourIndex], breakList[hourIndex], hourIndex * TIME_FLAG, isNightSlot(hourIndex));
                typeMaxlist.add(onehourMap);
                averageArray[hourIndex] = Spo2hOriginUtil
                        .getIntUp((double) sumCountList[hourIndex]
                                / (double) dataCountFlag[hourIndex]);
                Map onehourMapAvg = buildPointMap(averageArray[hourIndex], breakList[hourIndex], hourIndex * TIME_FLAG, isNightSlot(hourIndex));
                typeAvgList.add(onehourMapAvg);
            }
            // The sleep day figures count only slots with a non-zero sum, so a slot whose readings
            // are all 0 is left out.
            if (type == ESpo2hDataType.TYPE_SLEEP) {
                if (sumCountList[hourIndex] != 0) {
                    sleepCount += 1;
                    sleepSum += sumCountList[hourIndex];
                    if (sleepMaxValue < sumCountList[hourIndex]) {
                        sleepMaxValue = sumCountList[hourIndex];
                    }
                    if (sleepMinValue > sumCountList[hourIndex]) {
                        sleepMinValue = sumCountList[hourIndex];
                    }
                }
            }
            // The SpO2 day max and min are taken over slot averages, while spo2hAvg comes from
            // single readings; an average of 0 means the slot had no data.
            if (type == ESpo2hDataType.TYPE_SPO2H) {
                if (averageArray[hourIndex] != 0) {
                    if (spo2hMaxValue < averageArray[hourIndex]) {
                        spo2hMaxValue = averageArray[hourIndex];
                    }
                    if (spo2hMinValue > averageArray[hourIndex]) {
                        spo2hMinValue = averageArray[hourIndex];
                    }
                }
            }
        }
    }

    private void accumulateSpo2h(int[] counts,
                                 int[] sums, int index, int value) {
        if (isSpo2hValid(value)) {
            counts[index] += 1;
            sums[index] += value;
        }
    }

    /**
     * Unlike the other update methods there is no range check, so every reading counts.
     */
    private void updateApneaStats(int value) {
        apneaCount += 1;
        apneaSum += value;
        if (apneaMaxValue < value) {
            apneaMaxValue = value;
        }
        if (apneaMinValue > value) {
            apneaMinValue = value;
        }
    }

    private void updateLowSpo2Stats(int value) {
        if (!isLowSpo2Valid(value)) {
            return;
        }
        lowSpo2Count += 1;
        lowSpo2Sum += value;
        if (lowSpo2MaxValue < value) {
            lowSpo2MaxValue = value;
        }
        if (lowSpo2MinValue > value) {
            lowSpo2MinValue = value;
        }
    }

    private void updateBreathStats(int value) {
        if (!isBreathValid(value)) {
            return;
        }
        breathCount += 1;
        breathSum += value;
        if (breathMaxValue < value) {
            breathMaxValue = value;
        }
        if (breathMinValue > value) {
            breathMinValue = value;
        }
    }

    private void updateHeartStats(int value) {
        if (!isHeartValid(value)) {
            return;
        }
        heartCount += 1;
        heartSum += value;
        if (heartMaxValue < value) {
            heartMaxValue = value;
        }
        if (heartMinValue > value) {
            heartMinValue = value;
        }
    }

    /**
     * Only the sum and count are kept here; the SpO2 max and min are set later from slot averages.
     */
    private void updateSpo2hStats(int value) {
        if (isSpo2hValid(value)) {
            spo2hCount += 1;
            spo2hSum += value;
        }
    }

    /**
     * Resets instance and static figures together; a min of 9999 and a max of 0 mark no data.
     */
    private void resetStats() {
        isHypoxia = -1;
        heartMaxValue = 0;
        heartMinValue = 9999;
        heartSum = 0;
        heartCount = 0;
        heartAvg = 0;
        sleepMaxValue = 0;
        sleepMinValue = 9999;
        sleepSum = 0;
        sleepCount = 0;
        sleepAvg = 0;
        breathMaxValue = 0;
        breathMinValue = 9999;
        breathSum = 0;
        breathCount = 0;
        breathAvg = 0;
        lowSpo2MaxValue = 0;
        lowSpo2MinValue = 9999;
        lowSpo2Sum = 0;
        lowSpo2Count = 0;
        lowSpo2Avg = 0;
        spo2hMaxValue = 0;
        spo2hMinValue = 9999;
        spo2hSum = 0;
        spo2hCount = 0;
        spo2hAvg = 0;
        apneaMaxValue = 0;
        apneaMinValue = 9999;
        apneaSum = 0;
        apneaCount = 0;
        apneaAvg = 0;
    }

    /**
     * Rounds half away from zero through BigDecimal: 2.5 gives 3, 2.49 gives 2 and -2.5 gives -3.
     * The double is taken exactly, so a value stored just under .5 rounds down.
     */
    public static int getIntUp(double value) {
        BigDecimal decimal = new BigDecimal(value);
        return (int) decimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取当天的最大值，最小值，平均值
     */
    public int[] getOnedayDataArr(ESpo2hDataType dataType) {
        // Returns {max, min, average}. TYPE_BEATH_BREAK and other types without a case give {0, 0,
        // 0}, and a type with no valid data gives {0, 9999, 0}.
        switch (dataType) {
            case TYPE_HEART:
                return new int[]{heartMaxValue, heartMinValue, heartAvg};
            case TYPE_SLEEP:
                return new int[]{sleepMaxValue, sleepMinValue, sleepAvg};
            case TYPE_BREATH:
                return new int[]{breathMaxValue, breathMinValue, breathAvg};
            case TYPE_LOWSPO2H:
                return new int[]{lowSpo2MaxValue, lowSpo2MinValue,
                        lowSpo2Avg};
            case TYPE_SPO2H:
                return new int[]{spo2hMaxValue, spo2hMinValue, spo2hAvg};
            default:
                return new int[]{0, 0, 0};
        }
    }

    /***
     * 获取是否低血氧
     */
    public int getIsHypoxia() {
        // -1 means no reading was processed; otherwise this is the largest isHypoxia flag of the
        // day.
        return isHypoxia;
    }

    public List<Map<String, Float>> getApneaList() {
        // Works on the apnea slot-sum list, which getTenMinuteData sorts with DescTimeComparator.
        List<Map<String, Float>> allList = getTenMinuteData(ESpo2hDataType.TYPE_BEATH_BREAK);
        if (allList == null || allList.isEmpty()) {
            return Collections.emptyList();
        }
        List<Map<String, Float>> resultList = new ArrayList<Map<String, Float>>();
        for (int i = 0; i < allList.size(); i++) {
            Map<String, Float> minMap = allList.get(i);
            float value = minMap.get("value");
            if (value != 0) {
                // The size check runs before each add, and sizes 0 through 5 still pass, so up to
                // six non-zero slots are kept.
                if (resultList.size() <= 5) {
                    resultList.add(minMap);
                }
            }

        }
        return resultList;
    }


    /**
     * 获取当前日最大 最小 平均的对应的 时间段的集合
     */
    public List<Map<String, Float>> getTenMinuteData(ESpo2hDataType type) {
        // Returns the shared static list itself, sorted in place, so callers see and can change
        // the stored order; unmapped types give null.
        List maxList = getListByType(type);
        if (maxList != null) {

            if (!maxList.isEmpty()) {
                Collections.sort(maxList, new DescTimeComparator());
            }

        }
        return maxList;
    }

    /**
     * 获取当前日指定时间段内每分钟数据的集合
     */
    public List<Map<String, Float>> getDetailList(ESpo2hDataType type,
                                                  int timeIndex) {
        // timeIndex must be 0–143. Each valid reading becomes a map whose time is timeIndex*10
        // plus its position (slot 60, position 5 gives 605), with the apnea reading from the same
        // cell as its break value.
        List onehourList = new ArrayList();
        if (!onehourList.isEmpty()) {
            onehourList.clear();
        }
        for (int rateIndex = 0; rateIndex < TIME_FLAG; rateIndex++) {
            Map onehourMap = null;
            if (type == ESpo2hDataType.TYPE_HEART) {
                if (!isHeartValid(heartGrid[timeIndex][rateIndex])) {
                    continue;
                }
                onehourMap = buildPointMap(heartGrid[timeIndex][rateIndex], apneaGrid[timeIndex][rateIndex], timeIndex
                        * TIME_FLAG + rateIndex, isNightSlot(timeIndex));
            } else if (type == ESpo2hDataType.TYPE_SLEEP) {
                if (!isSleepValid(sportGrid[timeIndex][rateIndex])) {
                    continue;
                }
                onehourMap = buildPointMap(sportGrid[timeIndex][rateIndex], apneaGrid[timeIndex][rateIndex], timeIndex
                        * TIME_FLAG + rateIndex, isNightSlot(timeIndex));
            } else if (type == ESpo2hDataType.TYPE_BREATH) {
                if (!isBreathValid(breathGrid[timeIndex][rateIndex])) {
                    continue;
                }
                onehourMap = buildPointMap(breathGrid[timeIndex][rateIndex],
                        apneaGrid[timeIndex][rateIndex], timeIndex
                                * TIME_FLAG + rateIndex, isNightSlot(timeIndex));
            } else if (type == ESpo2hDataType.TYPE_LOWSPO2H) {
                if (!isLowSpo2Valid(lowSpo2Grid[timeIndex][rateIndex])) {
                    continue;
                }
                onehourMap = buildPointMap(lowSpo2Grid[timeIndex][rateIndex], apneaGrid[timeIndex][rateIndex], timeIndex
                        * TIME_FLAG + rateIndex, isNightSlot(timeIndex));
            } else if (type == ESpo2hDataType.TYPE_SPO2H) {
                if (!isSpo2hValid(spo2hGrid[timeIndex][rateIndex])) {
                    continue;
                }
                if (!isApneaValid(apneaGrid[timeIndex][rateIndex])) {
                    continue;
                }
                onehourMap = buildPointMap(spo2hGrid[timeIndex][rateIndex], apneaGrid[timeIndex][rateIndex], timeIndex
                        * TIME_FLAG + rateIndex, isNightSlot(timeIndex));
            }
            // For a type outside the five branches, onehourMap stays null and nothing is added.
            if (onehourMap != null) {
                onehourList.add(onehourMap);
            }
        }
        // 时间正序排列
        if (!onehourList.isEmpty()) {
            // All maps from one slot share the same day, so this orders them by time alone.
            Collections.sort(onehourList, new AscTimeComparator());
        }
        return onehourList;
    }

    // 倒序排列
    public class DescTimeComparator implements Comparator {
        /**
         * Puts day 0 before day -1, then later times first, so night slots from the last two hours
         * sort after the rest of the day.
         */
        @Override
        public int compare(Object object1, Object object2) {
            return compareByDayAndTime((Map) object1, (Map) object2);
        }

        /**
         * Differences are cast to int; map times built here are whole numbers and days differ by
         * 1, so no non-zero difference truncates to 0.
         */
        public int compareByDayAndTime(Map first, Map second) {
            float firstDay = (Float) first.get("day");
            float secondDay = (Float) second.get("day");
            float firstTime = (Float) first.get("time");
            float secondTime = (Float) second.get("time");
            if (firstDay == secondDay) {
                return (int) (secondTime - firstTime);
            }
            return (int) (secondDay - firstDay);
        }
    }

    // 正序排列
    public class AscTimeComparator implements Comparator {
        /**
         * The reverse of the descending order: day -1 slots come first, then day 0, each by
         * ascending time, so times 1330 (night) and 20 sort as 1330, then 20.
         */
        @Override
        public int compare(Object object1, Object object2) {
            return compareByDayAndTime((Map) object1, (Map) object2);
        }

        public int compareByDayAndTime(Map first, Map second) {
            float firstDay = (Float) (first.get("day"));
            float secondDay = (Float) second.get("day");
            float firstTime = (Float) first.get("time");
            float secondTime = (Float) second.get("time");
            if (firstDay == secondDay) {
                return (int) (firstTime - secondTime);
            }
            return (int) (firstDay - secondDay);
        }
    }
}
