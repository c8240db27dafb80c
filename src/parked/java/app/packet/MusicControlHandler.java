package app.packet;

import app.music.DeviceContext;
import app.music.ResponseSender;

/**
 * Handles command 14. The first data byte is the control value.
 */
public final class MusicControlHandler extends MessageHandler<Integer> {
   public MusicControlHandler(DeviceContext context) {
      super(context);
      this.addCode(14);
      this.setKey("RCVD_MUSIC_CONTROL_k6");
   }

   @Override
   public boolean handleData(Integer value) {
      return this.onMusicControl(value);
   }

   @Override
   public boolean afterDispatch(Integer value) {
      return this.sendMusicControl(value);
   }

   public boolean onMusicControl(Integer value) {
      return false;
   }

   /**
    * Masked to 0 to 255. handlePacket has already rejected empty data, so data[0] exists.
    */
   @Override
   public Integer parseData(byte[] data) {
      return data[0] & 255;
   }

   public boolean sendMusicControl(Integer value) {
      ((ResponseSender)this.callback).send(((ResponseSender)this.callback).buildIntResponse(this.getKey(), value));
      return false;
   }
}
