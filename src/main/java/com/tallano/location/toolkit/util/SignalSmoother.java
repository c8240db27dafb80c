/*
 * Smooths a new signal reading with an exponential moving average: 14% of the new value plus 86%
 * of the previous record's strength, applied only when that record has a nonzero timestamp at most
 * INTERVAL_LIMIT earlier.
 */
package com.tallano.location.toolkit.util;

import com.tallano.location.toolkit.model.SignalRecord;

public class SignalSmoother {
   public static final int AVG_INTERVAL_LIMIT = 3000;
   public static final int INTERVAL_LIMIT = 3000;
   private static final float SMOOTH_FACTOR = 0.14f;

   public static int getSmoothRssi(int rssi, long currentTimeStamp, SignalRecord lastSignalRecord) {
      if (lastSignalRecord == null) {
         return rssi;
      }
      long diffTime = currentTimeStamp - lastSignalRecord.timeStamp;
      if (lastSignalRecord.timeStamp != 0 && diffTime <= INTERVAL_LIMIT) {
         // Example: rssi -60 with a previous -70 gives -8.4 + -60.2 = -68.6, truncated toward zero
         // to -68.
         rssi = (int) (rssi * SMOOTH_FACTOR + (float) (lastSignalRecord.signalStrength * (1.0 - SMOOTH_FACTOR)));
      }
      return rssi;
   }
}
