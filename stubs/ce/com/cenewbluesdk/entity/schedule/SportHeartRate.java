// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) heart rate during a workout: one unsigned byte per sample.
package ce.com.cenewbluesdk.entity.schedule;

import java.util.ArrayList;

public class SportHeartRate implements java.io.Serializable {
    public int value;

    public SportHeartRate(int value) {
        this.value = value;
    }

    public static ArrayList<SportHeartRate> parse(byte[] data) {
        ArrayList<SportHeartRate> list = new ArrayList<>();
        for (byte b : data) list.add(new SportHeartRate(b & 0xFF));
        return list;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
