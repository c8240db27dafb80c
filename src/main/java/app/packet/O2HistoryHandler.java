/*
 * Handles command code 40 by splitting the payload into fixed-size O2Item records and forwarding a
 * non-empty list through the context's ResponseSender. The header's total count is only logged;
 * the per-packet count drives parsing.
 */
package app.packet;

import java.util.ArrayList;

import app.device.util.ByteUtil;
import app.device.util.FileLogger;
import app.device.util.LogUtil2;
import app.music.DeviceContext;
import app.music.ResponseSender;
import ce.com.cenewbluesdk.entity.schedule.O2Item;

public final class O2HistoryHandler extends MessageHandler<ArrayList<O2Item>> {
   public O2HistoryHandler(DeviceContext context) {
      super(context);
      this.addCode(40);
      this.setKey("RCVD_DATA_TYPE_REAL_O2_HISTORY");
   }

   @Override
   public boolean handleData(ArrayList<O2Item> items) {
      return this.onHistory(items);
   }

   @Override
   public boolean afterDispatch(ArrayList<O2Item> items) {
      return this.sendHistory(items);
   }

   public boolean onHistory(ArrayList<O2Item> items) {
      return false;
   }

   @Override
   public ArrayList<O2Item> parseData(byte[] data) {
      // bytes 0-1: allItem, byte 2: number of items in this packet, items follow from offset 3
      int allItem = ByteUtil.bytesToInt(new byte[]{data[0], data[1]});
      // Masked to 0..255, so a packet carries at most 255 records.
      int itemCount = data[2] & 255;
      DeviceContext.log("血氧：allItem=" + allItem + "   item= " + itemCount);
      LogUtil2.error("接收到血氧数据o2", "自动血氧");
      ArrayList list = new ArrayList();
      int offset = 3;

      for(int i = 0; i < itemCount; ++i) {
         byte[] itemBytes = new byte[O2Item.getItemSize()];
         // Record i starts at 3 + i * O2Item.getItemSize(). A payload shorter than that makes
         // arraycopy throw, which handlePacket catches and reports as unhandled.
         System.arraycopy(data, offset, itemBytes, 0, O2Item.getItemSize());
         O2Item item = new O2Item(itemBytes);
         LogUtil2.error("接收到血氧数据o2", "自动血氧");
         FileLogger.error("接收到血氧数据o2:", "接收到了自动血氧数据：" + item, true);
         list.add(item);
         offset += O2Item.getItemSize();
      }

      return list;
   }

   public boolean sendHistory(ArrayList<O2Item> items) {
      // A zero-count packet still dispatches an empty list, since the list is non-null, but
      // nothing is sent.
      if (items.size() > 0) {
         ((ResponseSender)this.callback).send(((ResponseSender)this.callback).buildResponse(this.getKey(), items));
      }

      return false;
   }
}
