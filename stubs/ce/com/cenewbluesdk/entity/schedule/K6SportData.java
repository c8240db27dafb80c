// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) step record of one period.
package ce.com.cenewbluesdk.entity.schedule;

public class K6SportData implements java.io.Serializable {
    public int starTime;
    public int walkSteps;
}
