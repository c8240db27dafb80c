/*
 * Decides for each Wi-Fi scan whether to ask the server for a position or resend the last one, and
 * tunes the scan interval from the server's answer. handleObservations weighs the battery-saving
 * manager's activity flag, similarity to the previous scan, GPS freshness and the cache.
 * handleResult maps the report's scene and nearest-place distance to an interval. beforeProcess
 * switches GPS listening and, when inactive, resends the cache or extends the scan timeout. start
 * and stop forward to the battery-saving manager after the base class.
 */
package com.tallano.location.toolkit.control;

import android.content.Context;
import android.os.Looper;

import com.tallano.location.toolkit.gps.LocationUtils;
import com.tallano.location.toolkit.util.LocationMessenger;
import com.tallano.location.toolkit.util.Logger2;
import com.tallano.location.toolkit.util.WifiSimilarityCalculator;
import com.tallano.location.toolkit.model.Report2;
import com.tallano.location.toolkit.model.Location2;
import com.tallano.location.toolkit.model.LocationOptions;
import com.tallano.location.toolkit.model.LocationDetail;
import com.tallano.location.toolkit.model.NearbyPlace;
import com.tallano.location.toolkit.wifi.WifiNetwork;

import java.util.List;
import java.util.Vector;

public class WifiTrackController extends BaseServiceController implements Controller {

    private final BatterySavingManager batterySaving;

    public WifiTrackController(Context context, Looper looper) {
        super(context, looper);
        // The manager is set up here, before start calls startProfile on it.
        batterySaving = MotionSensorController.getInstance();
        batterySaving.init(context);
    }

    @Override
    public void start(int interval, int timeOut,LocationOptions  wzProfile) {
        super.start(interval,timeOut,wzProfile);
        batterySaving.startProfile(interval, timeOut,wzProfile);
    }

    @Override
    public void stop() {
        super.stop();
        batterySaving.stopProfile();
    }

    @Override
    protected void handleObservations(Vector<WifiNetwork> vector, Location2 location) {


        // 非活跃状态
        if (!batterySaving.isActive()){
            // 非活跃状态 不再请求 直接返回上一个位置(不管有没有缓存都返回)
            Logger2.e("CONTROL_SERVICE", "[定位]非活跃状态：返回上一次结果");
            // When inactive, the last location is sent even if no cache exists, and no request is
            // made.
            LocationMessenger.getInstance().sendLastLocation();
        }else{
            // 活跃状态
            if(WifiSimilarityCalculator.isPearsonSimilarityWithLast(vector)){
                // A similar scan with no GPS fix at all and a cached result reuses the cache.
                if(locationProvider.getLastKnownLocation() == null && LocationMessenger.getInstance().isCacheExisted()){
                    // 没有GPS结果 存在缓存
                    Logger2.e("CONTROL_SERVICE", "[定位]活跃状态：wifi相似度达到阈值;没有GPS结果;存在缓存 -> 返回上一次结果");
                    //切换返回上一个结果
                    LocationMessenger.getInstance().sendLastLocation();

                }else if(!LocationUtils.isValid(locationProvider.getLastKnownLocation(),15 * 1000) && LocationMessenger.getInstance().isCacheExisted()){
                    // 有GPS结果 是否超时 超时：存在缓存
                    Logger2.e("CONTROL_SERVICE", "[定位]活跃状态：wifi相似度达到阈值;有gps结果;GPS结果超时;存在缓存 -> 返回上一次结果");
                    //切换返回上一个结果
                    LocationMessenger.getInstance().sendLastLocation();
                }else{
                    // Reached when the scan is similar but either no cache exists or GPS has
                    // a fix valid within 15 s (15000 ms).
                    Logger2.e("CONTROL_SERVICE", "[定位]活跃状态：wifi相似度达到阈值;请求TrackServer");
                    requestPosition(location);
                }
            }else{
                // 未达到阈值 照常请求
                Logger2.e("CONTROL_SERVICE", "[定位]活跃状态：wifi相似度没有达到阈值;请求TrackServer");
                requestPosition(location);
            }
        }
        // Runs on every branch, so the next scan is compared with this one even when no request
        // was sent.
        WifiSimilarityCalculator.setLastSimilarityWifiObservation(vector);
    }

    @Override
    protected boolean handleResult(Report2 report) {
        LocationDetail detail = report.location;
        // currentTimes is the next scan interval in ms, passed to adjustInterval. The tiers below
        // are 10, 30, 60 and 120 s.
        int currentTimes = 10 * 1000;
        int timeMain = 10 * 1000;
        int times1 = 30 * 1000;
        int times2 = 60 * 1000;
        int times3 = 120 * 1000;
        // atMainScene is updated only when the report has a location; a report without one keeps
        // the previous scene flag.
        if(detail != null){
            List<NearbyPlace> nearbyPlaces = report.location.nearbyPlaces;
            if(report.location.main != null){
                Logger2.e("CONTROL_SERVICE", "当前位于主场景，扫描间隔" + timeMain);
                atMainScene = true;
                currentTimes = timeMain;
            }else{
                atMainScene = false;
                if(nearbyPlaces != null && nearbyPlaces.size() > 0){
                    NearbyPlace place = nearbyPlaces.get(0);
                    // Distance tiers: at least 20000 gives 120 s, at least 10000 gives 60 s, and
                    // any other positive value gives 30 s. For example, 12000 yields 60000 ms.
                    // Zero or a negative distance yields 10 s.
                    if(place.distance > 0){
                        if(place.distance >= 20 * 1000){
                            Logger2.e("CONTROL_SERVICE", "最近商场的距离:" + place.distance + " 档位3，扫描间隔：" +times3);
                            currentTimes = times3;
                        }else if(place.distance >= 10 * 1000){
                            Logger2.e("CONTROL_SERVICE", "最近商场的距离:" + place.distance + " 档位2，扫描间隔：" + times2);
                            currentTimes = times2;
                        }else if(place.distance >= 5 * 1000){
                            Logger2.e("CONTROL_SERVICE", "最近商场的距离:" + place.distance + " 档位1，扫描间隔：" + times1);
                            currentTimes = times1;
                        }else{
                            Logger2.e("CONTROL_SERVICE", "最近商场的距离:" + place.distance + " 档位1，扫描间隔：" + times1);
                            currentTimes = times1;
                        }
                    }else{
                        Logger2.e("CONTROL_SERVICE", "当前位于主场景，扫描间隔" + timeMain);
                        currentTimes = timeMain;
                    }
                }else{
                    Logger2.e("CONTROL_SERVICE", "最近商场的距离:大于20000" + " 档位3，扫描间隔：" + times3);
                    // With no nearby places the interval set is 20000 ms.
                    currentTimes = 20 * 1000;
                }

            }
        }else{
            // A report without a location sets the shortest interval, 5 s.
            currentTimes = 5 * 1000;
        }

        wifiController.adjustInterval(currentTimes);
        return true;
    }

    @Override
    public void beforeProcess() {
        if(!batterySaving.isActive()) {
            // 非活跃状态 不请求GPS
            locationProvider.stopListening();
        }else{
            // 活跃状态 开启GPS
            locationProvider.startListening();
        }

        // Applied after the activity check, so at the main scene GPS stays off even when active.
        if(atMainScene){
            locationProvider.stopListening();
        }

        // When inactive without a cache, the scan timeout is extended instead. When active,
        // nothing more happens here.
        if(!batterySaving.isActive() && LocationMessenger.getInstance().isCacheExisted()){
            // 非活跃状态 存在缓存 发送上次缓存
            LocationMessenger.getInstance().sendLastLocation();
            Logger2.e("CONTROL_SERVICE", "[定位]非活跃状态：存在缓存;返回上一次结果");
        }else {
            // 活跃状态 或者不存在缓存
            if (!batterySaving.isActive()) {
                // 非活跃状态 延迟wifi扫描
                wifiController.extendTimeOut();
            }


        }


    }
}
