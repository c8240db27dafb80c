/*
 * A lazily created singleton that forwards location and lifecycle calls to a TunnelStrategy chosen
 * from the cloud config "inout". Until configure() has installed a strategy, every forwarding
 * method does nothing. configure() stops any current strategy, reads the config values, picks
 * IodDiscern2 or IodDiscern from the "iod" flag and initialises it on the given looper. Starting
 * it is left to a separate start() call.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapLooper;

import org.json.JSONObject;

public class TunnelManager {

    private static volatile TunnelManager instance;
    private static Object lock = new Object();

    /**
     * Double-checked locking on the volatile field, so only one instance is created even when
     * several threads make the first call at once.
     */
    public static TunnelManager getInstance(){
        if(instance == null){
            synchronized (lock){
                if(instance == null){
                    instance = new TunnelManager();
                }
            }
        }
        return instance;
    }

    private TunnelStrategy strategy;

    private TunnelManager(){

    }

    public void start(){
        if(strategy != null){
            strategy.start();
        }
    }

    public void stop(){
        if(strategy != null){
            strategy.stop();
        }
    }

    /**
     * Unlike feedUpdate, which calls onLocation, this passes the location with the GNSS flag set
     * to true.
     */
    public void feedLocation(AmapLocation location){
        if(strategy != null){
            strategy.onLocationWithFlag(location, true);
        }
    }

    public void feedFix(AmapLocation gnss){
        if(strategy != null){
            strategy.onFix(gnss);
        }
    }

    /**
     * When disabled, it returns without stopping or replacing an existing strategy. Missing config
     * keys fall back to a 2000 ms interval, rgm true, filter_ins true and an empty scene string.
     */
    public void configure(AmapLooper looper, boolean isEnable){
        if(!isEnable){
            return;
        }
        stop();
        JSONObject inout = AmapCloudManager.getInstance().getCloud("inout", new JSONObject());
        boolean useIod2 = inout.optBoolean("iod", false);
        int inoutReportInterval = inout.optInt("interval", 2 * 1000);
        boolean gnssWhenGuard = inout.optBoolean("rgm", true);
        boolean filterIns = inout.optBoolean("filter_ins", true);
        String iodScene = inout.optString("osd_scene", "");
        if (useIod2) {
            strategy = new IodDiscern2(inoutReportInterval, gnssWhenGuard, filterIns, iodScene);
        } else {
            strategy = new IodDiscern(inoutReportInterval, gnssWhenGuard, filterIns, iodScene);
        }
        strategy.init(looper);
    }

    public interface TunnelStrategy{
        void init(AmapLooper looper);

        void start();
        void stop();

        void onLocation(AmapLocation location);

        void onLocationWithFlag(AmapLocation location, boolean isGnss);

        void onFix(AmapLocation gnss);

        void setActive(boolean active);
    }

    public void feedUpdate(AmapLocation location) {
        if(strategy != null){
            strategy.onLocation(location);
        }
    }

    public void setActive(boolean active) {
        if(strategy != null){
            strategy.setActive(active);
        }
    }
}
