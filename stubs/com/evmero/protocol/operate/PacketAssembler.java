// Stand-in for the evmero band SDK: joins the stand-in band's frames of a day's five-minute records (command 0xDF) into records for OriginDataReader.
// The band's frames are 20 bytes: 0xDF, the record's number (bytes 1-2, low byte first), then the kind in byte 3.
// Kind 0 heads a record: the number of records (bytes 4-5, low byte first), the day back from today (byte 7), then year (bytes 8-9, low byte first),
// month, day, hour and minute (bytes 10-13). Kind 1 is the sport: steps, metres and tenths of a kcal (bytes 4-5, 6-7, 8-9, low byte first),
// sport, pose and wear (bytes 10-12). Kind 2 the five minutes' heart rates (bytes 4-8) and breath rates (bytes 9-13). Kind 3 the blood
// pressure, high and low (bytes 4-5), and the five minutes' SpO2 (bytes 6-10); a record without it has none (0). A frame with 0xFF 0xFF as the number ends the day
// (the number of records in bytes 3-4, low byte first, the day in byte 7).
package com.evmero.protocol.operate;

import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.ecg.FiveMinuteData;
import com.evmero.protocol.model.datas.ecg.Spo2hMinuteData;
import com.evmero.protocol.model.datas.ecg.SportFiveMinuteData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PacketAssembler {
    /** Whether reads are to be sent no command (the stand-in always sends them). */
    static boolean sendDisabled = false;

    /** The day's records, in the order of their numbers; a record whose head frame is missing has no time. */
    public List<FiveMinuteData> assemble(List<byte[]> packets, int dayIndex) {
        Map<Integer, FiveMinuteData> records = new LinkedHashMap<>();
        for (byte[] p : packets) {
            if (p.length < 20 || (p[1] == (byte) 0xFF && p[2] == (byte) 0xFF)) {
                continue;
            }
            FiveMinuteData record = records.computeIfAbsent(word(p, 1), k -> newRecord());
            switch (p[3]) {
                case 0:
                    record.setTimeBean(new TimeData(word(p, 8), p[10] & 0xff, p[11] & 0xff, p[12] & 0xff, p[13] & 0xff));
                    break;
                case 1:
                    record.setSportFiveMinuteData(new SportFiveMinuteData(word(p, 4), p[10] & 0xff, word(p, 6), word(p, 8), p[11] & 0xff, p[12] & 0xff));
                    break;
                case 2:
                    record.setRate(ints(p, 4, 5));
                    record.setBreath(ints(p, 9, 5));
                    break;
                case 3:
                    record.setBp(ints(p, 4, 2));
                    record.getSpo2HMinuteData().setSpo2hValue(ints(p, 6, 5));
                    break;
                default:
                    break;
            }
        }
        return new ArrayList<>(records.values());
    }

    private static FiveMinuteData newRecord() {
        FiveMinuteData record = new FiveMinuteData();
        record.setSportFiveMinuteData(new SportFiveMinuteData());
        record.setRate(new int[5]);
        record.setBreath(new int[5]);
        // Every record has room for five minutes of SpO2 and its figures: 0 where the band measured none.
        record.setSpo2HMinuteData(new Spo2hMinuteData(new int[5], new int[5], new int[5], new int[5], new int[5], new int[5]));
        return record;
    }

    private static int word(byte[] p, int at) {
        return (p[at] & 0xff) | ((p[at + 1] & 0xff) << 8);
    }

    private static int[] ints(byte[] p, int at, int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = p[at + i] & 0xff;
        }
        return values;
    }
}
