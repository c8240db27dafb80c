package app.packet;

import app.music.DeviceContext;

/********************************************************************************
 * @des 低功耗下载进度
 **********************************************************************************/

public class BleFileDownloadProgressHandler extends MessageHandler {

    /**
     * Registers for code 0x83. Its parse step returns null, so later steps receive null data.
     */
    public BleFileDownloadProgressHandler(DeviceContext callback) {
        super(callback);
        addCode(0x83);
        setKey("RCVD_BLE_FILE_DOWNLOAD_PROGRESS");
    }

    @Override
    public boolean handleData(Object data) {

        return false;
    }

    @Override
    public Object parseData(byte[] data) {
        return null;
    }

    @Override
    public boolean afterDispatch(Object data) {

        return false;
    }
}
