/*
 * Decodes an MTU reply into four unsigned little-endian shorts: transmit and receive MTU, PHY
 * speed and data length.
 */
package app.device.protocol;

import app.protocol.frame.CommandFrame.ResultFrame;
import com.talbeto.sdk.bean.TGMtuInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Parses MTU information.
 */
public final class MtuInfoParser extends ResultFrame {

    public MtuInfoParser(byte opCode, byte extendedCode) {
        super(opCode, extendedCode);
    }

    @Override
    public Object decode(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) byteBuffer).position(3);
        // Fields start at index 3, not 2, so the reply needs 11 bytes; bytes 0xF7 0x00 at 3-4 give
        // a transmit MTU of 247.
        TGMtuInfo result = new TGMtuInfo();
        result.setTxMtu(byteBuffer.getShort() & 65535);
        result.setRxMtu(byteBuffer.getShort() & 65535);
        result.setPhySpeed(byteBuffer.getShort() & 65535);
        result.setDleLength(byteBuffer.getShort() & 65535);
        return result;
    }
}
