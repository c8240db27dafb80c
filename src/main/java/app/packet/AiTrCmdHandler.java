/*
 * Maps code 0x92 to an AiCmd whose type is the first payload byte, read unsigned, and
 * afterDispatch sends it out as a response keyed RCVD_DATA_TYPE_AI_TR_CMD.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.AiCmd;

public class AiTrCmdHandler extends MessageHandler {
    public AiTrCmdHandler(DeviceContext callback) {
        super(callback);
        addCode(0x92);
        setKey("RCVD_DATA_TYPE_AI_TR_CMD");
    }

    @Override
    public boolean handleData(Object data) {


        return checkCmd((AiCmd) data);
    }

    @Override
    public AiCmd parseData(byte[] data) {

        AiCmd aiCmd = new AiCmd();
        // Only data[0] is read and any further bytes are ignored. An empty array throws.
        aiCmd.setCmd_type(data[0] & 0xFF);

        return aiCmd;
    }

    @Override
    public boolean afterDispatch(Object data) {


        return sendCmd((AiCmd) data);
    }

    public boolean checkCmd(AiCmd data) {

        return false;
    }
    public boolean sendCmd(AiCmd data) {

        callback.send(callback.buildResponse(getKey(), data));

        return false;
    }
}
