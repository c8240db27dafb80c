/*
 * Turns one day's raw sleep packets into SleepData records for an ISleepDataListener. onSleepItems
 * converts each 20-byte packet into a SingleSleepItem that holds its 16 payload bytes as hex.
 * splitIntoRecords joins those payloads and cuts them into 192-character records. parseSleepData
 * decodes each record's times, durations and bit string, and notifySleepData forwards only records
 * that pass the date and quality checks.
 */
package com.evmero.protocol.operate.parse.sleep;

import android.text.TextUtils;

import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.model.SingleSleepItem;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SleepDataParser2 implements SleepDataHandler {

    ISleepDataListener sleepDataListener;


    /**
     * 监听回调
     *
     * @param dayth     ：第几天
     * @param sleepData :睡眠数据
     */
    private void notifySleepData(int dayth, SleepData sleepData) {
        //条件1
        if (TextUtils.isEmpty(sleepData.getDate())) return;
        // Records whose sleep or wake time is not a valid date-time are dropped, as are records
        // with quality 255. The day number reaches the listener as a string.
        String downTimeStr = sleepData.getSleepDown().getDateAndClockForDb();
        String upTimeStr = sleepData.getSleepUp().getDateAndClockForDb();
        //条件2：日期数据合法
        if (!DateUtil.isValidDateTime(downTimeStr)) return;
        if (!DateUtil.isValidDateTime(upTimeStr)) return;
        //条件3：睡眠质量合法
        if (sleepData.getSleepQulity() == 255) {
            sleepData.getSleepQulity();
            return;
        }
        if (sleepData.getSleepQulity() > 5 || sleepData.getSleepQulity() < 1) {
            sleepData.getSleepQulity();
        }

        sleepDataListener.onSleepDataChange(String.valueOf(dayth), sleepData);
    }

    /**
     * Each entry must be a hex string. A 192-character record yields 96 two-character entries,
     * which is enough for the fixed indexes up to 66 read here.
     */
    private SleepData parseSleepData(int dayth, String[] sleepStr) {

        int[] values = new int[sleepStr.length];
        for (String s : sleepStr) {
        }
        StringBuilder sbAll = new StringBuilder();

        for (int i = 0; i < sleepStr.length; i++) {
            values[i] = Integer.valueOf(sleepStr[i], 16);
        }
        //起始
        Calendar calendar = Calendar.getInstance();
        // The year comes from today moved back dayth days, while the months, days, hours and
        // minutes of both times come from bytes 1–8 of the record.
        calendar.add(Calendar.DAY_OF_MONTH, -dayth);
        int year = calendar.get(Calendar.YEAR);
        int monthTemp = calendar.get(Calendar.MONTH);
        int month = monthTemp + 1;

        //入睡
        int year1 = year;
        // In January, a larger month in the record means the previous year, e.g. a record month of
        // 12 seen in January is dated the year before.
        if (month == 1 && values[1] > month) {
            year1--;
        }
        //起床
        int year2 = year;
        if (month == 1 && values[5] > month) {
            year2--;
        }

        TimeData down = new TimeData(year1, values[1], values[2], values[3], values[4]);
        TimeData up = new TimeData(year2, values[5], values[6], values[7], values[8]);

        String down2 = down.getDateAndClockForDb();
        String up2 = up.getDateAndClockForDb();
        // Compares the formatted date-time strings; a sleep time later than the wake time yields
        // an empty SleepData.
        if (down2.compareTo(up2) > 0) {
            return new SleepData();
        }
        int totalMinute = values[9];
        int lightMinute = values[10];
        int sleepQuality = values[11];
        //binary
        for (int i = 0; i < 31; i++) {
            // Bytes 12–42 (31 bytes, 62 hex digits) form the bit string, which gives 248 bits
            // after hexToBinary.
            sbAll.append(sleepStr[12 + i]);
        }
        // Byte 43 says how many of those bits are kept; a count above the bit string length yields
        // an empty SleepData.
        int currentByteBitSize = values[43];
        String derivedBinStr = hexToBinary(sbAll.toString());
        if (currentByteBitSize > derivedBinStr.length()) {
            return new SleepData();
        }
        StringBuilder binStr = new StringBuilder(derivedBinStr.substring(0, currentByteBitSize));
        // Byte 55 counts start/end pairs, with starts from byte 45 and ends from byte 57 onward;
        // this check keeps the last end index inside the array.
        int droplength = values[55];
        if (droplength + 56 + 1 > values.length) {
            return new SleepData();
        }

        for (int i = 44; i <= 54; i++) {
            String s = sleepStr[i];
        }
        for (int i = 56; i <= 66; i++) {
            String s = sleepStr[i];
        }
        int[] outUpper = new int[droplength];
        int[] outBelow = new int[droplength];
        for (int i = 0; i < droplength; i++) {
            outUpper[i] = values[i + 44 + 1];
        }
        for (int j = 0; j < droplength; j++) {
            outBelow[j] = values[j + 56 + 1];
        }
        if (totalMinute != 0) {
            try {
                for (int k = 0; k < droplength; k++) {
                    // Each pair marks len bits from its start as '2', but only when lightMinute is
                    // at least len, e.g. start 10 and end 14 replace bits 10–13. A span past the
                    // bit string throws, and the catch turns that into an empty SleepData.
                    int len = outBelow[k] - outUpper[k];
                    if (lightMinute >= len) {
                        String bits = binStr.toString();
                        bits = replaceWithMarker(bits, outUpper[k], len);
                        binStr = new StringBuilder(bits);
                    }
                }
            } catch (Exception e) {
                return new SleepData();
            }
        }

        // The total, light and bit counts are each multiplied by 5 before storing, e.g. a total of
        // 96 becomes 480.
        return new SleepData(0, sleepQuality, droplength, totalMinute * 5,
                lightMinute * 5, currentByteBitSize * 5, binStr.toString(),
                down, up);
    }

    /**
     * Bytes 1, 2 and 3 go to the item's first three constructor values, and bytes 4–19 become a
     * 32-character hex content string.
     */
    private SingleSleepItem parseSingleItem(byte[] daySleep) {
        int[] values = VpBleByteUtil.byte2HexToIntArr(daySleep);
        String[] valuesStr = VpBleByteUtil.byte2HexToStrArr(daySleep);
        int sumSleep = values[1];
        int item = values[2];
        int itemCount = values[3];
        StringBuilder sb = new StringBuilder();
        //序号4-19 是睡眠数据内容
        for (int i = 4; i < 20; i++) {
            sb.append(valuesStr[i]);
        }
        SingleSleepItem singleItem = new SingleSleepItem(sumSleep, item, itemCount, sb.toString());
        return singleItem;
    }

    /**
     * 字符串的16进制转字符串的二进制
     */
    private String hexToBinary(String hexString) {

        // Each hex digit becomes exactly four bits, left-padded with zeros, e.g. "3" becomes
        // "0011"; null or odd-length input returns null.
        if (hexString == null || hexString.length() % 2 != 0) {
            return null;
        }
        String bString = "", tmp;
        for (int i = 0; i < hexString.length(); i++) {
            tmp = "0000"
                    + Integer.toBinaryString(Integer.parseInt(hexString
                    .substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }

    /**
     * Overwrites positions first to first + len − 1 with '2'. An index outside the string throws
     * ArrayIndexOutOfBoundsException, and a len of zero or less changes nothing.
     */
    private String replaceWithMarker(String src, int first, int len) {

        char[] arr = src.toCharArray();
        for (int i = first; i < first + len; i++) {
            arr[i] = '2';
        }
        return new String(arr);
    }

    public SleepDataParser2(ISleepDataListener onSleepDataListener) {
        this.sleepDataListener = onSleepDataListener;
    }

    /**
     * 拼接所有内容，按每192个字符分段解析
     */
    private void splitIntoRecords(int day, List<SingleSleepItem> singleList) {
        StringBuilder sb = new StringBuilder();
        int sbLen = sb.length();
        if (sbLen != 0) {
            sb.setLength(0);
        }
        // The count from the last item in the list decides how many records are cut. Six
        // 32-character payloads make one 192-character record.
        int itemCount = 1;
        for (SingleSleepItem sleepItem : singleList) {
            itemCount = sleepItem.getSleepCount();
            sb.append(sleepItem.getContent());
        }
        try {
            String[] sleepStr = new String[itemCount];
            for (int index = 0; index < itemCount; index++) {
                int begin = index * 192;
                int end = 192 * (index + 1);
                sleepStr[index] = sb.substring(begin, end);
                String[] sleep16Str = VpBleByteUtil.spilt2word(sleepStr[index]);
                SleepData sleepData = parseSleepData(day, sleep16Str);
                notifySleepData(day, sleepData);
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSleepItems(int day, List singleList) {
        // Fewer than six packets cannot fill one 192-character record, so nothing is parsed. Each
        // element is cast to byte[].
        if (singleList.size() < 6) return;
        List<SingleSleepItem> singleItems = new ArrayList<>();
        singleItems.clear();
        for (int index = 0; index < singleList.size(); index++) {
            SingleSleepItem item = parseSingleItem((byte[]) singleList.get(index));
            singleItems.add(item);
        }
        splitIntoRecords(day, singleItems);
    }
}
