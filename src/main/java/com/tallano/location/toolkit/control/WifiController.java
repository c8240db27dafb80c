/*
 * Runs timer-driven Wi-Fi scanning: each process tick may ask the WifiManager for a scan, and scan
 * callbacks store the results and their arrival time. Readers get those results only while they
 * are fresh. Requests are spaced by comparing lastRequestTime with scanIntervalMs, and serviceMode
 * 1 scans only before the first result or while the motion controller reports activity. The first
 * callback after each start notifies FirstScanCallback once. init must run before start, since
 * start and scanning use wifiManager.
 */
package com.tallano.location.toolkit.control;

import android.content.Context;
import android.os.Build;

import com.tallano.location.toolkit.model.LocationOptions;
import com.tallano.location.toolkit.util.Logger2;
import com.tallano.location.toolkit.wifi.AndroidWifiManager;
import com.tallano.location.toolkit.wifi.WifiManager;
import com.tallano.location.toolkit.wifi.WifiNetwork;
import com.tallano.location.toolkit.wifi.WifiScanListener;

import java.util.Vector;

public class WifiController extends BaseController implements Controller, WifiScanListener {
    private Context context;
    private FirstScanCallback firstScanCallback;
    private BatterySavingManager batterySaving;
    private volatile Vector<WifiNetwork> wifiResults;
    /**
     * Set by every start call, even while running, and cleared after the first scan callback, so
     * the first result after each start notifies the callback once.
     */
    private boolean firstScanPending = true;
    /**
     * 0 means no result yet; results never time out before the first one arrives.
     */
    private volatile long lastResultTime = 0;
    private volatile long lastRequestTime = 0;
    /**
     * Minimum gap between scan requests and the basis of the result timeout; set by start and
     * adjustInterval.
     */
    private volatile int scanIntervalMs = 0;
    private WifiManager wifiManager;

    /**
     * An existing wifiManager is kept on repeated init; the motion controller is a shared instance
     * initialised again on each call.
     */
    public void init(Context context, FirstScanCallback callback) {
        this.firstScanCallback = callback;
        this.context = context;
        this.batterySaving = MotionSensorController.getInstance();
        batterySaving.init(context);

        if (wifiManager == null) {
            wifiManager = new AndroidWifiManager(context);
        }
    }

    //加锁 保证同步性
    synchronized void adjustInterval(int intervalMs) {
        if (intervalMs == -1 || intervalMs == 0) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (intervalMs < 40000) {
                    intervalMs = 40000;
                }
            }
            Logger2.e("CONTROL_SERVICE", "[wifi]adjustInterval调整wifi扫描间隔：" + intervalMs);
            scanIntervalMs = intervalMs;
        } catch (Exception e) {
            Logger2.e("WzException", e.toString());
        }
    }

    @Override
    public void start(int init, int interval, LocationOptions options) {
        firstScanPending = true;
        try {
            this.options = options;
            if (isRunning()) {
                return;
            }
            super.start(init, interval, options);
            wifiManager.register();
            wifiManager.setWifiChangeListener(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                scanIntervalMs = 40000;
            } else {
                scanIntervalMs = 10000;
            }

            Logger2.e("CONTROL_SERVICE", "[wifi]开始Wi-Fi扫描计时器，当前扫描间隔：" + scanIntervalMs);
            running = true;

        } catch (Exception e) {
            Logger2.e("WzException", e.toString());
        }
    }

    @Override
    public void stop() {
        try {
            if (!isRunning()) {
                return;
            }
            super.stop();
            wifiManager.deregister();

            Logger2.e("CONTROL_SERVICE", "[wifi]停止Wi-Fi扫描计时器");
        } catch (Exception e) {
            Logger2.e("WzException", e.toString());
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Cancels and deregisters even when stop returned early because the controller was not
            // running.
            stop();
            if (wifiManager != null) {
                wifiManager.cancelWifiScan();
                wifiManager.deregister();
            }
        } catch (Exception e) {
            Logger2.e("WzException", e.toString());
        }
    }

    @Override
    public void process() {
        if (!isRunning()) {
            return;
        }
        requestScan();
    }

    /**
     * Results expire after 1.4 times the interval or after 60000 ms, whichever comes first. At
     * 40000 the limit is 56000 ms, and at 10000 it is 14000 ms. Before any result arrives,
     * wifiResults is returned as is, possibly null.
     */
    public Vector<WifiNetwork> getLastWifiNetworks() {
        if ((lastResultTime > 0 && (scanIntervalMs > 0) && (System.currentTimeMillis() - lastResultTime) > scanIntervalMs * 1.4) ||
                lastResultTime > 0 && System.currentTimeMillis() - lastResultTime > 60000) {
            Logger2.e("TAG_WIFISCAN", "[wifi]结果超时 返回null");
            return null;
        } else {
            Logger2.e("TAG_WIFISCAN", "[wifi]结果未超时");
            return wifiResults;
        }
    }

    @Override
    public void onWifiScanComplete(Vector<WifiNetwork> wifiNetworks) {
        // A null scan leaves the previous results and their time in place, yet still ends the
        // first-scan wait.
        if (wifiNetworks != null) {
            Logger2.e("TAG_WIFISCAN", "[wifi]扫描结果:" + wifiNetworks.size());
            this.wifiResults = wifiNetworks;
            lastResultTime = System.currentTimeMillis();
        }
        if (firstScanPending && firstScanCallback != null) {
            firstScanCallback.onFirstScan();
        }
        firstScanPending = false;

    }

    /**
     * Returns true while less than scanIntervalMs has passed since the last request, and
     * requestScan then skips. With 40000, a request 15000 ms ago gives true and one 45000 ms ago
     * gives false. A lastRequestTime of 0 or a non-positive difference gives false.
     */
    private boolean shouldScan() {
        //判断距离上一次请求的时间间隔是否小于最小扫描间隔
        //大于即扫描，小于就不扫描
        long interval = System.currentTimeMillis() - lastRequestTime;
        if (interval > 0 && interval < (scanIntervalMs - 0)) {
            return true;
        } else {
            return false;
        }
    }

    private void requestScan() {
        if (shouldScan()) {
            return;
        }
        try {
            //serviceMode为1时，仅在初始状态或活跃状态下扫描
            if (options.serviceMode == 1) {
                if (firstScanPending) {
                    wifiManager.setWifiChangeListener(this);
                    Logger2.e("TAG_WIFISCAN", "[wifi]初始状态 开始扫描Wi-Fi 扫描：" + wifiManager.requestWifiScan());
                } else if (wifiManager != null && batterySaving.isActive()) {
                    wifiManager.setWifiChangeListener(this);
                    Logger2.e("TAG_WIFISCAN", "[wifi]活跃状态 开始扫描Wi-Fi 扫描：" + wifiManager.requestWifiScan());
                }
            } else {
                Logger2.e("TAG_WIFISCAN", "[wifi]活跃状态 开始扫描Wi-Fi 扫描：" + wifiManager.requestWifiScan());
            }
            // Updated after every pass, even when serviceMode 1 requested nothing, so an inactive
            // device also waits a full interval before the next check.
            lastRequestTime = System.currentTimeMillis();
        } catch (Exception e) {
            Logger2.e("WzException", e.toString());
        }
    }

    public String getConnectingWifiMacAddress() {
        return wifiManager.getConnectingWifiMacAddress();
    }

    /**
     * 刷新Wi-Fi结果的接收时间，使当前结果暂不超时
     */
    public void extendTimeOut() {
        lastResultTime = System.currentTimeMillis();
    }

    @Override
    public void beforeProcess() {

    }

    /**
     * Implemented by BaseServiceController to retime its processing after the first scan.
     */
    public static interface FirstScanCallback {
        void onFirstScan();
    }
}
