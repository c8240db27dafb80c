// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) do-not-disturb setting: switch and time ranges.
package ce.com.cenewbluesdk.entity.k6;

public class K6NoDisturbSummary implements java.io.Serializable {
    public int swit;
    public java.util.ArrayList<Object> list = new java.util.ArrayList<>();
}
