/*
 * Handles command code 114 by building a SittingReminder from the whole payload and, with no local
 * handling, forwarding it through the context's ResponseSender under its key.
 */
package app.packet;

import app.music.DeviceContext;
import app.music.ResponseSender;
import ce.com.cenewbluesdk.entity.schedule.SittingReminder;

public final class SittingReminderHandler extends MessageHandler<SittingReminder> {
   public SittingReminderHandler(DeviceContext context) {
      super(context);
      this.addCode(114);
      this.setKey("RCVD_SITTING_REMIND_k6");
   }

   @Override
   public boolean handleData(SittingReminder reminder) {
      return this.onReminder(reminder);
   }

   @Override
   public boolean afterDispatch(SittingReminder reminder) {
      return this.sendReminder(reminder);
   }

   /**
    * No-op default; when a listener is registered this is skipped anyway, while sendReminder still
    * runs.
    */
   public boolean onReminder(SittingReminder reminder) {
      return false;
   }

   @Override
   public SittingReminder parseData(byte[] data) {
      DeviceContext.log("久坐提醒 信息");
      return new SittingReminder(data);
   }

   public boolean sendReminder(SittingReminder reminder) {
      ((ResponseSender)this.callback).send(((ResponseSender)this.callback).buildResponse(this.getKey(), reminder));
      return false;
   }
}
