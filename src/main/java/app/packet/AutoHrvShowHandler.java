/*
 * Collects HRV values sent with code 0x2A. parseData returns null, and the list is built in
 * parseExtra from the whole packet payload after its first three bytes. The list is logged, and
 * afterDispatch forwards it as a response only when it holds at least one entry.
 */
package app.packet;

import java.util.ArrayList;

import app.protocol.Packet;
import app.device.util.FileLogger;
import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.HrvShow;

public final class AutoHrvShowHandler extends MessageHandler {
    public AutoHrvShowHandler(DeviceContext callback) {
        super(callback);
        addCode(0x2A);
        setKey("RCVD_SPORT_HRV_FOR_SHOW");
    }

    @Override
    public boolean handleData(Object data) {

        return checkAutoHrv((ArrayList) data);
    }

    @Override
    public ArrayList parseData(byte[] data) {
        return null;
    }

    private ArrayList parseAutoHrv(Packet packet, int count){
        byte[] temp = packet.getPayload();
        // A 15-byte payload gives dataLen 12 and copies bytes 3 to 14. With fewer than 3 bytes,
        // dataLen is negative and the array allocation throws NegativeArraySizeException.
        int dataLen = temp.length - 3;
        byte[] data = new byte[dataLen];
        System.arraycopy(temp, 3, data, 0 , temp.length-3);
        // Exactly 3 payload bytes leave an empty array, and null is returned without parsing.
        if(dataLen>0){
            ArrayList list = HrvShow.parse(data);
            FileLogger.write("心率数据:", "自动心率变异：" + list, true);
            return list;
        }
        return null;
    }

    @Override
    public ArrayList parseExtra(Packet packet) {
        return parseAutoHrv(packet, packet.getCount());
    }

    @Override
    public boolean afterDispatch(Object data) {
        return sendAutoHrv((ArrayList) data);
    }

    public boolean checkAutoHrv(ArrayList data) {

        return false;
    }
    public boolean sendAutoHrv(ArrayList data) {
        // Only a non-empty list is forwarded. Null data from a 3-byte payload never gets here:
        // dispatch passes no null data on.
        if (data.size() > 0){
            callback.send(callback.buildResponse(getKey(), data));
        }
        return false;
    }
}
