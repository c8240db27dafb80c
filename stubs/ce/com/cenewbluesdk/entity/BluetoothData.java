// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) Bluetooth address/name pair the SDK reports for the watch's classic (EDR) link.
package ce.com.cenewbluesdk.entity;

public class BluetoothData implements java.io.Serializable {
    public String bleAddress;
    public String bleName;

    public BluetoothData(String bleAddress, String bleName) {
        this.bleAddress = bleAddress;
        this.bleName = bleName;
    }

    @Override
    public String toString() {
        return "BluetoothData{bleAddress=" + bleAddress + ", bleName=" + bleName + "}";
    }
}
