/*
 * Keeps the latest Wi-Fi scan results and the connected access point's MAC, and can keep scanning
 * on a timer. The entry points only post messages 0 (start), 1 (stop) and 2 (scan) to a handler on
 * the given looper, where ScanMessageHandler registers or removes listeners and triggers scans.
 * Each scan result replaces the stored list under lock and is fed to SignalCollector and the age
 * estimator. When scanning is enabled, every Wi-Fi callback re-posts message 2 after scanInterval,
 * so scans repeat. snapshot gives callers a copy of the list with its scan time, and a
 * phone-status listener refreshes the connected MAC when the Wi-Fi connection changes.
 */
package com.amap.location.a.signal;

import com.amap.location.collection.CollectionContext;
import com.amap.location.signal.cache.SignalCollector;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.fpsage.AgeEstimatorManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.signal.wifi.AmapWifiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class WifiCollector {
    private List<AmapWifi> wifiList = new ArrayList<>();
    private final Object lock = new Object();
    private long lastScanTime = 0;
    /**
     * -1 means no connection info was available at the last update.
     */
    private long connectedMac = -1;
    /**
     * Read-lock sections (stop, scheduleScan, cancelScan and the listener's re-post) can run
     * together. The write-lock sections, posting message 0 and clearing the whole queue in message
     * 1, wait for them, so a clear never lands between hasMessages and sendMessage in
     * scheduleScan.
     */
    private ReentrantReadWriteLock rwLock;
    private AmapHandler handler;
    private boolean scanEnabled;
    private int scanInterval;

    public WifiCollector(CollectionContext.ConfigSettings config, AmapLooper looper){
        scanEnabled = config.isWifiScanEnabled();
        scanInterval = config.getWifiScanInterval();
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, new ScanMessageHandler());
        rwLock = new ReentrantReadWriteLock();
    }

    void stop(){
        rwLock.readLock().lock();
        try {
            handler.sendMessage(1);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    void scheduleScan(){
        rwLock.readLock().lock();
        try {
            // The check avoids queueing a second scan while one is already pending, whether
            // immediate or delayed by the listener.
            if (!handler.hasMessages(2)) {
                handler.sendMessage(2);
            }
        } finally {
            rwLock.readLock().unlock();
        }
    }

    void cancelScan(){
        rwLock.readLock().lock();
        try {
            handler.removeMessages(2);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    void start(){
        rwLock.writeLock().lock();
        try {
            handler.sendMessage(0);
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    long getConnectedMac() {
        return connectedMac;
    }

    /**
     * True also when Wi-Fi is off but scanning is always available; startScan itself checks only
     * isWifiEnabled.
     */
    boolean isWifiAvailable(){
        return AmapContext.getSignalManager().getWifi().isWifiEnabled() || AmapContext.getSignalManager().getWifi().isScanAlwaysAvailable();
    }

    /**
     * Copies under the same lock the listener uses to replace the list, so later scans and stop
     * don't change what the caller holds; after stop the copy is empty with timestamp 0.
     */
    WifiSnapshot snapshot(){
        WifiSnapshot ws = new WifiSnapshot();
        synchronized (lock){
            if(wifiList==null){
                return ws;
            }
            ws.wifis.addAll(this.wifiList);
            ws.timestamp = lastScanTime;
            return ws;
        }
    }

    // 消息: 0 启动, 1 停止, 2 扫描
    private final class ScanMessageHandler implements OnHandleMessage {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            switch (what) {
                case 0:
                    // If listener registration throws, the first scan and the connection read are
                    // skipped as well, and only the log entry remains.
                    try {
                        registerListeners();
                        startScan();
                        updateConnection();
                    } catch (Throwable e) {
                        ALLog.e("WifiScanner", e);
                        break;
                    }
                    break;
                case 1:
                    try {
                        unregisterListeners();
                        // Runs after the listeners are removed, then drops every pending message
                        // and runnable on this handler, including a delayed scan and any queued
                        // connection update, so a scan queued before this point doesn't run.
                        rwLock.writeLock().lock();
                        try {
                            handler.removeCallbacksAndMessages(null);
                        } finally {
                            rwLock.writeLock().unlock();
                        }
                        break;
                    } catch (Throwable e) {
                        ALLog.e("WifiScanner", e);
                        break;
                    }
                case 2:
                    try {
                        startScan();
                        break;
                    } catch (Throwable e) {
                        ALLog.e("WifiScanner", e);
                        break;
                    }
                default:
                    break;
            }
        }
    }

    private void startScan(){
        // When this returns without scanning, no result callback follows, so the timed loop stays
        // idle until another Wi-Fi callback or scheduleScan posts message 2.
        if(!scanEnabled){
            return;
        }
        if(!AmapContext.getSignalManager().getWifi().isWifiEnabled()){
            return;
        }
        try{
            AmapContext.getSignalManager().getWifi().startScan();
        }catch (Exception e){
            ALLog.e("WifiScanner", e);
        }
    }

    private void updateConnection(){
        AmapWifi connectionInfo = AmapContext.getSignalManager().getWifi().getConnectionInfo();
        if (connectionInfo != null) {
            this.connectedMac = connectionInfo.mac;
        } else {
            this.connectedMac = -1;
        }
        // The estimator is updated even when connectionInfo is null.
        AgeEstimatorManager.getInstance().updateWifi(connectionInfo);
    }

    private void registerListeners(){
        AmapContext.getSignalManager().getWifi().addWifiChangedListener(this.wifiListener, this.handler.getLooper());
        AmapContext.getSignalManager().getPhoneStat().addStatusListener(this.phoneStatListener, this.handler.getLooper());
    }

    private void unregisterListeners(){
        synchronized (lock) {
            lastScanTime = 0;
            if (wifiList != null) {
                wifiList.clear();
            }
        }
        AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this.phoneStatListener);
        AmapContext.getSignalManager().getWifi().removeWifiChangedListener(this.wifiListener);
    }

    private AmapWifiListener wifiListener = new AmapWifiListener() {
        @Override
        public void onWifiInfoChanged(List<AmapWifi> wifiList, boolean isScanResult) {
            try {
                if (isScanResult) {
                    synchronized (lock) {
                        AgeEstimatorManager.getInstance().updateWifi(wifiList);
                        // Scan time is wall-clock milliseconds, unlike the elapsed-realtime timing
                        // used for cells.
                        lastScanTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                        WifiCollector.this.wifiList.clear();
                        WifiCollector.this.wifiList.addAll(wifiList);
                        SignalCollector.feedWifis(WifiCollector.this.wifiList);
                    }
                }
                if (scanEnabled) {
                    rwLock.readLock().lock();
                    try {
                        // Every Wi-Fi callback, scan result or not, pushes the next scan to
                        // scanInterval ms from now; with 10000, callbacks at 0 and 4000 ms leave
                        // one scan at 14000 ms. cancelScan breaks this loop by removing the
                        // pending message.
                        handler.removeMessages(2);
                        handler.sendEmptyMessageDelayed(2, scanInterval);
                    } finally {
                        rwLock.readLock().unlock();
                    }
                }
            } catch (Throwable e) {
                ALLog.e("WifiScanner", e);
            }
        }
    };

    static class WifiSnapshot{
        List<AmapWifi> wifis = new ArrayList<>();
        long timestamp;
    }

    private PhoneStatListener phoneStatListener = new PhoneStatListener() {
        @Override
        public long getAction() {
            // wifi连接变化
            return 16L;
        }

        @Override
        public void onChange(long action, JSONObject extra) {
            if(action != getAction()){
                return;
            }
            // The connection is read as a separate task on the collector's handler, after messages
            // already queued there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateConnection();
                }
            });
        }
    };

}
