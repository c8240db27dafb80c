/*
 * Handles code 0x9A like the other AI command handlers: parseData keeps the first byte as an
 * unsigned command type, and afterDispatch sends that AiCmd as a response under
 * RCVD_DATA_TYPE_AI_TR_CMD2.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.AiCmd;

public class AiTrCmd2Handler extends MessageHandler {
    public AiTrCmd2Handler(DeviceContext callback) {
        super(callback);
        addCode(0x9A);
        setKey("RCVD_DATA_TYPE_AI_TR_CMD2");
    }

    @Override
    public boolean handleData(Object data) {


        return checkCmd((AiCmd) data);
    }

    @Override
    public AiCmd parseData(byte[] data) {

        AiCmd aiCmd = new AiCmd();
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

        // Both sendCmd and checkCmd return false in every case, and this send call is the only
        // effect.
        callback.send(callback.buildResponse(getKey(), data));

        return false;
    }
}
