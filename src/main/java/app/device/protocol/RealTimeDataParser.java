/*
 * Decodes a live activity reply into four little-endian int totals at indices 2 to 17 and an
 * unsigned heart rate at index 18.
 */
package app.device.protocol;

import app.protocol.frame.CommandFrame.ResultFrame;
import com.talbeto.sdk.bean.TGRealTimeData;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RealTimeDataParser extends ResultFrame {

    public RealTimeDataParser(byte opCode, byte code, int extraLen) {
        super(opCode, code, extraLen);
    }

    @Override
    public Object decode(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) byteBuffer).position(2);
        TGRealTimeData result = new TGRealTimeData();
        // The totals are read as signed ints, so a value with its top bit set comes out negative;
        // the reply needs 19 bytes.
        result.setTotalSteps(byteBuffer.getInt());
        result.setTotalCalories(byteBuffer.getInt());
        result.setTotalDistances(byteBuffer.getInt());
        result.setTotalActiveTime(byteBuffer.getInt());
        result.setHeartRate(byteBuffer.get() & 0xFF);
        return result;
    }
}
