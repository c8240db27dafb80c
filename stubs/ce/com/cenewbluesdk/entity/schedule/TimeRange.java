// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) time range: start hour/minute, end hour/minute, one byte each.
package ce.com.cenewbluesdk.entity.schedule;

public class TimeRange implements java.io.Serializable {
    public int start_hour;
    public int start_min;
    public int end_hour;
    public int end_min;

    public TimeRange(byte[] b) {
        start_hour = b[0] & 0xFF;
        start_min = b[1] & 0xFF;
        end_hour = b[2] & 0xFF;
        end_min = b[3] & 0xFF;
    }
}
