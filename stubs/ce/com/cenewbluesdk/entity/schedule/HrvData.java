// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) HRV record.
package ce.com.cenewbluesdk.entity.schedule;

public class HrvData extends K6Hrv {
}
