// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) step record of one period.
package ce.com.cenewbluesdk.entity.k6;

public class K6_Sport implements java.io.Serializable {
    public int starTime;
    public int walkSteps;
    public int calories;
    public int distance;
}
