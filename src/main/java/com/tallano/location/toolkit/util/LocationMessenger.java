/*
 * Relays location results, errors, geofence events and bare codes from this process to whichever
 * Handler was registered, through one shared singleton created at class load. Every send goes
 * through sendImp, which silently drops the message while no handler is set, so initMessageHandler
 * must run first. The last report passed to sendLocationToClient is kept as a cache:
 * sendLastLocation replays it with fresh timestamps, isCacheExpired drops it after four hours, and
 * sendLocationToServer posts its position to each listed server.
 */
package com.tallano.location.toolkit.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tallano.location.toolkit.model.DeviceInfo2;
import com.tallano.location.toolkit.model.GeoFenceEvent;
import com.tallano.location.toolkit.model.Location2;
import com.tallano.location.toolkit.model.Report2;
import com.tallano.location.toolkit.model.Track;
import com.tallano.location.toolkit.task.HttpRequest2;

import java.util.ArrayList;
import java.util.List;

public class LocationMessenger {
   /**
    * getInstance always returns this one object, so the cached report and the handler are shared
    * by all callers.
    */
   private static final LocationMessenger MESSAGE_HELPER = new LocationMessenger();
   private Handler handler;
   /**
    * Four hours in milliseconds: 4 × 60 × 60 × 1000 = 14,400,000.
    */
   private static final long CACHE_OVER_TIME = 4 * 60 * 60 * 1000;

   /**
    * Set only after a non-null report is passed to sendLocationToClient, even when no handler
    * received it; cleared by isCacheExpired.
    */
   private Report2 lastTrackResponse; // 最后一次发送的定位信息
   public static LocationMessenger getInstance() {
      return MESSAGE_HELPER;
   }
   private LocationMessenger(){
   }

   public void initMessageHandler(Handler handler) {
      this.handler = handler;
   }


   /**
    * 发送错误信息给Client
    *
    * @param error 错误
    */
   public void sendErrorToClient(int error) {
      Message message = Message.obtain();
      Bundle bundle = new Bundle();
      // The error code travels in the bundle under BUNDLE_ERROR; the receiver tells message kinds
      // apart only by what.
      message.what = 5;
      bundle.putInt("BUNDLE_ERROR", error);
      message.obj = bundle;
      sendImp(message);
   }

   /**
    * 发送围栏事件消息
    *
    */
   public void sendGeoFenceEvent(List<GeoFenceEvent> fenceEventList) {
      List<String> fenceEventBase64List = new ArrayList<>();
      for (GeoFenceEvent geoFenceEvent : fenceEventList) {
         String event = geoFenceEvent.toBase64();
         fenceEventBase64List.add(event);
      }
      Message message = Message.obtain();
      Bundle bundle = new Bundle();
      // The cast holds because fenceEventBase64List was created as an ArrayList just above; each
      // event is sent as its Base64 string, in list order.
      bundle.putStringArrayList("BUNDLE_GEOFENCE_EVENT_LIST", (ArrayList<String>) fenceEventBase64List);
      message.what = 17;
      message.obj = bundle;
      sendImp(message);
   }

   public void sendMessageToService(int what) {
      Message message = Message.obtain();
      message.what = what;
      sendImp(message);

   }


   /**
    * 发送定位结果到Client
    *
    * @param trackResponse 定位结果
    */
   public void sendLocationToClient(Report2 trackResponse) {
      if (trackResponse == null) {
         return;
      }
      Message message = Message.obtain();
      message.what = 4;
      Bundle bundle = new Bundle();
      // If serialization fails, SerializationUtil returns null and a null array is put in the
      // bundle; the report is still cached below.
      bundle.putByteArray("BUNDLE_TRACK_BYTE_ARRAY", SerializationUtil.toSerializable(trackResponse));
      message.obj = bundle;
      sendImp(message);
      this.lastTrackResponse = trackResponse;

   }


   /**
    * Exceptions from the handler are swallowed, so a failed send is invisible to callers.
    */
   private void sendImp(Message message) {
      if (handler != null) {
         try {
            handler.sendMessage(message);
         } catch (Exception e) {
         }
      }
   }

   private void removeAll() {
      if (handler != null) {
         try {
            // A null token removes every pending callback and message on this handler, including
            // ones queued by other code.
            handler.removeCallbacksAndMessages(null);
         } catch (Exception e) {
         }
      }
   }

   /**
    * Only clears the queue; the handler stays registered, so later sends still go through.
    */
   public void destroy() {
      removeAll();
   }

   public void sendLastLocation() {
      // Changes the cached object in place; resetting position.timestamp also restarts the
      // four-hour window that isCacheExpired measures.
      lastTrackResponse.source = "cache";
      if (lastTrackResponse.location != null && lastTrackResponse.location.position != null) {
         lastTrackResponse.location.position.timestamp = System.currentTimeMillis();
         lastTrackResponse.location.timestamp = System.currentTimeMillis();
      }
      this.sendLocationToClient(lastTrackResponse);
   }

   public Report2 getLastLocation() {
      return lastTrackResponse;
   }

   public boolean isCacheExisted(){
      return lastTrackResponse != null;
   }

   public boolean isCacheExpired(){
      if (lastTrackResponse == null) {
         return true;
      }
      long locationTime = lastTrackResponse.location.position.timestamp;
      long now = System.currentTimeMillis();
      // Example: a fix stamped five hours ago gives a difference of 18,000,000 > 14,400,000, so
      // the cache is dropped and isCacheExisted then returns false.
      if (now - locationTime > CACHE_OVER_TIME) {
         lastTrackResponse = null;
         return true;
      }
      return false;
   }

   public void sendLocationToServer(DeviceInfo2 deviceInfo, String serverStr) {
      if(!TextUtils.isEmpty(serverStr)){
         Location2 location2 = new Location2();
         // Only the cached position is copied into the new Location2; other fields of the cached
         // location are not sent.
         location2.position = this.lastTrackResponse.location.position;
         Track secondExTrack = TrackFactory.getLocationTrack(deviceInfo,location2,"4.2.0");
         // Each comma-separated entry is joined to the request path with no separator added, and
         // the requests run one after another, each result logged.
         String[] split = serverStr.split(",");
         for(String server : split){
            Logger2.e("CONTROL_SERVICE","response: "+HttpRequest2.request(server+"wayz/wayzAnalysis?access_key=YOUR_ACCESS_KEY","POST",10000,secondExTrack.toJsonString(),false).jsonData);
         }

      }
   }

}
