// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) AI command the watch sends (its type byte).
package ce.com.cenewbluesdk.entity.schedule;

public class AiCmd implements java.io.Serializable {
    private int cmd_type;

    public void setCmd_type(int cmd_type) {
        this.cmd_type = cmd_type;
    }
}
