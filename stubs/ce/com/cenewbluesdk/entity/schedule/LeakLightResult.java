// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) light-leak test result.
package ce.com.cenewbluesdk.entity.schedule;

public class LeakLightResult implements java.io.Serializable {
    private int leakType;
    private int infrared;
    private int redLight;
    private int greenLight;
    private int wearingThresholdHr;
    private int wearingThresholdOb;
    private int thresholdRelease;

    public void setLeakType(int v) { leakType = v; }
    public void setInfrared(int v) { infrared = v; }
    public void setRedLight(int v) { redLight = v; }
    public void setGreenLight(int v) { greenLight = v; }
    public void setWearingThresholdHr(int v) { wearingThresholdHr = v; }
    public void setWearingThresholdOb(int v) { wearingThresholdOb = v; }
    public void setThresholdRelease(int v) { thresholdRelease = v; }
}
