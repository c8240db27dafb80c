// Stand-in for the S-series SDK's (com.talbeto.sdk) serial-number reply: text after opcode and code.
package app.wear.core.protocol.command;

import app.protocol.frame.CommandFrame.ResultFrame;
import java.nio.charset.StandardCharsets;

public final class SerialNumberParser extends ResultFrame<String> {
    public SerialNumberParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public String decode(byte[] data) {
        return new String(data, 2, data.length - 2, StandardCharsets.US_ASCII).trim();
    }
}
