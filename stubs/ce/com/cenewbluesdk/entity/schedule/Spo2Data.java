// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) blood-oxygen reading.
package ce.com.cenewbluesdk.entity.schedule;

public class Spo2Data implements java.io.Serializable {
    public int value;
}
