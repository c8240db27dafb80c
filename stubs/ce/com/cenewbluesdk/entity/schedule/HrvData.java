// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) HRV record.
package ce.com.cenewbluesdk.entity.schedule;

public class HrvData implements java.io.Serializable {
    public long time;
    public int hrvNums;
}
