/*
 * Decodes a GPS status reply from index 2: a run-status byte, then a little-endian 16-bit
 * valid-hours count.
 */
package app.device.protocol;

import app.protocol.frame.CommandFrame.ResultFrame;
import com.talbeto.sdk.bean.TGGpsStatus;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 获取GPS状态
 */
public final class GetGpsStatusCommand extends ResultFrame {

    public GetGpsStatusCommand(byte major, byte minor) {
        super(major, minor);
    }

    @Override
    public Object decode(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        ((Buffer) buffer).position(2);
        TGGpsStatus gpsStatus = new TGGpsStatus();
        gpsStatus.setRunStatus(buffer.get());
        // The mask reads the short as unsigned, so bytes 0x10 0x27 give 10000 and 0xFF 0xFF gives
        // 65535 rather than -1.
        gpsStatus.setValidHours(buffer.getShort() & 0xFFFF);

        return gpsStatus;
    }
}
