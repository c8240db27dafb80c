/*
 * Decodes a reply into a date from a little-endian year at index 2 and the four single bytes after
 * it.
 */
package app.device.protocol;

import app.protocol.frame.CommandFrame.ResultFrame;
import com.talbeto.sdk.utils.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DateParser extends ResultFrame {

    public DateParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Object decode(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) byteBuffer).position(2);
        // Java evaluates arguments left to right, so the buffer reads run in byte order: the year
        // at 2-3, then indices 4, 5, 6 and 7.
        return Utils.convertDate(byteBuffer.getShort() & 65535, byteBuffer.get(),
                byteBuffer.get(), byteBuffer.get(), byteBuffer.get());
    }
}
