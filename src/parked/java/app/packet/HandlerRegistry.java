/*
 * Builds one instance of each packet handler, all sharing the same DeviceContext, and keeps them
 * in a list that the other methods walk in insertion order. dispatchPacket offers every packet to
 * every handler, so each handler whose code matches acts on it on its own; nothing stops at the
 * first match. registerListener attaches a listener to every handler whose key equals the given
 * one, while findHandler returns only the first such handler. The last handler is given the
 * registry itself.
 */
package app.packet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.music.DeviceContext;
import listener.DataListener;
import listener.DataListenerRegistry;
import app.protocol.Packet;

public class HandlerRegistry implements DataListenerRegistry {
   /**
    * Replaced by the constructor's list, so the empty list from this initializer is discarded.
    */
   public List<MessageHandler> handlers = new ArrayList<>();

   public HandlerRegistry(DeviceContext context) {
      // The order here is the order in which handlers see each packet and in which findHandler
      // searches keys.
      ArrayList list = new ArrayList();
      list.add(new DeviceStatusHandler(context));
      list.add(new DeviceRecordHandler(context));
      list.add(new DeviceConfigHandler(context));
      list.add(new DeviceEventHandler(context));
      list.add(new DeviceSettingHandler(context));
      list.add(new DrinkAlarmHandler(context));
      list.add(new FindPhoneHandler(context));
      list.add(new NoDisturbHandler(context));
      list.add(new HandRiseSwitchHandler(context));
      list.add(new SportHeartRateHandler(context));
      list.add(new DeviceReportHandler(context));
      list.add(new SportHeartShowHandler(context));
      list.add(new DeviceNoticeHandler(context));
      list.add(new DeviceQueryHandler(context));
      list.add(new DeviceSyncHandler(context));
      list.add(new DeviceStateHandler(context));
      list.add(new OtaInfoHandler(context));
      list.add(new TakePhotoHandler(context));
      list.add(new RealBloodPressureHandler(context));
      list.add(new SittingReminderHandler(context));
      list.add(new DeviceReplyHandler(context));
      list.add(new DeviceResultHandler(context));
      list.add(new DeviceValueHandler(context));
      list.add(new TargetAlarmHandler(context));
      list.add(new DeviceSwitchHandler(context));
      list.add(new DeviceUnitSetHandler(context));
      list.add(new DeviceHistoryHandler(context));
      list.add(new O2HistoryHandler(context));
      list.add(new RealEcgHandler(context));
      list.add(new DeviceCommandHandler(context));
      list.add(new MusicControlHandler(context));
      list.add(new HrControlHandler(context));
      list.add(new DeviceControlHandler(context));
      list.add(new WatchFaceInfoHandler(context));
      list.add(new FunctionControlHandler(context));
      list.add(new DeviceParamHandler(context));
      list.add(new DeviceListHandler(context));
      list.add(new BleFileDownloadProgressHandler(context));
      list.add(new HardwareInfoHandler(context));
      list.add(new PairFinishHandler(context));
      list.add(new DeviceRequestHandler(context));
      list.add(new DeviceResponseHandler(context));
      list.add(new WatchAllowHandler(context));
      list.add(new DeviceActionHandler(context));
      list.add(new QrCodeHandler(context));
      list.add(new SmsReplyHandler(context));
      list.add(new DeviceModeHandler(context));
      list.add(new DeviceOptionHandler(context));
      list.add(new DeviceFlagHandler(context));
      list.add(new DeviceSignalHandler(context));
      list.add(new AiQaCmdHandler(context));
      list.add(new AiTrCmdHandler(context));
      list.add(new AiWatchfaceCmdHandler(context));
      list.add(new StartGeneratingDialHandler(context));
      list.add(new AiTrCmd2Handler(context));
      list.add(new DeviceInputHandler(context));
      list.add(new DeviceOutputHandler(context));
      list.add(new SleepMonitorHandler(context));
      list.add(new LeakLightTestHandler(context));
      list.add(new ManualHrvShowHandler(context));
      list.add(new AutoHrvShowHandler(context));
      list.add(new GestureHandler(context));
      list.add(new SportTempShowHandler(context));
      list.add(new PpgHeartHandler(context));
      // handlers refers to this same list object, so the handler added on the next line still
      // becomes its last element.
      this.handlers = list;
      // Receives this registry while it is still being built; every other handler is already in
      // the list by then.
      list.add(new RegistryLinkedHandler(context, this));
   }

   @Override
   public void registerListener(String key, DataListener listener) {
      Iterator iterator = this.handlers.iterator();

      while(iterator.hasNext()) {
         MessageHandler handler = (MessageHandler)iterator.next();
         if (handler.matchesKey(key)) {
            handler.setListener(listener);
         }
      }

   }

   /**
    * Returns null when no handler's key equals the argument, including when the key is null.
    */
   public MessageHandler findHandler(String key) {
      Iterator iterator = this.handlers.iterator();

      MessageHandler handler;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         handler = (MessageHandler)iterator.next();
      } while(!handler.matchesKey(key));

      return handler;
   }

   public void dispatchPacket(Packet packet) {
      // A null or empty list makes the call a no-op. handlePacket's results are discarded, so the
      // caller can't tell whether any handler accepted the packet.
      if (this.handlers != null) {
         if (this.handlers.size() != 0) {
            Iterator iterator = this.handlers.iterator();

            while(iterator.hasNext()) {
               ((MessageHandler)iterator.next()).handlePacket(packet);
            }

         }
      }
   }
}
