// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) temperature shown on the watch: little-endian 16-bit tenths of a degree per sample.
package ce.com.cenewbluesdk.entity.schedule;

import java.util.ArrayList;

public class TempShow {
    public static ArrayList<Float> parseFloat(byte[] data) {
        ArrayList<Float> list = new ArrayList<>();
        for (int i = 0; i + 1 < data.length; i += 2) {
            list.add(((short) ((data[i] & 0xFF) | (data[i + 1] & 0xFF) << 8)) / 10f);
        }
        return list;
    }
}
