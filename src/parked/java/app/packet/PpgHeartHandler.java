package app.packet;

import java.util.ArrayList;
import java.util.List;

import app.music.DeviceContext;

public final class PpgHeartHandler extends MessageHandler {
    public PpgHeartHandler(DeviceContext callback) {
        super(callback);
        addCode(0x38);
        setKey("RCVD_DATA_TYPE_HEART_PPG");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleData(Object data) {

        return false;
    }

    /**
     * Reads four bytes starting at offset as a little-endian int, least significant byte first.
     * Example: bytes 01 02 00 00 give 0x0201 = 513. Masking with 0xFF stops sign extension of
     * negative bytes.
     */
    public static int readIntLe(byte value[], int offset) {
        int b1 = value[offset]& 0xFF;
        int b2 = value[offset + 1]& 0xFF;
        int b3 = value[offset + 2]& 0xFF;
        int b4 = value[offset + 3]& 0xFF;
        return b1 | b2 << 8 | b3 <<16 | b4<<24;
    }

    @Override
    public Object parseData(byte[] data) {
        List listData = new ArrayList<Integer>();
        // Trailing bytes that do not fill a whole 4-byte group are dropped, so a 10-byte payload
        // yields two values.
        for(int i = 0; i+3<data.length; i+=4){
            listData.add(readIntLe(data, i));
        }
        return listData;
    }

    @Override
    public boolean afterDispatch(Object data) {
        // Acknowledges code 0x38 with status 0 whatever was parsed.
        callback.send(callback.buildAck(getKey(), 0));
        return false;
    }
}
