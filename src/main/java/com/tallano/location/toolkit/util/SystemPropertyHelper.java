/*
 * Reads and writes Android system properties by reflection on android.os.SystemProperties, because
 * that class is hidden from the public SDK.
 */
package com.tallano.location.toolkit.util;

import java.lang.reflect.Method;

public class SystemPropertyHelper {

   public static String getProperty(String key, String def) {
      try {
         Class<?> clz = Class.forName("android.os.SystemProperties");
         Method getMethod = clz.getMethod("get", String.class, String.class);
         // The class object is passed as receiver, which reflection ignores for a static method;
         // any failure falls through to returning def.
         return (String) getMethod.invoke(clz, key, def);
      } catch (Exception e) {
         e.printStackTrace();
      } catch (Throwable e) {
      }

      return def;
   }

   public static void setProperty(String key, String value) {
      try {
         Class<?> clz = Class.forName("android.os.SystemProperties");
         Method setMethod = clz.getMethod("set", String.class, String.class);
         // Failures, including a refusal to write, are only printed.
         setMethod.invoke(clz, key, value);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
