package app.device.protocol;

import app.protocol.frame.CommandFrame.ResultFrame;
import com.talbeto.sdk.bean.TGBatteryInfo;
import com.talbeto.sdk.utils.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Parses battery information from the response data.
 * Field layout: {type:1, voltage:2, status:1, level:1, year:2, month:1, day:1, hour:1, minute:1, second:1}
 * If all date fields are zero, lastCharging is set to null.
 */
public final class BatteryInfoParser extends ResultFrame {

    public BatteryInfoParser(byte opCode, byte code) {
        super(opCode, code);
    }

    /**
     * Parses the battery info:
     * Read type byte, voltage short, status byte, level byte,
     * year short, month byte, day byte, hour byte, minute byte, second byte.
     * If year, month, day, hour, minute, second are all zero, lastCharging is null.
     */
    @Override
    public Object decode(byte[] data) {
        // All fields are little-endian from index 2; the reply needs at least 15 bytes.
        TGBatteryInfo result = new TGBatteryInfo();
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) byteBuffer).position(2);
        result.setType(byteBuffer.get());
        result.setVoltage(byteBuffer.getShort() & 65535);
        result.setStatus(byteBuffer.get());
        result.setLevel(byteBuffer.get());
        // Year is unsigned, so bytes 0xE8 0x07 give 2024; the other date fields stay signed bytes.
        int year = byteBuffer.getShort() & 65535;
        byte month = byteBuffer.get();
        byte day = byteBuffer.get();
        byte hour = byteBuffer.get();
        byte minute = byteBuffer.get();
        byte second = byteBuffer.get();
        // All six date fields zero means no charge time is recorded, so lastCharging stays null
        // instead of a converted date.
        if (year == 0 && month == 0 && day == 0 && hour == 0 && minute == 0 && second == 0) {
            result.setLastCharging(null);
        } else {
            result.setLastCharging(Utils.convertDate(year, month, day, hour, minute, second));
        }
        return result;
    }
}
