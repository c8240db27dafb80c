/*
 * Converts a Serializable object to bytes with Java object streams and back, for passing reports
 * inside a Bundle. Both directions log or swallow failures and return null instead of throwing, so
 * callers must check for null.
 */
package com.tallano.location.toolkit.util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializationUtil {
   public static byte[] toSerializable(Serializable serializable) {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      ObjectOutputStream out = null;
      byte[] bytes = null;
      try {
         out = new ObjectOutputStream(byteArrayOutputStream);
         out.writeObject(serializable);
         // Stays null if writing throws, for example when the object graph holds a
         // non-serializable field.
         bytes = byteArrayOutputStream.toByteArray();
      } catch (IOException e) {
         Logger2.e("[ASSERT]", "序列化失败:" + Log.getStackTraceString(e));
      } finally {
         try {
            byteArrayOutputStream.close();
            if (out != null) {
               out.close();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return bytes;
   }

   public static <T> T getFromSerializableBytes(byte[] bytes, Class<T> tClass) {
      if (bytes != null) {
         ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
         ObjectInputStream in = null;
         T t = null;
         try {
            in = new ObjectInputStream(byteArrayInputStream);
            // Any failure, including a ClassCastException when the stored object is not a tClass,
            // is logged and yields null.
            t = tClass.cast(in.readObject());
         } catch (Exception e) {
            Logger2.e("[ASSERT]", "反序列化失败:" + Log.getStackTraceString(e));
         } finally {
            try {
               byteArrayInputStream.close();
               if (in!=null) {
                  in.close();
               }
            } catch (Exception e) {
            }
         }
         return t;
      } else {
         return null;
      }
   }
}
