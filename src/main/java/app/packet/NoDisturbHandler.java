/*
 * Decodes code-115 payloads into a mode plus a list of four-byte TimeRange entries, and forwards
 * the first range together with the mode. parseData writes the mode into a shared field that send
 * reads, so what send delivers depends on the most recent parse.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.NoDisturbSetting;
import ce.com.cenewbluesdk.entity.schedule.TimeRange;
import java.io.Serializable;
import java.util.ArrayList;

public final class NoDisturbHandler extends MessageHandler {

    /**
     * Last decoded mode, written by parseData and read by send when it packs the result.
     */
    public int mode;

    public NoDisturbHandler(DeviceContext callback){
        super(callback);
        addCode(115);
        setKey("RCVD_NO_DISTURB_k6");
    }

    @Override
    public boolean handleData(Object o) {
        return check((NoDisturbSetting) o);
    }

    @Override
    public boolean afterDispatch(Object o) {
        return send((NoDisturbSetting) o);
    }

    public boolean check(NoDisturbSetting o) {
        return false;
    }

    @Override
    public NoDisturbSetting parseData(byte[] bytes) {
        // byte 0: mode, byte 1: range count, then 4 bytes per range
        int nTotal = Math.min(bytes[1] & 0xFF, (bytes.length - 2) / 4);
        mode =  bytes[0] & 0xFF;
        ArrayList<TimeRange> list = new ArrayList<>();
        // The count byte is capped by the payload length. For example, 10 bytes with a count of 3
        // gives min(3, (10-2)/4 = 2) = 2 ranges, copied from offsets 2 and 6.
        for(int i = 0; i < nTotal; ++i){
            byte[] data = new byte[4];
            System.arraycopy(bytes, i * 4 + 2,data, 0, 4);
            list.add(new TimeRange(data));
        }
        return new NoDisturbSetting(mode, list);
    }

    public boolean send(NoDisturbSetting o) {
        // Only the first range is delivered; a null setting or an empty list sends null with the
        // mode.
        if(o != null && o.getList().size() > 0){
            this.callback.deliver(this.callback.packWithMode(getKey(), (Serializable) o.getList().get(0), mode));
        }
        else{
            this.callback.deliver(this.callback.packWithMode(getKey(), null, mode));
        }
        return false;
    }
}
