// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) heart-rate record.
package ce.com.cenewbluesdk.entity.schedule;

public class HeartRateData implements java.io.Serializable {
    public long time;
    public int heartNums;
}
