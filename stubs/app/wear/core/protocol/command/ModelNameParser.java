// Stand-in for the S-series SDK's (com.talbeto.sdk) model-name reply: UTF-8 text after opcode and code.
package app.wear.core.protocol.command;

import app.protocol.frame.CommandFrame.ResultFrame;
import java.nio.charset.StandardCharsets;

public final class ModelNameParser extends ResultFrame<String> {
    public ModelNameParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public String decode(byte[] data) {
        return new String(data, 2, data.length - 2, StandardCharsets.UTF_8).trim();
    }
}
