/*
 * Decodes a sync summary reply into a total size and six per-type record counts.
 */
package app.device.protocol;

import app.protocol.frame.CommandFrame.ResultFrame;
import com.talbeto.sdk.bean.TGSyncData;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SyncDataParser extends ResultFrame {

    public SyncDataParser(byte opCode, byte code, int extraLen) {
        super(opCode, code, extraLen);
    }

    @Override
    public Object decode(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) byteBuffer).position(2);
        TGSyncData result = new TGSyncData();
        // The total size is a signed little-endian int at indices 2-5; the six counts follow as
        // unsigned shorts at 6-17, so the reply needs 18 bytes.
        result.setTotalSize(byteBuffer.getInt());
        // Each count ranges from 0 to 65535; bytes 0xFF 0xFF give 65535 rather than -1.
        result.setActivityCount(byteBuffer.getShort() & 65535);
        result.setGpsCount(byteBuffer.getShort() & 65535);
        result.setSpo2Count(byteBuffer.getShort() & 65535);
        result.setSwimCount(byteBuffer.getShort() & 65535);
        result.setPressCount(byteBuffer.getShort() & 65535);
        result.setHeartRateCount(byteBuffer.getShort() & 65535);
        return result;
    }
}
