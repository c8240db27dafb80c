/*
 * Reads the unit settings sent with code 0x79 into a UnitSetInfo and logs them. afterDispatch then
 * sends the same object as a response under RCVD_DEV_UNITSET_k6, while handleData only calls
 * checkUnitSet, which returns false.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.UnitSetInfo;

/********************************************************************************
 * @des 设置单位
 **********************************************************************************/

public final class DeviceUnitSetHandler extends MessageHandler {
    public DeviceUnitSetHandler(DeviceContext callback) {
        super(callback);
        addCode(0x79);
        setKey("RCVD_DEV_UNITSET_k6");
    }

    @Override
    public boolean handleData(Object data) {
        return checkUnitSet((UnitSetInfo) data);
    }

    @Override
    public UnitSetInfo parseData(byte[] data) {
        // Only the first 8 bytes are copied and given to UnitSetInfo, and later bytes are dropped.
        // A payload shorter than 8 bytes makes System.arraycopy throw IndexOutOfBoundsException.
        byte[] unitBytes = new byte[8];
        System.arraycopy(data, 0 , unitBytes, 0, 8);
        UnitSetInfo unitSetInfo = new UnitSetInfo(unitBytes);
        DeviceContext.log("单位设置信息" + unitSetInfo.toString());
        return unitSetInfo;
    }

    @Override
    public boolean afterDispatch(Object data) {


        return sendUnitSet((UnitSetInfo) data);
    }

    public boolean checkUnitSet(UnitSetInfo data) {

        return false;
    }
    public boolean sendUnitSet(UnitSetInfo data) {

        callback.send(callback.buildResponse(getKey(), data));

        return false;
    }
}
