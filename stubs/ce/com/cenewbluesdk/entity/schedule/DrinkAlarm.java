// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) drink reminder: switch, start/end time and interval in minutes, one byte each.
package ce.com.cenewbluesdk.entity.schedule;

public class DrinkAlarm implements java.io.Serializable {
    public int onoff;
    public int start_hour;
    public int start_min;
    public int end_hour;
    public int end_min;
    public int interval;

    public DrinkAlarm(byte[] b) {
        onoff = b[0] & 0xFF;
        start_hour = b[1] & 0xFF;
        start_min = b[2] & 0xFF;
        end_hour = b[3] & 0xFF;
        end_min = b[4] & 0xFF;
        interval = b[5] & 0xFF;
    }
}
