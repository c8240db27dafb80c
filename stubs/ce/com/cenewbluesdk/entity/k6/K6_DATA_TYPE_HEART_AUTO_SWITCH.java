// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) automatic heart-rate measuring switch.
// It is also the SDK's newer IntervalInfo (its interval), the type the app's newer listener of the
// setting and the interval page take.
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.schedule.IntervalInfo;

public class K6_DATA_TYPE_HEART_AUTO_SWITCH extends IntervalInfo {
}
