// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) schedule request (its one-byte type).
package ce.com.cenewbluesdk.entity.schedule;

import devdata.DevDataEntity;

public class ScheduleCommand extends DevDataEntity implements java.io.Serializable {
    private final byte type;

    public ScheduleCommand(int type) {
        this.type = (byte) type;
    }

    public byte[] getBytes() {
        return new byte[]{type};
    }
}
