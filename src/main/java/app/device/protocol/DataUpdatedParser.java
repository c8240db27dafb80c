/*
 * Turns an update reply into a flags object from the type byte at index 3 and four separate bits
 * of the byte at index 4.
 */
package app.device.protocol;

import app.protocol.frame.SimpleFrame;
import com.talbeto.sdk.bean.TGDataUpdated;

public final class DataUpdatedParser extends SimpleFrame {

    public DataUpdatedParser(byte opCode, byte code) {
        super(opCode, code);
    }

    @Override
    public Object decode(byte[] data) {
        TGDataUpdated result = new TGDataUpdated();
        result.setType(data[3]);
        // Bit 0 sets the first alarm flag and bit 1 sets the firmware error flag.
        result.setAlarmUpdated1((data[4] & 1) > 0);
        result.setFirmwareError((data[4] & 2) > 0);
        // Bit 2 sets the second alarm flag and bit 3 sets the weather sync request; higher bits
        // are ignored.
        result.setAlarmUpdated2((data[4] & 4) > 0);
        result.setRequestSyncWeather((data[4] & 8) > 0);
        return result;
    }
}
