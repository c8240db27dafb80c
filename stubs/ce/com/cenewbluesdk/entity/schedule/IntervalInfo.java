// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) measuring interval setting.
package ce.com.cenewbluesdk.entity.schedule;

public class IntervalInfo implements java.io.Serializable {
    public int timeInterval;
}
