// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) schedule event of three values, one byte each, in order.
package ce.com.cenewbluesdk.entity.schedule;

import devdata.DevDataEntity;

public class ScheduleEvent extends DevDataEntity implements java.io.Serializable {
    private final byte x, y, z;

    public ScheduleEvent(int x, int y, int z) {
        this.x = (byte) x;
        this.y = (byte) y;
        this.z = (byte) z;
    }

    public byte[] getBytes() {
        return new byte[]{x, y, z};
    }
}
