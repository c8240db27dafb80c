/*
 * Decodes code 0x93 into an AiCmd that carries the first byte as its command type, and
 * afterDispatch sends that object as a response under RCVD_DATA_TYPE_AI_WATCHFACE_CMD. handleData
 * only runs checkCmd, which returns false.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.AiCmd;

/********************************************************************************
 * @des AI 表盘命令
 **********************************************************************************/

public class AiWatchfaceCmdHandler extends MessageHandler {
    public AiWatchfaceCmdHandler(DeviceContext callback) {
        super(callback);
        addCode(0x93);
        setKey("RCVD_DATA_TYPE_AI_WATCHFACE_CMD");
    }

    @Override
    public boolean handleData(Object data) {


        return checkCmd((AiCmd) data);
    }

    @Override
    public AiCmd parseData(byte[] data) {

        AiCmd aiCmd = new AiCmd();
        // The 0xFF mask keeps the type in the range 0 to 255. For example, byte 0x81 becomes 129.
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
