/*
 * Decodes a reply into four unsigned day counts for steps, sleep, heart rate and blood pressure.
 */
package app.device.protocol;

import app.protocol.frame.CommandFrame.ResultFrame;
import com.talbeto.sdk.bean.TGHealthData;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class HealthDataParser extends ResultFrame {

    public HealthDataParser(byte opCode, byte code, int extraLen) {
        super(opCode, code, extraLen);
    }

    @Override
    public Object decode(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) byteBuffer).position(4);
        TGHealthData result = new TGHealthData();
        // Indices 2 and 3 are skipped and the counts sit at indices 4 to 7, so the reply needs at
        // least 8 bytes.
        result.setStepDay(byteBuffer.get() & 0xFF);
        result.setSleepDay(byteBuffer.get() & 0xFF);
        result.setHeartRateDay(byteBuffer.get() & 0xFF);
        result.setBpDay(byteBuffer.get() & 0xFF);
        return result;
    }
}
