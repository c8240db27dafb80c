// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) step record.
package ce.com.cenewbluesdk.entity.schedule;

public class StepData implements java.io.Serializable {
    public int starTime;
}
