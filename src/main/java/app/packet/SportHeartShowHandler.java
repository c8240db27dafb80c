/*
 * Builds the heart-rate list for code 0x07 from the packet, not from parseData, which returns
 * null. parseExtra drops the first three payload bytes, hands the rest to HeartRateShow.parse and
 * logs the list. afterDispatch sends the list as a response only when it is non-empty.
 */
package app.packet;

import java.util.ArrayList;

import app.protocol.Packet;
import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.HeartRateShow;

public final class SportHeartShowHandler extends MessageHandler {
    public SportHeartShowHandler(DeviceContext callback) {
        super(callback);
        addCode(0x07);
        setKey("RCVD_SPORT_HEART_FOR_SHOW");
    }

    @Override
    public boolean handleData(Object data) {

        return checkHeartRates((ArrayList)data);
    }

    @Override
    public ArrayList parseData(byte[] data) {

        return null;
    }
    private ArrayList parseHeartRates(Packet packet, int count){
        byte[] temp = packet.getPayload();
        // For a 9-byte payload, dataLen is 6 and bytes 3 to 8 are parsed. A 3-byte payload gives
        // null, and a shorter one throws NegativeArraySizeException.
        int dataLen = temp.length - 3;
        byte[] data = new byte[dataLen];
        System.arraycopy(temp, 3, data, 0 , temp.length-3);
        if(dataLen>0){
            ArrayList list = HeartRateShow.parse(data);
            DeviceContext.log("接收到了展示心率数据" + list);
            return list;
        }
        return null;
    }

    @Override
    public ArrayList parseExtra(Packet packet) {
        return parseHeartRates(packet, packet.getCount());
    }

    @Override
    public boolean afterDispatch(Object data) {
        return sendHeartRates((ArrayList)data);
    }

    public boolean checkHeartRates(ArrayList data) {

        return false;
    }
    public boolean sendHeartRates(ArrayList data) {
        if (data.size() > 0){
            callback.send(callback.buildResponse(getKey(), data));
        }
        return false;
    }
}
