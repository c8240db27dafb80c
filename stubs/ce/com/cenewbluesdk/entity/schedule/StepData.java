// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) step record.
package ce.com.cenewbluesdk.entity.schedule;

public class StepData extends K6SportData {
}
