// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) HRV record: measuring time and HRV value.
// It is also the SDK's newer HrvData and K6Hrv (their two fields), the types the app's newer listener and HRV measuring page take.
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.schedule.HrvData;

public class K6_HrvStruct extends HrvData {
}
