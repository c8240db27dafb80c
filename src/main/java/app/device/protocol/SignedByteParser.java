/*
 * A receiver frame that decodes the byte at index 2 as a sign-extended Integer.
 */
package app.device.protocol;

import app.protocol.frame.TaggedFrame.ReceiverFrame;

public final class SignedByteParser extends ReceiverFrame {

    public SignedByteParser(byte code) {
        super(code);
    }

    @Override
    public Object decode(byte[] data) {
        return Integer.valueOf(data[2]);
    }
}
