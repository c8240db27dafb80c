// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) heart rate shown on the watch: one unsigned byte per sample.
package ce.com.cenewbluesdk.entity.schedule;

import java.util.ArrayList;

public class HeartRateShow implements java.io.Serializable {
    public int value;

    public HeartRateShow(int value) {
        this.value = value;
    }

    public static ArrayList<HeartRateShow> parse(byte[] data) {
        ArrayList<HeartRateShow> list = new ArrayList<>();
        for (byte b : data) list.add(new HeartRateShow(b & 0xFF));
        return list;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
