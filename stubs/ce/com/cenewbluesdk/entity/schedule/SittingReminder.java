// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) sedentary reminder: switch, start/end time, interval and repeat-day mask, one byte each.
package ce.com.cenewbluesdk.entity.schedule;

public class SittingReminder implements java.io.Serializable {
    public int switch_flag;
    public int start_hour;
    public int start_min;
    public int end_hour;
    public int end_min;
    public int interval;
    public int repeat;

    public SittingReminder(byte[] b) {
        switch_flag = b[0] & 0xFF;
        start_hour = b[1] & 0xFF;
        start_min = b[2] & 0xFF;
        end_hour = b[3] & 0xFF;
        end_min = b[4] & 0xFF;
        interval = b[5] & 0xFF;
        repeat = b[6] & 0xFF;
    }
}
