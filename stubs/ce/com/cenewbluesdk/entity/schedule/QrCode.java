// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) QR code information.
package ce.com.cenewbluesdk.entity.schedule;

public class QrCode implements java.io.Serializable {
}
