package app.device.protocol;

import app.protocol.frame.CommandFrame.ResultFrame;
import com.talbeto.sdk.bean.TGBindResult;

/**
 * Parses a bind result response.
 * Request format: {opCode, code, 0xF3, 0, 0, extra}
 * Reply: the result is at index 2; when the length at index 3 is non-zero,
 * the encryption version is at index 4 and the random data string
 * of that length starts at index 5.
 */
public final class BindResultParser extends ResultFrame {
    /**
     * Sent as the last byte of the request packet.
     */
    public final byte extraParam;

    public BindResultParser(byte opCode, byte code, byte extra) {
        super(opCode, code);
        this.extraParam = extra;
    }

    @Override
    public byte[] buildPacket(int seqNumber, byte opCode, byte code) {
        // The reply ignores the sequence number; the two zero bytes sit between the marker byte
        // and the extra parameter.
        return new byte[]{opCode, code, (byte) 0xF3, (byte) 0, (byte) 0, extraParam};
    }

    /**
     * A zero length leaves the encryption version and random data unset.
     */
    @Override
    public Object decode(byte[] data) {
        TGBindResult result = new TGBindResult();
        result.setResult(data[2]);
        int length = data[3] & 0xFF;
        if (length != 0) {
            result.setEncryptedVersion(data[4]);
            // Clamping to the bytes present keeps a length larger than the reply from reading past
            // the array.
            result.setRandomData(new String(data, 5, Math.min(length, data.length - 5)));
        }
        return result;
    }
}
