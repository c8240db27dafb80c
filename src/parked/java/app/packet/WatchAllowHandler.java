package app.packet;

import app.music.DeviceContext;
import app.music.ResponseSender;

/**
 * Listens for code -200. parseData returns null and parseExtra is not overridden, so dispatch
 * never succeeds through handlePacket.
 */
public class WatchAllowHandler extends MessageHandler<Integer> {
   public WatchAllowHandler(DeviceContext context) {
      super(context);
      this.addCode(-200);
      this.setKey("RCVD_ALLOW_WATCH");
   }

   @Override
   public boolean handleData(Integer value) {
      return this.onWatchAllow(value);
   }

   @Override
   public boolean afterDispatch(Integer value) {
      return this.sendWatchAllow(value);
   }

   public boolean onWatchAllow(Integer value) {
      return false;
   }

   @Override
   public Integer parseData(byte[] data) {
      return null;
   }

   /**
    * Uses the int response builder with a boxed value.
    */
   public boolean sendWatchAllow(Integer value) {
      ((ResponseSender)this.callback).send(((ResponseSender)this.callback).buildIntResponse(this.getKey(), value));
      return false;
   }
}
