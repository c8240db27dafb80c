/*
 * Decodes the message with code 0x84 into a WatchFaceInfo, logs it, and stores it through
 * callback.saveWatchFace while parsing. afterDispatch then sends the same object as a response,
 * and handleData does nothing.
 */
package app.packet;

import app.device.util.FileLogger;
import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.WatchFaceInfo;

/********************************************************************************
 * @des 表盘同步信息
 **********************************************************************************/

public final class WatchFaceInfoHandler extends MessageHandler {
    public WatchFaceInfoHandler(DeviceContext callback) {
        super(callback);
        addCode(0x84);
        setKey("RCVD_DATA_TYPE_WATCH_FACE_INFO");
    }

    @Override
    public boolean handleData(Object data) {
        return false;
    }

    @Override
    public Object parseData(byte[] data) {
        WatchFaceInfo watchFaceInfo = null;

        // Null data leaves watchFaceInfo null, and that null is still logged and passed to
        // saveWatchFace.
        if(data!= null){
            watchFaceInfo = new WatchFaceInfo(data);
        }

        FileLogger.write("接收到表盘同步信息" + watchFaceInfo);
        callback.saveWatchFace(watchFaceInfo);

        return watchFaceInfo;
    }

    @Override
    public boolean afterDispatch(Object data) {
        WatchFaceInfo watchFaceInfo = (WatchFaceInfo) data;
        callback.send(callback.buildResponse(getKey(), watchFaceInfo));
        return false;
    }
}
