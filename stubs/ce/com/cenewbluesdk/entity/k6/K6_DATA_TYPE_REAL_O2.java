// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) blood-oxygen record: time in seconds and SpO2 percent.
// It is also the SDK's newer K6BloodOxygen (its two fields), the type the app's newer listener of these records takes.
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.schedule.K6BloodOxygen;

public class K6_DATA_TYPE_REAL_O2 extends K6BloodOxygen {
}
