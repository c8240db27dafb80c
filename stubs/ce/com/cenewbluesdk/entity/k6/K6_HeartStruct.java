// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) heart-rate record: measuring time and beats per minute.
// It is also the SDK's newer HeartRateData and K6HeartRate (their two fields), the types the app's newer listener of
// these records and the heart-rate measuring page take.
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.schedule.HeartRateData;

public class K6_HeartStruct extends HeartRateData {
}
