/*
 * Decodes a GPS information reply, read little-endian from index 2: an error code, two 32-bit
 * values, an AGPS error code, five date bytes and two trailing bytes. 17 bytes are read, so a
 * reply shorter than 19 bytes throws BufferUnderflowException.
 */
package app.device.protocol;

import app.protocol.frame.CommandFrame.ResultFrame;
import com.talbeto.sdk.bean.TGGpsInfo;
import com.talbeto.sdk.utils.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

/**
 * 获取GPS信息
 */
public final class GetGpsInfoCommand extends ResultFrame {

    public GetGpsInfoCommand(byte major, byte minor) {
        super(major, minor);
    }

    @Override
    public Object decode(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        ((Buffer) buffer).position(2);
        TGGpsInfo gpsInfo = new TGGpsInfo();
        gpsInfo.setErrCode(buffer.get());
        gpsInfo.setFwVersion(buffer.getInt());
        gpsInfo.setAgpsInfo(buffer.getInt());
        gpsInfo.setAgpsErrorCode(buffer.get());
        // The year byte is an offset from 2000, so 24 gives 2024; the five date bytes go to
        // Utils.convertDate.
        int year = 2000 + buffer.get();
        byte month = buffer.get();
        byte day = buffer.get();
        byte hours = buffer.get();
        byte minutes = buffer.get();
        Date date = Utils.convertDate(year, month, day, hours, minutes);
        gpsInfo.setDate(date);
        gpsInfo.setStartMode(buffer.get());
        gpsInfo.setGns(buffer.get());

        return gpsInfo;
    }
}
