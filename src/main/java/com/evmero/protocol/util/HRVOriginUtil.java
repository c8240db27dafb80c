/*
 * Buckets one day of HRV readings into 144 ten-minute slots and turns them into point maps for
 * display. The constructor stores the list, and resetData runs calcOneDayListAverage once. That
 * pass fills a 144x10 grid, per-slot non-zero counts and sums, and day-wide max, min and average,
 * then emits one point per slot that had a non-zero reading. Each point is a Map with "day" (-1
 * for slots 132 and later, else 0), "time" (the slot's first minute) and "value". The getters read
 * this shared state, and the two inner comparators order points by "day" and then by "time".
 */
package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.HRVOriginData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * hrvMatrix has one row per ten-minute slot (row = getHMValue / 10) and one column per value
 * inside that slot (column = getHMValue % 10), so 605 lands in row 60, column 5; a later reading
 * with the same value overwrites that cell.
 */
public class HRVOriginUtil {
    //大数组
    private int[][] hrvMatrix = new int[24 * 6][10];

    List originList;
    ArrayList tenMinuteList = new ArrayList<>();//十分钟平均值集合
    ArrayList detailList = new ArrayList<>();//一天详细的数据


    /**
     * maxValue starts at 0 and minValue at 9999, so the first recorded reading replaces them; with
     * no readings getOnedayDataArr returns these starting values and an average of 0.
     */
    int maxValue = 0;
    int minValue = 9999;
    int valueSum = 0;
    int valueCount = 0;
    int average = 0;


    public HRVOriginUtil(List<HRVOriginData> hrvOriginDataList) {
        super();
        originList = hrvOriginDataList;
        resetData();
    }

    private void resetData() {
        if (tenMinuteList != null && !tenMinuteList.isEmpty()) tenMinuteList.clear();
        if (detailList != null && !detailList.isEmpty()) detailList.clear();

        if (originList != null && !originList.isEmpty()) {
            calcOneDayListAverage(originList);
        }
    }

    private boolean isNightTime(int index) {
        boolean flag = false;
        // 12 * 11 = 132, so slots 132 to 143 (times from 1320 on) get the flag.
        if (index >= 12 * 11) {
            flag = true;
        }
        return flag;
    }

    private boolean isNonZero(int value) {
        return value != 0;
    }

    private void accumulate(int[] checkCount, int[] checkValue, int index, int hrvValue) {
        // Zero readings are left out of a slot's count and sum, so a slot holding only zeros
        // produces no point at all.
        if (isNonZero(hrvValue)) {
            checkCount[index] = checkCount[index] + 1;
            checkValue[index] = checkValue[index] + hrvValue;
        }
    }

    private void fillDetailLists(int length, int[] hrvAverageList, int[] checkCount, int[] checkValue, List detailList, List tenMinuteList) {
        for (int i = 0; i < length; i++) {  //取每十分钟的平均值
            // Only slots with at least one non-zero reading produce points, which also keeps the
            // division below off a zero count.
            if (checkCount[i] != 0) {
                float hrvSum = (float) checkValue[i];
                // detailList receives the slot's raw sum, not its average; the time is the slot's
                // first value, e.g. slot 61 gives 610.
                detailList.add(buildPoint(hrvSum, i * 10, isNightTime(i)));
                // Example: a sum of 137 over 3 readings is 45.67, which rounds to 45.7 and is then
                // truncated to 45.
                hrvAverageList[i] = getPositionDoubleUP((double) checkValue[i] / (double) checkCount[i]);//四舍五入一位
                float hrvAverage = (float) hrvAverageList[i];
                tenMinuteList.add(buildPoint(hrvAverage, i * 10, isNightTime(i)));
            }
        }
    }

    private Map buildPoint(float hrvValue, int step, boolean day) {
        Map<String, Float> map_ten = new HashMap<>();
        map_ten.put("day", day ? -1.0f : 0.0f);
        map_ten.put("time", (float) step);
        map_ten.put("value", hrvValue);
        return map_ten;
    }

    private void recordValue(int hrvValue) {
        // Unlike accumulate, every reading is counted here, zeros included, so a zero can become
        // minValue and lowers the day average.
        valueCount++;
        valueSum += hrvValue;
        if (maxValue < hrvValue) maxValue = hrvValue;
        if (minValue > hrvValue) minValue = hrvValue;
    }

    /**
     * 根据所有的点，进行计算 平均值
     */
    public void calcOneDayListAverage(List<HRVOriginData> list) {
        // 24 * 6 = 144 ten-minute slots per day.
        int length = 24 * 6;
        int[] hrvAverageList = new int[length];  //每十分钟的平均值
        int checkCount[] = new int[length];  // 每十分钟出现不为0的次数
        int[] checkValue = new int[length];  //每十分钟的值的累积
        try {
            // Nothing here resets the grid, totals or lists, so a second call adds onto the
            // results of the first.
            for (HRVOriginData oneOriginHRV : list) {
                int dMinute = oneOriginHRV.getmTime().getHMValue();
                int mZong = dMinute / 10;
                int mHeng = dMinute % 10;
                // Two readings with the same time both go into the totals and the slot sum, even
                // though the grid keeps only the later one.
                hrvMatrix[mZong][mHeng] = oneOriginHRV.getHrvValue();
                recordValue(hrvMatrix[mZong][mHeng]);
                accumulate(checkCount, checkValue, mZong, hrvMatrix[mZong][mHeng]);
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fillDetailLists(length, hrvAverageList, checkCount, checkValue, detailList, tenMinuteList);
        if (valueCount != 0) {
            // Integer division truncates: a sum of 250 over 3 readings gives 83.
            average = valueSum / valueCount;
        }
    }

    /**
     * 返回指定十分钟段内的详细数据
     *
     * @return List
     */
    public List<Map<String, Float>> getDetailList(int requestDay) {
        List list = new ArrayList();
        if (!list.isEmpty()) list.clear();
        // requestDay is a slot index and must be in 0..143. All ten grid cells are returned, zeros
        // included, each with time requestDay * 10 + j. They share one "day" flag, so the sort
        // leaves them in that ascending order.
        for (int j = 0; j < 10; j++) {
            int a = hrvMatrix[requestDay][j];
            list.add(buildPoint((float) a, requestDay * 10 + j, isNightTime(requestDay)));
        }
        if (!list.isEmpty()) {
            Collections.sort(list, new TimeComparator());
        }
        return list;
    }

    /**
     * 获取数组
     * Max   Min   average
     */
    public int[] getOnedayDataArr(int requestDay) {
        // requestDay is not read; the array is always {max, min, average} for the whole day.
        return new int[]{maxValue, minValue, average};
    }

    /**
     * 四舍五入保留一位小数后取整
     *
     * @param number
     * @return
     */
    public int getPositionDoubleUP(double number) {
        BigDecimal bg = new BigDecimal(number);
        // setScale(1, HALF_UP) rounds to one decimal and the int cast then drops that decimal, so
        // 45.96 gives 46 but 45.94 gives 45.
        return (int) bg.setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    public List<Map<String, Float>> getTenMinuteData() {
        if (tenMinuteList != null && !tenMinuteList.isEmpty()) {
            // Sorts the shared field in place and returns that same list object. Points with "day"
            // 0 come before points with -1, each group in descending time, e.g. 1310 … 0 and then
            // 1430 … 1320.
            Collections.sort(tenMinuteList, new ReverseTimeComparator());
        }
        return tenMinuteList;
    }

    public class TimeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            Map one = (Map) lhs;
            Map two = (Map) rhs;
            return compareDayThenTimeAsc(one, two);//时间升序排序
        }

        public int compareDayThenTimeAsc(Map one, Map two) {
            //先按照day排序
            float oneDay = (float) one.get("day");
            float twoDay = (float) two.get("day");
            float oneTime = (float) one.get("time");
            float twoTime = (float) two.get("time");
            // Ascending order puts points with "day" -1 before points with 0, then orders by
            // ascending time within a group; times are whole numbers, so the int cast of the
            // difference loses nothing.
            if (oneDay == twoDay) {
                //如果两天是同一天，再比较时间
                return (int) (oneTime - twoTime);
            }
            return (int) (oneDay - twoDay);
        }
    }


    public class ReverseTimeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            Map one = (Map) lhs;
            Map two = (Map) rhs;
            return compareDayThenTimeDesc(one, two);//时间降序排序
        }

        public int compareDayThenTimeDesc(Map one, Map two) {
            //先按照day排序
            float oneDay = (float) one.get("day");
            float twoDay = (float) two.get("day");
            float oneTime = (float) one.get("time");
            float twoTime = (float) two.get("time");
            if (oneDay == twoDay) {
                //如果两天是同一天，再比较时间
                return (int) (twoTime - oneTime);
            }
            return (int) (twoDay - oneDay);
        }
    }


}
