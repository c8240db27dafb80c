// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) heart-rate record: measuring time and beats per minute.
// It is also the SDK's newer K6HeartRate (its two fields), the type the app's newer listener of these records takes.
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.schedule.K6HeartRate;

public class K6_HeartStruct extends K6HeartRate {
}
