// Stand-in for the evmero band SDK: sums a day's five-minute records (OriginData3) up by half hours for OriginDataReader.
package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.TimeData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HalfHourDataUtil {

    /** The mean heart rate (1 to 255) of each half hour that has one, in rateValue. */
    public List<OriginData> buildRateList(List<OriginData3> list, int day) {
        return means(list, true);
    }

    /** The mean breath rate of each half hour that has one, in rateValue. */
    public List<OriginData> buildBreathList(List<OriginData3> list, int day) {
        return means(list, false);
    }

    /** The movement in sleep of each half hour, summed in sportValue. */
    public List<OriginData> buildSleepList(List<OriginData3> list) {
        Map<String, OriginData> halves = new LinkedHashMap<>();
        for (OriginData3 record : list) {
            OriginData half = halves.computeIfAbsent(halfHour(record.getmTime()), k -> newHalf(record.getmTime()));
            for (int v : orEmpty(record.getSleepSports())) {
                half.setSportValue(half.getSportValue() + v);
            }
        }
        return new ArrayList<>(halves.values());
    }

    /** How many records carry sleep states. */
    public int countSleepItems(List<OriginData3> list) {
        int count = 0;
        for (OriginData3 record : list) {
            if (orEmpty(record.getSleepStates()).length > 0) {
                count++;
            }
        }
        return count;
    }

    private static List<OriginData> means(List<OriginData3> list, boolean rates) {
        Map<String, int[]> sums = new LinkedHashMap<>();
        Map<String, OriginData> halves = new LinkedHashMap<>();
        for (OriginData3 record : list) {
            String key = halfHour(record.getmTime());
            int[] sum = sums.computeIfAbsent(key, k -> new int[2]);
            halves.computeIfAbsent(key, k -> newHalf(record.getmTime()));
            for (int v : orEmpty(rates ? record.getPpgs() : record.getResRates())) {
                if (v > 0 && v < 256) {
                    sum[0] += v;
                    sum[1]++;
                }
            }
        }
        List<OriginData> result = new ArrayList<>();
        for (Map.Entry<String, OriginData> e : halves.entrySet()) {
            int[] sum = sums.get(e.getKey());
            if (sum[1] > 0) {
                e.getValue().setRateValue(sum[0] / sum[1]);
                result.add(e.getValue());
            }
        }
        return result;
    }

    private static OriginData newHalf(TimeData time) {
        OriginData half = new OriginData();
        TimeData start = new TimeData(time.getYear(), time.getMonth(), time.getDay(), time.getHour(), time.getMinute() < 30 ? 0 : 30);
        half.setDate(start.toDatabaseDateString());
        half.setmTime(start);
        return half;
    }

    private static String halfHour(TimeData time) {
        return time.toDatabaseDateString() + " " + time.getHour() + (time.getMinute() < 30 ? ":00" : ":30");
    }

    private static int[] orEmpty(int[] values) {
        return values == null ? new int[0] : values;
    }
}
