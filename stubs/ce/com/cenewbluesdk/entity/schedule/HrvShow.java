// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) HRV shown on the watch: one unsigned byte per sample.
package ce.com.cenewbluesdk.entity.schedule;

import java.util.ArrayList;

public class HrvShow implements java.io.Serializable {
    public int value;

    public HrvShow(int value) {
        this.value = value;
    }

    public static ArrayList<HrvShow> parse(byte[] data) {
        ArrayList<HrvShow> list = new ArrayList<>();
        for (byte b : data) list.add(new HrvShow(b & 0xFF));
        return list;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
