package app.packet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.device.util.FileLogger;
import app.music.DeviceContext;
import listener.DataListener;
import protocol.Packet;

/**
 * Base for one message type. It owns the command codes it accepts and the key that listeners and
 * responses use. handlePacket parses a packet and dispatches it.
 */
public abstract class MessageHandler<T> {
   public List codes;
   public DeviceContext callback;
   public String key;
   public DataListener listener;

   public MessageHandler(DeviceContext context) {
      this.callback = context;
      this.codes = new ArrayList();
   }

   public void addCode(int code) {
      this.codes.add(code);
   }

   public String getKey() {
      return this.key;
   }

   /**
    * Linear scan. Codes are boxed Integers, so the cast unboxes each one before comparing.
    */
   public boolean hasCode(int code) {
      Iterator iterator = this.codes.iterator();

      do {
         if (!iterator.hasNext()) {
            return false;
         }
      } while(code != (Integer)iterator.next());

      return true;
   }

   public abstract boolean handleData(T data);

   /**
    * A null key on either side never matches.
    */
   public boolean matchesKey(String otherKey) {
      if (otherKey != null) {
         if (this.key == null) {
            return false;
         } else {
            return this.key.equals(otherKey);
         }
      } else {
         return false;
      }
   }

   public abstract T parseData(byte[] data);

   /**
    * Second parse attempt, used only when parseData yields null. Returns null by default, which
    * makes dispatch return false.
    */
   public T parseExtra(Packet packet) {
      return null;
   }

   public abstract boolean afterDispatch(T data);

   public void setKey(String key) {
      this.key = key;
   }

   public void setListener(DataListener listener) {
      this.listener = listener;
   }

   /**
    * A null value is not dispatched and returns false. afterDispatch runs even when a listener has
    * taken over handling.
    */
   public boolean dispatch(T data) {
      if (data == null) {
         return false;
      } else {
         // a registered listener replaces the default handling
         if (this.listener == null) {
            this.handleData(data);
         } else {
            this.listener.onData(data);
         }

         this.afterDispatch(data);
         return true;
      }
   }

   /**
    * Rejects a null packet, empty data, an unowned command and a missing context, in that order.
    * Any exception from parsing or dispatch is logged and gives false.
    */
   public boolean handlePacket(Packet packet) {
      if (packet == null) {
         return false;
      } else if (packet.getData() != null && packet.getData().length != 0) {
         if (!this.hasCode(packet.getCmd())) {
            return false;
         } else if (this.callback == null) {
            return false;
         } else {
            boolean handled;
            try {
               if (this.dispatch(this.parseData(packet.getData()))) {
                  return true;
               }

               // fall back to parsing the whole packet
               handled = this.dispatch(this.parseExtra(packet));
            } catch (Exception e) {
               e.printStackTrace();
               FileLogger.warn("AnalysiDevData exception" + e.getMessage());
               return false;
            }

            if (handled) {
               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }
}
