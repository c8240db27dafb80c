// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) heart-rate record.
package ce.com.cenewbluesdk.entity.schedule;

public class HeartRateData extends K6HeartRate {
}
