/*
 * Handles HRV values sent with code 0x2D the same way as the handler for code 0x2A. parseExtra
 * skips the first three payload bytes, parses the rest with HrvShow.parse and logs the list, and
 * afterDispatch forwards a non-empty list as a response.
 */
package app.packet;

import java.util.ArrayList;

import app.protocol.Packet;
import app.device.util.FileLogger;
import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.HrvShow;

public final class ManualHrvShowHandler extends MessageHandler {
    public ManualHrvShowHandler(DeviceContext callback) {
        super(callback);
        addCode(0x2D);
        // The key matches the one used for code 0x2A, so responses from both handlers carry
        // RCVD_SPORT_HRV_FOR_SHOW.
        setKey("RCVD_SPORT_HRV_FOR_SHOW");
    }

    @Override
    public boolean handleData(Object data) {
        return checkHrv((ArrayList) data);
    }

    @Override
    public ArrayList parseData(byte[] data) {
        return null;
    }

    private ArrayList parseHrv(Packet packet, int count){
        byte[] temp = packet.getPayload();
        // A 3-byte payload yields null. Under 3 bytes, the negative length makes the allocation
        // throw.
        int dataLen = temp.length - 3;
        byte[] data = new byte[dataLen];
        System.arraycopy(temp, 3, data, 0 , temp.length-3);
        if(dataLen>0){
            ArrayList list = HrvShow.parse(data);
            FileLogger.write("心率数据:", "手自动心率变异：" + list, true);
            return list;
        }
        return null;
    }

    @Override
    public ArrayList parseExtra(Packet packet) {
        return parseHrv(packet, packet.getCount());
    }

    @Override
    public boolean afterDispatch(Object data) {
        return sendHrv((ArrayList) data);
    }

    public boolean checkHrv(ArrayList data) {

        return false;
    }
    public boolean sendHrv(ArrayList data) {
        if (data.size() > 0){
            callback.send(callback.buildResponse(getKey(), data));
        }
        return false;
    }
}
