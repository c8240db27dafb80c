/*
 * Compares the current Wi-Fi scan with a stored earlier scan to tell whether the surroundings
 * changed. setLastSimilarityWifiObservation snapshots a scan as MAC and signal pairs in a shared
 * static list; isPearsonSimilarityWithLast and isCosineSimilarityWithLast convert the current scan
 * the same way, score it against that snapshot and publish the score in a public static field.
 * Both scores take the union of MAC addresses, use absolute signal values and fill an access point
 * missing from one scan with 100. All state is static, so every caller shares one snapshot and one
 * pair of results.
 */
package com.tallano.location.toolkit.util;

import com.tallano.location.toolkit.model.WifiObservation;
import com.tallano.location.toolkit.wifi.WifiNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class WifiSimilarityCalculator {

   /**
    * Overwritten by each isPearsonSimilarityWithLast call that gets past its null checks.
    */
   public static float pearsonSimilarity;//两次响应的相似系数
   /**
    * Set by isCosineSimilarityWithLast, and zeroed by either public check when its input is null.
    */
   public static float CosineSimilarity;//两次响应的余弦系数

   private static List<WifiObservation> lastSimilarityObservations = new ArrayList<>();

   /**
    * wifi 相似
    */
   public static void setLastSimilarityWifiObservation(Vector<WifiNetwork> lastWifiNetworks) {
      // Replaced by a new list rather than cleared, so a list returned earlier by the getter keeps
      // the old snapshot; a null argument leaves the snapshot empty.
      lastSimilarityObservations = new ArrayList<>();
      if (lastWifiNetworks != null) {
         for (WifiNetwork wifiNetwork : lastWifiNetworks) {
            WifiObservation wifiObservation = new WifiObservation();
            wifiObservation.signalStrength = wifiNetwork.getSignalStrength();
            wifiObservation.macAddress = wifiNetwork.getMACAddress();
            lastSimilarityObservations.add(wifiObservation);
         }

      }
   }

   public List<WifiObservation> getLastSimilarityWifiObservation() {
      return lastSimilarityObservations;
   }

   //皮尔逊相关系数
   private static float getPearsonSimilarity(List<WifiObservation> observations, List<WifiObservation> lastSimilarityObservations) {
      int n = 0;
      int sum_x = 0;
      int sum_y = 0;
      int sum_xy = 0;
      int sum_sqrt_x = 0;
      int sum_sqrt_y = 0;
      Map<String, Integer> mapStyle = new HashMap<String, Integer>(16);
      Map<String, WifiObservation> x_Map = new HashMap<String, WifiObservation>(16);
      Map<String, WifiObservation> y_Map = new HashMap<String, WifiObservation>(16);
      // A repeated MAC keeps only its last observation in x_Map, and likewise in y_Map below;
      // mapStyle serves only as the union of keys.
      for (WifiObservation wifiObservation : observations) {
         mapStyle.put(wifiObservation.macAddress, 1);
         x_Map.put(wifiObservation.macAddress, wifiObservation);
      }


      for (WifiObservation wifiObservation : lastSimilarityObservations) {
         mapStyle.put(wifiObservation.macAddress, 1);
         y_Map.put(wifiObservation.macAddress, wifiObservation);
      }

      for (String key : mapStyle.keySet()) {
         int x = 0;
         int y = 0;
         if (x_Map.get(key) != null) {
            x = Math.abs(x_Map.get(key).signalStrength);
         } else {
            // A MAC seen in only one scan counts as 100 on the other side, so it still contributes
            // a pair to every sum.
            x = 100;
         }
         if (y_Map.get(key) != null) {
            y = Math.abs(y_Map.get(key).signalStrength);
         } else {
            y = 100;
         }
         sum_xy += x * y;
         sum_sqrt_x += x * x;
         sum_sqrt_y += y * y;
         n++;
         sum_x += x;
         sum_y += y;
      }
      float pearson = 0;
      // Example: current {A -50, B -70} and last {A -52, C -60} give x = 50, 70, 100 and y = 52,
      // 100, 60, so n = 3, numerator 15600·3 − 220·212 = 160 and denominator √(3800·3968) ≈ 3883,
      // a score of about 0.04. A single shared access point, or an empty union, makes a variance
      // term zero and returns 0.
      if (((sum_sqrt_x * n - sum_x * sum_x) != 0) && ((sum_sqrt_y * n - sum_y * sum_y) != 0)) {
         // The long cast widens the product of the two variance terms before the square root.
         pearson = (float) ((sum_xy * n - sum_x * sum_y) / (Math.sqrt((long) (sum_sqrt_x * n - sum_x * sum_x) * (sum_sqrt_y * n - sum_y * sum_y))));
      } else {
         pearson = 0;
      }
      return pearson;
   }

   public static boolean isPearsonSimilarityWithLast(Vector<WifiNetwork> currentWifiNetworks) {
      if (currentWifiNetworks == null) {
         CosineSimilarity = 0;
         return false;
      }
      if (lastSimilarityObservations == null) {
         CosineSimilarity = 0;
         return false;
      }
      List<WifiObservation> currentObservations = new ArrayList<WifiObservation>();
      for (WifiNetwork wifiNetwork : currentWifiNetworks) {
         WifiObservation wifiObservation = new WifiObservation();
         wifiObservation.signalStrength = wifiNetwork.getSignalStrength();
         wifiObservation.macAddress = wifiNetwork.getMACAddress();
         currentObservations.add(wifiObservation);
      }
      pearsonSimilarity = getPearsonSimilarity(currentObservations, lastSimilarityObservations);
      Logger2.e("CONTROL_SERVICE","pearson 相似度："+pearsonSimilarity+" 阈值："+0.6);
      // Scores above 0.6 count as similar; the example scans above return false.
      return (lastSimilarityObservations != null && pearsonSimilarity > 0.6);
   }

   public static void isCosineSimilarityWithLast(Vector<WifiNetwork> currentWifiNetworks) {
      if (currentWifiNetworks == null) {
         CosineSimilarity = 0;
         return;
      }
      if (lastSimilarityObservations == null) {

         CosineSimilarity = 0;
         return;
      }
      List<WifiObservation> currentObservations = new ArrayList<WifiObservation>();
      for (WifiNetwork wifiNetwork : currentWifiNetworks) {
         WifiObservation wifiObservation = new WifiObservation();
         wifiObservation.signalStrength = wifiNetwork.getSignalStrength();
         wifiObservation.macAddress = wifiNetwork.getMACAddress();
         currentObservations.add(wifiObservation);
      }
      CosineSimilarity = (float) adjustedCosineSimilarity(currentObservations, lastSimilarityObservations);
      Logger2.e("TAG_SIMI", "cos 相似度:" + CosineSimilarity);
   }

   /**
    * Computes the same correlation as getPearsonSimilarity in floating point: both series are
    * centred on their means over the union, then their cosine is taken. For the example scans it
    * also gives about 0.04, an angle near 87.6 degrees.
    */
   public static double adjustedCosineSimilarity(List<WifiObservation> currentObservations, List<WifiObservation> lastSimilarityObservations) {
      Logger2.e("TAG_SIMI", "adjustedCosineSimilarity:" + currentObservations.size() + " " + lastSimilarityObservations.size());
      Map<String, Integer> x_Map = new HashMap<String, Integer>();
      Map<String, Integer> y_Map = new HashMap<String, Integer>();
      Map<String, Integer> mapStyle = new HashMap<String, Integer>();
      for (int i = 0; i < currentObservations.size(); i++) {
         x_Map.put(currentObservations.get(i).macAddress, currentObservations.get(i).signalStrength);
         if (mapStyle.containsKey(currentObservations.get(i).macAddress)) {
            mapStyle.put(currentObservations.get(i).macAddress, mapStyle.get(currentObservations.get(i).macAddress) + 1);
         } else {
            mapStyle.put(currentObservations.get(i).macAddress, 1);
         }
      }
      for (int i = 0; i < lastSimilarityObservations.size(); i++) {
         y_Map.put(lastSimilarityObservations.get(i).macAddress, lastSimilarityObservations.get(i).signalStrength);
         if (mapStyle.containsKey(lastSimilarityObservations.get(i).macAddress)) {
            mapStyle.put(lastSimilarityObservations.get(i).macAddress, mapStyle.get(lastSimilarityObservations.get(i).macAddress) + 1);
         } else {
            mapStyle.put(lastSimilarityObservations.get(i).macAddress, 1);
         }
      }
      int xy_a = 0;
      double xy_b = 0;
      double xy_c = 0;
      double xyJiaoji = 0;
      int sum_x = 0;
      int sum_y = 0;
      for (Map.Entry<String, Integer> entry : mapStyle.entrySet()) {
         int x = 0;
         int y = 0;
         if (!x_Map.containsKey(entry.getKey())) {
            x = 100;
         } else {
            x = Math.abs(x_Map.get(entry.getKey()));
         }
         if (!y_Map.containsKey(entry.getKey())) {
            y = 100;
         } else {
            y = Math.abs(y_Map.get(entry.getKey()));
         }
         xy_a++;
         sum_x += x;
         sum_y += y;
      }
      // With both lists empty xy_a is 0 and both averages are NaN, which carries through to the
      // result.
      float x_avg = sum_x / (float) xy_a;
      float y_avg = sum_y / (float) xy_a;
      for (Map.Entry<String, Integer> entry : mapStyle.entrySet()) {
         int x = 0;
         int y = 0;
         if (!x_Map.containsKey(entry.getKey())) {
            x = 100;
         } else {
            x = Math.abs(x_Map.get(entry.getKey()));
         }
         if (!y_Map.containsKey(entry.getKey())) {
            y = 100;
         } else {
            y = Math.abs(y_Map.get(entry.getKey()));
         }
         // Each squared deviation is accumulated in full as a double.
         xy_b += Math.pow(x - x_avg, 2);
         xy_c += Math.pow(y - y_avg, 2);
         xyJiaoji += (x - x_avg) * (y - y_avg); //sum((x - x平均值)（y - y平均值))
      }
      // If either scan's values are all equal over the union, the numerator and one denominator
      // factor are both 0 and the result is NaN.
      double cos = xyJiaoji / (Math.sqrt(xy_b) * Math.sqrt(xy_c));
      // The angle is only logged; callers receive the cosine.
      double angle = Math.acos(cos) * 180 / Math.PI;
      Logger2.e("TAG_SIMI", "========================");
      Logger2.e("TAG_SIMI", "angle:" + angle);
      Logger2.e("TAG_SIMI", "count:" + xy_a);
      Logger2.e("TAG_SIMI", "cosine:" + cos);
      Logger2.e("TAG_SIMI", "========================");
      return cos;

   }
}
