package app.device.protocol;

import app.protocol.frame.ResultFrame;

import java.util.Locale;

/**
 * Parses six bytes into a MAC address string (uppercase hex, no separators).
 */
public final class MacAddressParser extends ResultFrame {

    public MacAddressParser(byte opCode, byte code) {
        super(opCode, code);
    }

    /**
     * Bytes 2 through 7 in order; each signed byte prints as two hex digits, so 0xAB becomes "AB".
     */
    @Override
    public Object decode(byte[] data) {
        return String.format(Locale.getDefault(), "%02x%02x%02x%02x%02x%02x",
                data[2], data[3], data[4], data[5], data[6], data[7]).toUpperCase();
    }
}
