// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) scanned-device entity.
package ce.com.cenewbluesdk.entity;

public class MyBleDevice {
    private String name;
    private String macId;
    private int rssi;

    public MyBleDevice(String name, String macId, int rssi) {
        this.name = name;
        this.macId = macId;
        this.rssi = rssi;
    }

    public String getName() { return name; }
    public String getMacId() { return macId; }
    public int getRssi() { return rssi; }
}
