// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) blood-oxygen record: time in seconds and SpO2 percent.
// It is also the SDK's newer Spo2Data and K6BloodOxygen (their two fields), the types the app's newer listener of
// these records and the SpO2 measuring page take.
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.schedule.Spo2Data;

public class K6_DATA_TYPE_REAL_O2 extends Spo2Data {
}
