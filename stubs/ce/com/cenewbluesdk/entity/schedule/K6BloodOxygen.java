// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) blood-oxygen record: time in seconds and SpO2 percent.
package ce.com.cenewbluesdk.entity.schedule;

public class K6BloodOxygen implements java.io.Serializable {
    public int time;
    public int value;
}
