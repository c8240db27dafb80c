/*
 * Handles command code 23 by decoding the payload into a HardwareInfo. Unless a listener has taken
 * over, it stores the width, height and RGB values as strings. In every case it then forwards the
 * object through the context's ResponseSender under its key.
 */
package app.packet;

import android.util.Log;

import app.music.DeviceContext;
import app.music.ResponseSender;
import ce.com.cenewbluesdk.entity.schedule.HardwareInfo;
import app.storage.HealthDataStore;

public class HardwareInfoHandler extends MessageHandler<HardwareInfo> {
   public HardwareInfoHandler(DeviceContext context) {
      super(context);
      this.addCode(23);
      this.setKey("RCVD_DATA_TYPE_HARDWARE_INFO");
   }

   @Override
   public boolean handleData(HardwareInfo info) {
      return this.showHardwareInfo(info);
   }

   @Override
   public boolean afterDispatch(HardwareInfo info) {
      return this.sendHardwareInfo(info);
   }

   public boolean showHardwareInfo(HardwareInfo info) {
      Log.e("HardwareInfo", "设置硬件信息");
      // Each value is saved as its decimal text, for example a width of 240 becomes "240".
      HealthDataStore.saveWidth("" + info.getWidth());
      HealthDataStore.saveHeight("" + info.getHeight());
      HealthDataStore.saveRgb("" + info.getRGB());
      return false;
   }

   @Override
   public HardwareInfo parseData(byte[] data) {
      return new HardwareInfo(data);
   }

   /**
    * Casts callback to ResponseSender, so the context must implement it; otherwise the
    * ClassCastException lands in handlePacket's catch and the packet counts as unhandled.
    */
   public boolean sendHardwareInfo(HardwareInfo info) {
      ((ResponseSender)this.callback).send(((ResponseSender)this.callback).buildResponse(this.getKey(), info));
      return false;
   }
}
