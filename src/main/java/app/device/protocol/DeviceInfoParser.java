/*
 * Decodes a fixed device-info reply of at least 14 bytes into a device info object, reading a
 * little-endian id and then ten single bytes in order.
 */
package app.device.protocol;

import app.protocol.frame.CommandFrame.ResultFrame;
import com.talbeto.sdk.bean.TGDeviceInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Parses device information from the fixed-length structure.
 */
public final class DeviceInfoParser extends ResultFrame {

    public DeviceInfoParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Object decode(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) byteBuffer).position(2);
        TGDeviceInfo result = new TGDeviceInfo();
        // The two header bytes are skipped, so the id is the unsigned short at indices 2-3; bytes
        // 0x34 0x12 give 0x1234.
        result.setId(byteBuffer.getShort() & 65535);
        result.setVersionCode(byteBuffer.get() & 0xFF);
        result.setRunMode(byteBuffer.get() & 0xFF);
        result.setBatteryStatus(byteBuffer.get() & 0xFF);
        result.setEnerge(byteBuffer.get() & 0xFF);
        result.setPairFlag(byteBuffer.get() & 0xFF);
        result.setRebootFlag(byteBuffer.get() & 0xFF);
        // Only a byte of exactly 1 at index 10 counts as true; 2 or 0xFF give false.
        result.setHasDetailVersion(byteBuffer.get() == 1);
        result.setBindConfirm(byteBuffer.get() & 0xFF);
        result.setPlatform(byteBuffer.get() & 0xFF);
        result.setResFlag(byteBuffer.get() & 0xFF);
        return result;
    }
}
