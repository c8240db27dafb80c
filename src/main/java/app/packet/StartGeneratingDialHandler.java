/*
 * Reads code 0x99 as an AiCmd that holds the first byte unsigned, and afterDispatch sends it as a
 * response under RCVD_DATA_TYPE_START_GENERATING_DIAL. handleData only calls checkDial, which
 * returns false.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.AiCmd;

/********************************************************************************
 * @des AI 生成表盘命令
 **********************************************************************************/

public class StartGeneratingDialHandler extends MessageHandler {
    public StartGeneratingDialHandler(DeviceContext callback) {
        super(callback);
        addCode(0x99);
        setKey("RCVD_DATA_TYPE_START_GENERATING_DIAL");
    }

    @Override
    public boolean handleData(Object data) {


        return checkDial((AiCmd) data);
    }

    @Override
    public AiCmd parseData(byte[] data) {
        // 开始AI表盘生成
        AiCmd aiCmd = new AiCmd();
        // Only the first byte is used, so 0xC8 becomes type 200. Empty data throws
        // ArrayIndexOutOfBoundsException.
        aiCmd.setCmd_type(data[0] & 0xFF);

        return aiCmd;
    }

    @Override
    public boolean afterDispatch(Object data) {


        return sendDial((AiCmd) data);
    }

    public boolean checkDial(AiCmd data) {

        return false;
    }
    public boolean sendDial(AiCmd data) {

        callback.send(callback.buildResponse(getKey(), data));

        return false;
    }
}
