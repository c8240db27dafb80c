/*
 * Turns a message with code 0x91 into an AiCmd that holds only its first byte, and afterDispatch
 * sends that object as a response under RCVD_DATA_TYPE_AI_QA_CMD. handleData only calls checkCmd,
 * which returns false.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.AiCmd;

/********************************************************************************
 * @des AI问答命令
 **********************************************************************************/

public class AiQaCmdHandler extends MessageHandler {
    public AiQaCmdHandler(DeviceContext callback) {
        super(callback);
        addCode(0x91);
        setKey("RCVD_DATA_TYPE_AI_QA_CMD");
    }

    @Override
    public boolean handleData(Object data) {


        return checkCmd((AiCmd) data);
    }

    @Override
    public AiCmd parseData(byte[] data) {

        AiCmd aiCmd = new AiCmd();
        // Masking with 0xFF reads the byte unsigned, so 0xF0 gives 240, not -16. An empty array
        // throws ArrayIndexOutOfBoundsException.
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
