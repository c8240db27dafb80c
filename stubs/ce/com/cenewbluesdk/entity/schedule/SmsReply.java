// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) SMS quick reply chosen on the watch (its index).
package ce.com.cenewbluesdk.entity.schedule;

public class SmsReply implements java.io.Serializable {
    public int index;

    public SmsReply(byte index) {
        this.index = index & 0xFF;
    }
}
