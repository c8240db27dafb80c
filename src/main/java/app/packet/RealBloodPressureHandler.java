/*
 * Decodes code-18 packets into a list of fixed-size BloodPressureItem records and delivers the
 * list when it is not empty. parseData reads a three-byte header, then copies each item into its
 * own array for the constructor and logs it. afterDispatch passes the list to send.
 */
package app.packet;

import app.device.util.ByteUtil;
import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.BloodPressureItem;
import java.util.ArrayList;

public final class RealBloodPressureHandler extends MessageHandler {

    public RealBloodPressureHandler(DeviceContext callback){
        super(callback);
        addCode(18);
        setKey("RCVD_DATA_TYPE_REAL_BP");
    }

    @Override
    public boolean handleData(Object o) {
        return check((ArrayList) o);
    }

    @Override
    public boolean afterDispatch(Object o) {
        return send((ArrayList) o);
    }

    public boolean check(ArrayList arrayList) {
        return false;
    }

    @Override
    public ArrayList  parseData(byte[] bytes) {
        // bytes 0-1: total item count, byte 2: items in this packet, items follow
        int allItem = ByteUtil.bytesToInt(new byte[]{bytes[0], bytes[1]});
        // The count byte is capped by how many whole items fit after the header. With item size s,
        // a count of 5 and only 2·s payload bytes, two items are read and any trailing partial
        // bytes are ignored.
        int item = Math.min(bytes[2] & 0xFF, (bytes.length - 3) / BloodPressureItem.getItemSize());
        DeviceContext.log("血压：" + "allItem=" + allItem + "   item= " + item);
        ArrayList<BloodPressureItem> list = new ArrayList();
        // Read offset of the next item: it starts just past the header and advances by one item
        // size per loop.
        int step = 3;
        for(int i = 0; i < item; ++i){
            byte[] b = new byte[BloodPressureItem.getItemSize()];
            System.arraycopy(bytes, step, b, 0,BloodPressureItem.getItemSize());
            BloodPressureItem pressureItem = new BloodPressureItem(b);
            DeviceContext.log("接收到血压数据:" + pressureItem.toString());
            list.add(pressureItem);
            step += BloodPressureItem.getItemSize();
        }
        return list;
    }

    public boolean send(ArrayList arrayList) {
        // An empty list, such as one from a packet with a zero count, is not delivered.
        if(arrayList.size() > 0){
            this.callback.deliver(this.callback.pack(getKey(), arrayList));
        }
        return false;
    }
}
