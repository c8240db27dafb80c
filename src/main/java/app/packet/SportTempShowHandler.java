/*
 * Extracts temperature readings for code 0x2F. parseExtra copies the payload from byte 3 on and
 * parses it with TempShow.parseFloat, while parseData returns null. afterDispatch sends the list
 * as a response only if it holds at least one value.
 */
package app.packet;

import java.util.ArrayList;

import app.protocol.Packet;
import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.TempShow;

public final class SportTempShowHandler extends MessageHandler {
    public SportTempShowHandler(DeviceContext callback) {
        super(callback);
        addCode(0x2F);
        setKey("RCVD_SPORT_TEMP_FOR_SHOW");
    }

    @Override
    public boolean handleData(Object data) {

        return checkTemp((ArrayList)data);
    }

    @Override
    public ArrayList parseData(byte[] data) {

        return null;
    }
    private ArrayList parseTemp(Packet packet, int count){
        byte[] temp = packet.getPayload();
        // A 7-byte payload leaves 4 data bytes. A payload of exactly 3 bytes returns null, and one
        // under 3 bytes throws NegativeArraySizeException.
        int dataLen = temp.length - 3;
        byte[] data = new byte[dataLen];
        System.arraycopy(temp,3, data, 0, temp.length-3);
        if(dataLen>0){//3开始说明3之前是标记
            return TempShow.parseFloat(data);
        }
        return null;
    }

    @Override
    public ArrayList parseExtra(Packet packet) {
        return parseTemp(packet, packet.getCount());
    }

    @Override
    public boolean afterDispatch(Object data) {
        return sendTemp((ArrayList)data);
    }

    public boolean checkTemp(ArrayList data) {

        return false;
    }
    public boolean sendTemp(ArrayList data) {
        if (data.size() > 0){
            callback.send(callback.buildResponse(getKey(), data));
        }
        return false;
    }
}
