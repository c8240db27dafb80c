// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) capability flags of the device.
package ce.com.cenewbluesdk.entity.k6;

public class K6_DATA_TYPE_FUNCTION_CONTROL implements java.io.Serializable {
    public boolean isHasContacts;
    public boolean isHasO2;
    public boolean isHasBp;
    public boolean isHasWomanStage;
    public boolean isBtedr_call;
    public boolean isHasWeatherNow;
    public boolean isHr_measure_button;
    public boolean isHasGame;
    public boolean isHasHrvSupported;
    public boolean isHasGestureSupported;
}
