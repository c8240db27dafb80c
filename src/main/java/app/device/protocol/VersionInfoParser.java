/*
 * Decodes a version reply into six unsigned version bytes at indices 2 to 7 and a detail version
 * string.
 */
package app.device.protocol;

import app.protocol.frame.CommandFrame.ResultFrame;
import com.talbeto.sdk.bean.TGVersionInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Parses version information.
 */
public final class VersionInfoParser extends ResultFrame {

    public VersionInfoParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Object decode(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) byteBuffer).position(2);
        TGVersionInfo result = new TGVersionInfo();
        result.setSdkVersion(byteBuffer.get() & 0xFF);
        result.setHrAlgorithmVersion(byteBuffer.get() & 0xFF);
        result.setSleepAlgorithmVersion(byteBuffer.get() & 0xFF);
        result.setStepAlgorithmVersion(byteBuffer.get() & 0xFF);
        result.setGestureAlgorithmVersion(byteBuffer.get() & 0xFF);
        result.setPcbAlgorithmVersion(byteBuffer.get() & 0xFF);
        // The string starts at index 8 and leaves out the last four bytes, so a 20-byte reply uses
        // bytes 8 to 15, decoded with the platform default charset.
        result.setDetailVersion(new String(data, 8, data.length - 12));
        return result;
    }
}
