/*
 * Handles command code 17. parseData always yields null, so handlePacket falls through to
 * parseExtra. parseExtra strips a 3-byte header and lets SportHeartRate.parse build the list,
 * which is then forwarded through the context's ResponseSender.
 */
package app.packet;

import java.util.ArrayList;

import app.music.DeviceContext;
import app.music.ResponseSender;
import ce.com.cenewbluesdk.entity.schedule.SportHeartRate;
import app.protocol.Packet;

public final class SportHeartRateHandler extends MessageHandler<ArrayList<SportHeartRate>> {
   public SportHeartRateHandler(DeviceContext context) {
      super(context);
      this.addCode(17);
      this.setKey("RCVD_Sport_Heart_k6");
   }

   @Override
   public boolean handleData(ArrayList<SportHeartRate> rates) {
      return this.onSportHeartRate(rates);
   }

   @Override
   public boolean afterDispatch(ArrayList<SportHeartRate> rates) {
      return this.sendSportHeartRate(rates);
   }

   public final ArrayList<SportHeartRate> parseSportHeartRate(Packet packet, int cmd) {
      byte[] data = packet.getData();
      // the heart rate records follow a 3-byte header
      int length = data.length - 3;
      byte[] payload = new byte[length];
      System.arraycopy(data, 3, payload, 0, data.length - 3);
      if (length > 0) {
         ArrayList list = SportHeartRate.parse(payload);
         DeviceContext.log("接收到了运动心率数据" + list);
         return list;
      } else {
         return null;
      }
   }

   public boolean onSportHeartRate(ArrayList<SportHeartRate> rates) {
      return false;
   }

   @Override
   public ArrayList<SportHeartRate> parseData(byte[] data) {
      return null;
   }

   @Override
   public ArrayList<SportHeartRate> parseExtra(Packet packet) {
      return this.parseSportHeartRate(packet, packet.getCmd());
   }

   public boolean sendSportHeartRate(ArrayList<SportHeartRate> rates) {
      ((ResponseSender)this.callback).send(((ResponseSender)this.callback).buildResponse(this.getKey(), rates));
      return false;
   }
}
