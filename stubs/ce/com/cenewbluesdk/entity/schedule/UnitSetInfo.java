// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) unit settings the watch reports: eight one-byte unit codes.
package ce.com.cenewbluesdk.entity.schedule;

import java.util.Arrays;

public class UnitSetInfo implements java.io.Serializable {
    private final int[] units;

    public UnitSetInfo(byte[] data) {
        units = new int[data.length];
        for (int i = 0; i < data.length; i++) units[i] = data[i] & 0xFF;
    }

    @Override
    public String toString() {
        return "UnitSetInfo" + Arrays.toString(units);
    }
}
