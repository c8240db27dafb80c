// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) step record of one period.
// It is also the SDK's newer K6SportData (start and steps), the type the app's newer listener of these records takes.
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.schedule.K6SportData;

public class K6_Sport extends K6SportData {
    public int calories;
    public int distance;
}
