// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) goal-reached reminder setting (switch byte).
package ce.com.cenewbluesdk.entity.schedule;

public class AlarmInfo implements java.io.Serializable {
    public int onoff;

    public AlarmInfo(byte[] b) {
        onoff = b[0] & 0xFF;
    }
}
