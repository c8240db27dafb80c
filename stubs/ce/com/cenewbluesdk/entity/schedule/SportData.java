// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) sport-screen record; the app uploads it as an SpO2 reading (time and value).
package ce.com.cenewbluesdk.entity.schedule;

public class SportData extends K6BloodOxygen {
}
