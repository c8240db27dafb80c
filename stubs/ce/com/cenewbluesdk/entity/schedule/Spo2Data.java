// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) blood-oxygen reading.
// It is the SDK's newer K6BloodOxygen (its time and SpO2 percent), as the SDK's K6_DATA_TYPE_REAL_O2 records are.
package ce.com.cenewbluesdk.entity.schedule;

public class Spo2Data extends K6BloodOxygen {
}
