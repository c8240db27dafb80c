/*
 * Runs as an Android bound service that lets an app drive a BLE wristband through one object:
 * clients bind, take the service from LocalBinder.getService(), and call its methods. Nearly every
 * method fetches the operate manager with getBzlOperateManagerInstance(this), often reaches its
 * message manager, and forwards its arguments unchanged. The service also registers itself with
 * that manager as the connection status listener. It keeps its own connected flag from those
 * callbacks and hands each event to the ConnectorListeners added by clients. onCreate must run
 * before addConnectListener or removeConnectListener is called, because the listener list is
 * created there.
 */
package com.lannozo.yak.sdk;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.lannozo.yak.sdk.bean.AllDayHeartStatusBean;
import com.lannozo.yak.sdk.bean.AppAlertStatusBean;
import com.lannozo.yak.sdk.bean.LongSitBean;
import com.lannozo.yak.sdk.bean.WeatherBean;
import com.lannozo.yak.sdk.bean.WomanHealthBean;
import com.lannozo.yak.sdk.bean.YakAlarmBean;
import com.lannozo.yak.sdk.constant.DeviceType;
import com.lannozo.yak.sdk.helper.OTAHelper;
import com.lannozo.yak.sdk.helper.StringHelper;
import com.lannozo.yak.sdk.listener.AllMsgListener;
import com.lannozo.yak.sdk.listener.BasicListener;
import com.lannozo.yak.sdk.listener.ConnectorListener;
import com.lannozo.yak.sdk.listener.DeviceQueryListener;
import com.lannozo.yak.sdk.listener.DeviceResponseListener;
import com.lannozo.yak.sdk.listener.DfuProgressListener;
import com.lannozo.yak.sdk.listener.OnBleConnectStatusListener;
import com.lannozo.yak.sdk.listener.SearchListener;
import com.lannozo.yak.sdk.listener.SingleMeasureBloodOxygenListener;
import com.lannozo.yak.sdk.listener.SingleMeasureHeartListener;
import com.lannozo.yak.sdk.listener.SingleMeasureListener;
import com.lannozo.yak.sdk.listener.SkinMeasureResultListener;
import com.lannozo.yak.sdk.listener.YakAllDayHeartStatusListener;
import com.lannozo.yak.sdk.listener.YakAppAlertStatusListener;
import com.lannozo.yak.sdk.listener.YakAvgHeartHistoryListener;
import com.lannozo.yak.sdk.listener.YakBleBroadcastFrequencyListener;
import com.lannozo.yak.sdk.listener.YakBloodOxygenListener;
import com.lannozo.yak.sdk.listener.YakDeviceAutoUploadListener;
import com.lannozo.yak.sdk.listener.YakLongSitListener;
import com.lannozo.yak.sdk.listener.YakMaxHeartHistoryListener;
import com.lannozo.yak.sdk.listener.YakMinHeartHistoryListener;
import com.lannozo.yak.sdk.listener.YakNoDisturbListener;
import com.lannozo.yak.sdk.listener.YakReadAlarmListener;
import com.lannozo.yak.sdk.listener.YakSleepHistoryListener;
import com.lannozo.yak.sdk.listener.YakThemeListener;
import com.lannozo.yak.sdk.listener.YakTimeFormatListener;
import com.lannozo.yak.sdk.listener.YakWristLightStatusListener;

import java.util.ArrayList;

/**
 * Implements OnBleConnectStatusListener so the operate manager can report link changes back here.
 * The four callbacks at the end of the class are the only places that change isConnected or notify
 * ConnectorListeners.
 */
public class BzlWristbandService extends Service implements OnBleConnectStatusListener {
    private static final String TAG = "BzlWristbandService";
    /**
     * Joined with SDK_VERSION_CODE by readSDKVersion, so these two values yield the string
     * "2.4-95".
     */
    private static final String SDK_VERSION = "2.4";
    private static final int SDK_VERSION_CODE = 95;

    /**
     * Static and public, so one value is shared by every instance of this service and by any code
     * that reads it; it starts as YAK, and this class never assigns it.
     */
    public static DeviceType deviceType = DeviceType.YAK;

    /**
     * The same binder object is returned by every onBind call. Because it hands back the service
     * instance itself, it only works for clients in the same process.
     */
    public final LocalBinder mService=new LocalBinder();
    /**
     * Becomes true only in onCharacteristicConnected and false only in onBleDisconnect. A failed
     * connect or a disconnect request leaves it as it was until the matching callback arrives.
     */
    private boolean isConnected=false;
    /**
     * Created in onCreate, so add and remove calls before the service is created would hit null.
     * Copied on write, so a listener may remove itself while the connection events are handed out.
     */
    private java.util.concurrent.CopyOnWriteArrayList<ConnectorListener> connectListenerList;
    /**
     * Ignores the intent, so every binding client receives the same LocalBinder and therefore the
     * same service instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mService;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The list is created before the service registers as status listener on the next line. A
        // callback that arrives right after registration therefore always finds a list to iterate.
        connectListenerList=new java.util.concurrent.CopyOnWriteArrayList<>();
        BzlOperateManager.getBzlOperateManagerInstance(this).setBleConnectStatusListener(this);
    }

    @Override
    public void onDestroy() {
        // Passing null unregisters this service, so the manager stops calling back into an
        // instance the system is tearing down. It is done before super.onDestroy so the service is
        // still intact while unregistering.
        BzlOperateManager.getBzlOperateManagerInstance(this).setBleConnectStatusListener(null);
        super.onDestroy();
    }

    /**
     * The private constructor means only this service creates binders, and the one instance lives
     * in mService.
     */
    public class LocalBinder extends Binder {
        private LocalBinder() {}

        public BzlWristbandService getService()
        {
            return BzlWristbandService.this;
        }
    }

    /**
     * Checks the runtime Bluetooth permissions for the running API level, then starts the scan
     * through the operate manager with scanPeriod and filterSN unchanged. When a permission is
     * missing, the method only logs and returns, so searchListener receives nothing and the caller
     * gets no error back.
     */
    public void startScanBleDevice(SearchListener searchListener,int scanPeriod,int filterSN)
    {
        Log.d(TAG,"SDK_INT----"+Build.VERSION.SDK_INT);
        // Below API 23 (M) there are no runtime permissions, so the checks are skipped and the
        // scan starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 31 (S) scanning is gated by the BLUETOOTH_SCAN, BLUETOOTH_CONNECT and
            // BLUETOOTH_ADVERTISE permissions; this code demands all three.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                int pever1=this.checkSelfPermission(Manifest.permission.BLUETOOTH_ADVERTISE);
                int pever2=this.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN);
                int pever3=this.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT);
                Log.e(TAG,"BLUETOOTH_ADVERTISE==="+pever1+
                        "---------BLUETOOTH_SCAN==="+pever2+
                        "----BLUETOOTH_CONNECT==="+pever3);
                // All three must be granted. For example, on API 33 with SCAN and CONNECT granted
                // but ADVERTISE denied, this returns without scanning.
                if(pever1!= PackageManager.PERMISSION_GRANTED
                    ||pever2!=PackageManager.PERMISSION_GRANTED
                        ||pever3!=PackageManager.PERMISSION_GRANTED){
                    Log.e(TAG,"no bluetooth permission!");
                    return;
                }
            } else {
                // On API 23 to 30 the older BLUETOOTH and BLUETOOTH_ADMIN permissions plus fine
                // location are required instead. On API 29, for instance, a denied location
                // permission alone stops the scan here.
                int pever1=this.checkSelfPermission(Manifest.permission.BLUETOOTH);
                int pever2=this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                int pever3=this.checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN);
                Log.e(TAG,"bluetooth==="+pever1+"---------ACCESS_FINE_LOCATION===" +pever2+
                        "----BLUETOOTH_ADMIN===" +pever3);
                if(pever1!= PackageManager.PERMISSION_GRANTED
                        ||pever2!=PackageManager.PERMISSION_GRANTED
                        ||pever3!=PackageManager.PERMISSION_GRANTED){
                    Log.e(TAG,"no bluetooth or location permission!");
                    return;
                }
            }
        }
        BzlOperateManager.getBzlOperateManagerInstance(this).startScanBleDevice(searchListener, scanPeriod, filterSN);
    }

    public void stopScan() {
        BzlOperateManager.getBzlOperateManagerInstance(this).stopScan();
    }

    /**
     * Passes the address as given. This service learns the outcome only through the status
     * callbacks at the end of the class, which then update isConnected and notify
     * ConnectorListeners.
     */
    public void connectDevice(String mac) {
        BzlOperateManager.getBzlOperateManagerInstance(this).connectBleDeviceByMac(mac);
    }

    public void startAutoReconnect(String mac) {
        // When StringHelper.isEmpty reports the address empty, nothing is started and no error is
        // raised. The missing braces make only the following statement conditional.
        if(!StringHelper.isEmpty(mac))
        BzlOperateManager.getBzlOperateManagerInstance(this).startAutoReconnect(mac);
    }

    public void stopAutoReconnect() {
        BzlOperateManager.getBzlOperateManagerInstance(this).stopAutoReconnect();
    }

    public void removeYakDevice() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().removeYakDevice();
    }

    /**
     * Takes no address, because the manager acts on its current link. isConnected stays true here
     * until onBleDisconnect is actually delivered.
     */
    public void disConnectDevice() {
        BzlOperateManager.getBzlOperateManagerInstance(this).disBleDeviceByMac();
    }

    /**
     * Returns the cached flag without querying the manager. It is true only between an
     * onCharacteristicConnected and the next onBleDisconnect.
     */
    public boolean getBleConnectState()
    {
        return isConnected;
    }

    public String getConnectedBleName()
    {
        // While the cached flag is false, null is returned without asking the manager, even if the
        // manager still holds a name.
        if(!isConnected)
        {
            return null;
        }
        return BzlOperateManager.getBzlOperateManagerInstance(this).getConnectedBleName();
    }

    public String getConnectedBleMac()
    {
        // Same gate as getConnectedBleName. The OTA and UI update methods rely on this returning
        // null when disconnected, so their empty-address check fails.
        if(!isConnected)
        {
            return null;
        }
        return BzlOperateManager.getBzlOperateManagerInstance(this).getConnectedBleMac();
    }


    public void addConnectListener(ConnectorListener listener)
    {
        // The contains check uses equals, so the same listener added twice is stored once. A null
        // listener can be stored; the dispatch loops skip null entries.
        if(!connectListenerList.contains(listener))
        {
            connectListenerList.add(listener);
        }
    }

    public void removeConnectListener(ConnectorListener listener)
    {
        // Removes the first entry equal to the listener. If it was never added, this does nothing.
        connectListenerList.remove(listener);
    }

    /**
     * Hands the listener straight to the operate manager. This service keeps no reference to it,
     * unlike ConnectorListeners.
     */
    public void setResponseListener(DeviceResponseListener deviceResponseListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).setResponseListener(deviceResponseListener);
    }

    public void setAllMsgListener(AllMsgListener allMsgListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).setAllMsgListener(allMsgListener);
    }

    public void setBasicListener(BasicListener basicListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).setBasicListener(basicListener);
    }

    public void syncData()
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().syncData();
    }

    /**
     * Passes null as the callback, so this method gives the caller no direct way to learn when the
     * time was written. The read methods below that pass null work the same way.
     */
    public void setTime() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().syncTime(null);
    }


    public void setYakDeviceType() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setYakDeviceType(null);
    }

    public void readYakLanguageType() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readYakLanguageType(null);
    }

    /**
     * Convenience overload that forwards a null listener to the one-argument version.
     */
    public void readYakDeviceBattery() {
        readYakDeviceBattery(null);
    }

    public void readYakDeviceBattery(DeviceQueryListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().getYakDeviceBattery(listener);
    }


    /**
     * Forwards to readYakHomeUIData with a null callback.
     */
    public void readYakSupportFun() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readYakHomeUIData(null);
    }

    public void readDeviceDataCount()
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().getDeviceDataCount(null);
    }

    public void readYakDeviceVersionData()
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().getYakDeviceVersionData(null);
    }

    public void readTotalSportData()
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().getTotalSportData(null);
    }
    public void readDetailStep() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().getDetailStep(null);
    }
    public void readDetailHeart() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().getDetailHeart(null);
    }
    public void readDetailBlood() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().getDetailBlood(null);
    }
    public void readDetailBloodOxygen() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().getDetailBloodOxygen(null);
    }
    public void readYakSleepDetailData() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().getYakSleepDetailData(null);
    }

    /**
     * The step count goes through without range checks. Validation, if any, happens further down
     * or on the device.
     */
    public void setSportGoal(int stepCount) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setSportGoal(stepCount);
    }

    /**
     * The six values are forwarded in this exact order. Swapping arguments at a call site is not
     * detected here, because all are plain ints.
     */
    public void setUserInfoData(int sex,int age,int height,int weight,int stride,int step_Goal)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setUserInfoData(sex, age, height, weight, stride, step_Goal);
    }

    public void setYakLanguageType(int languageType) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setYakLanguageType(languageType);
    }

    public void readYakTimeFormat(YakTimeFormatListener formatListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readYakTimeFormat(formatListener);
    }

    public void setYakTimeFormat(boolean is24Type) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setYakTimeFormat(is24Type);
    }

    public void readSwitchLight(YakWristLightStatusListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readSwitchLight(listener);
    }

    /**
     * The time value is passed without interpretation or bounds checks, together with the on or
     * off flag.
     */
    public void setSwitchLight(boolean isSwitch, int time) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setSwitchLight(isSwitch, time);
    }

    public void setAllDayHeartStatus(AllDayHeartStatusBean alldayHeartStatusBean) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setAllDayHeartStatus(alldayHeartStatusBean);
    }

    public void readAllDayHeartStatus(YakAllDayHeartStatusListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readAllDayHeartStatus(listener);
    }

    public void setNoDisturb(boolean isOpen) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setNoDisturb(isOpen);
    }

    public void readNoDisturb(YakNoDisturbListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readNoDisturb(listener);
    }

    public void setBloodOxygen(boolean isOpen) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setBloodOxygen(isOpen);
    }

    public void readBloodOxygen(YakBloodOxygenListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readBloodOxygen(listener);
    }

    public void findWatch() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().findWatch();
    }

    public void sendCallPhoneStatus(int status) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendCallPhoneStatus(status);
    }

    public void sendAppAlertData(int sortType, String appName) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendAppAlertData(sortType, appName);
    }

    public void recyclerYakDevice() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().recyclerYakDevice();
    }

    public void shutdownYakDevice() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().shutdownYakDevice();
    }

    public void rebootYakDevice() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().rebootYakDevice();
    }

    public void clearData(int type) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().clearData(type);
    }

    public void clearAllDayData() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().clearAllDayData();
    }

    /**
     * Reads through readYakWatchFace, while setYakTheme below writes through selectYakWatchFace.
     */
    public void readYakTheme(YakThemeListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readYakWatchFace(listener);
    }

    public void setYakTheme(int type) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().selectYakWatchFace(type);
    }

    public void readLongSitData(YakLongSitListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readLongSitData(listener);
    }

    public void setLongSitData(LongSitBean longSitBean) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setLongSitData(longSitBean);
    }

    public void readYakAlarmData(YakReadAlarmListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readYakAlarmData(listener);
    }

    public void addYakAlarmData(YakAlarmBean yakAlarmBean) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().addYakAlarmData(yakAlarmBean);
    }

    public void updateYakAlarmData(YakAlarmBean yakAlarmBean) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().updateYakAlarmData(yakAlarmBean);
    }

    public void deleteYakAlarmData(YakAlarmBean yakAlarmBean) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().deleteYakAlarmData(yakAlarmBean);
    }

    public void setYakTakePhotoMode(boolean isEnterPhoto) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setYakTakePhotoMode(isEnterPhoto);
    }

    /**
     * posDay is forwarded unchanged to pick which day's record is read. The same holds for the
     * min, average and sleep history reads that follow.
     */
    public void readMaxHeartHistoryData(int posDay, YakMaxHeartHistoryListener historyListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readMaxHeartHistoryData(posDay, historyListener);
    }

    public void readMinHeartHistoryData(int posDay, YakMinHeartHistoryListener historyListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readMinHeartHistoryData(posDay, historyListener);
    }

    public void readAvgHeartHistoryData(int posDay, YakAvgHeartHistoryListener historyListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readAvgHeartHistoryData(posDay, historyListener);
    }

    /**
     * Delegates to readDSleepHistoryData, a differently named method from the one this service
     * exposes.
     */
    public void readSleepHistoryData(int posDay, YakSleepHistoryListener historyListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readDSleepHistoryData(posDay, historyListener);
    }

    public void readBleBroadcastFrequency(YakBleBroadcastFrequencyListener bleBroadcastFrequencyListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readBleBroadcastFrequency(bleBroadcastFrequencyListener);
    }

    /**
     * Takes a single raw byte, forwarded unchanged. Any meaning of its values is decided below
     * this layer.
     */
    public void setBleBroadcastFrequency(byte value) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setBleBroadcastFrequency(value);
    }

    public void setDeviceAutoUploadDataStatus(boolean isUpdate) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setDeviceAutoUploadDataStatus(isUpdate);
    }

    public void readDeviceAutoUploadDataStatus(YakDeviceAutoUploadListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readDeviceAutoUploadDataStatus(listener);
    }

    public void readAppAlertStatus(YakAppAlertStatusListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readAppAlertStatus(listener);
    }

    public void setAppAlertStatus(AppAlertStatusBean appAlertStatusBean) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setAppAlertStatus(appAlertStatusBean);
    }

    public void setWomanHealth(WomanHealthBean womanHealthBean) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setWomanHealth(womanHealthBean);
    }

    public void setWeather(WeatherBean weatherBean) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setWeather(weatherBean);
    }

    public void setSkinMeasureStatus(boolean isMeasureSkin) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setSkinMeasureStatus(isMeasureSkin);
    }

    public void setSportStatus(int sportType, boolean isSport) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setSportStatus(sportType, isSport);
    }

    public void readSkinMeasureResult(SkinMeasureResultListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readSkinMeasureResult(listener);
    }

    /**
     * Start and end are int timestamps passed through as given; no ordering between them is
     * enforced here.
     */
    public void readRunData(int timestampStart, int timestampEnd,DeviceQueryListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readRunData(timestampStart, timestampEnd, listener);
    }

    public void readHealthData(int timestampStart, int timestampEnd,DeviceQueryListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readHealthData(timestampStart, timestampEnd, listener);
    }

    /**
     * Unlike readRunData and readHealthData, this read takes only a start timestamp.
     */
    public void readSportData(int timestampStart,DeviceQueryListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readSportData(timestampStart,listener);
    }


    /**
     * The JSON text is forwarded as a string without parsing or validation here.
     */
    public void sendJsonMsg(String msg,DeviceResponseListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendJsonMsg(msg,listener);
    }

    /**
     * Delegates to getTemp on the message manager with the caller's listener.
     */
    public void readTemperatureData(DeviceQueryListener deviceQueryListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().getTemp(deviceQueryListener);
    }

    public void readNightBloodOxygen(DeviceQueryListener deviceQueryListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readNightBloodOxygen(deviceQueryListener);
    }
    public void readNightHeart(DeviceQueryListener deviceQueryListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readNightHeart(deviceQueryListener);
    }
    public void readNightBloodPressure(DeviceQueryListener deviceQueryListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readNightBloodPressure(deviceQueryListener);
    }
    public void setSkinWaterMeasureStatus(boolean isMeasureSkin)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setSkinWaterMeasureStatus(isMeasureSkin);
    }

    /**
     * Starts or stops a heart measurement depending on doMeasure, with its own listener type. A
     * separate sendSingleMeasureHeart further down uses the generic SingleMeasureListener instead.
     */
    public void singleMeasureHeart(boolean doMeasure,SingleMeasureHeartListener singleMeasureHeartListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().singleMeasureHeart(doMeasure,singleMeasureHeartListener);
    }

    public void singleMeasureBloodOxygen(boolean doMeasure,SingleMeasureBloodOxygenListener singleMeasureBloodOxygenListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().singleMeasureBloodOxygen(doMeasure,singleMeasureBloodOxygenListener);
    }

    /**
     * Refuses to start when the cached flag is false or no address is known. If a listener is
     * supplied, onDfuError receives the message "device not connected" and a null second argument.
     */
    public void updateDeviceSystem(Uri uri, DfuProgressListener dfuProgressListener) {
        if(!isConnected ||StringHelper.isEmpty(getConnectedBleMac())){
            Log.e(TAG,"device not connected");
            if(dfuProgressListener!=null) dfuProgressListener.onDfuError("device not connected",null);
            return;
        }
        // getConnectedBleMac is called again here, after the check, so the address used is the one
        // the manager reports at this moment.
        OTAHelper.updateDeviceSystem(uri,dfuProgressListener,this,getConnectedBleMac());
    }

    /**
     * Same connection guard as updateDeviceSystem. Note that OTAHelper.updateYxDeviceSystem takes
     * the address before the context and the listener last, the reverse of updateDeviceSystem.
     */
    public void updateYxDeviceSystem(Uri uri, DfuProgressListener dfuProgressListener){
        if(!isConnected ||StringHelper.isEmpty(getConnectedBleMac())){
            Log.e(TAG,"device not connected");
            if(dfuProgressListener!=null) dfuProgressListener.onDfuError("device not connected",null);
            return;
        }
        OTAHelper.updateYxDeviceSystem(uri,getConnectedBleMac(),this,dfuProgressListener);
    }

    /**
     * Same connection guard, then hands the service as context to the message manager's
     * startUpdateUI, which receives the file URI and the listener.
     */
    public void updateUI(Uri uri, DfuProgressListener uiListener) {
        if(!isConnected ||StringHelper.isEmpty(getConnectedBleMac())){
            Log.e(TAG,"device not connected");
            if(uiListener!=null) uiListener.onDfuError("device not connected",null);
            return;
        }
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().startUpdateUI(this,uri,uiListener);
    }

    /**
     * The byte array is passed through untouched. Its framing and content are entirely the
     * caller's responsibility at this layer.
     */
    public void sendCustomizeMsg(byte[] msgData,DeviceResponseListener deviceResponseListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendCustomizeMsg(msgData,deviceResponseListener);
    }

    /**
     * Starts or ends test mode according to isStart. The sendTest calls below each forward a
     * single command, most with an isFactory flag passed through.
     */
    public void sendTestMode(boolean isStart) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendTestMode(isStart);
    }

    public void sendTestVibrator() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendTestVibrator();
    }

    public void sendTestScreenShow() {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendTestScreenShow();
    }

    public void sendTestButton(boolean isFactory) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendTestButton(isFactory);
    }

    public void sendTestTP(boolean isFactory) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendTestTP(isFactory);
    }

    public void sendTestC_Sensor(boolean isFactory) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendTestC_Sensor(isFactory);
    }

    public void sendTestSkinMeasure(boolean isFactory) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendTestSkinMeasure(isFactory);
    }

    public void sendTestHeart(boolean isFactory) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendTestHeart(isFactory);
    }

    public void sendTestBloodOxygen(boolean isFactory) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendTestBloodOxygen(isFactory);
    }

    public void sendTestBlood(boolean isFactory) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendTestBlood(isFactory);
    }

    public void sendTestECG(boolean isFactory) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendTestECG(isFactory);
    }

    /**
     * Each sendSingleMeasure method starts or stops one measurement type according to isStart and
     * shares the generic SingleMeasureListener.
     */
    public void sendSingleMeasureHeart(boolean isStart,SingleMeasureListener singleMeasureListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendSingleMeasureHeart(isStart,singleMeasureListener);
    }

    public void sendSingleMeasureBloodOxygen(boolean isStart,SingleMeasureListener singleMeasureListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendSingleMeasureBloodOxygen(isStart, singleMeasureListener);
    }

    public void sendSingleMeasureBlood(boolean isStart,SingleMeasureListener singleMeasureListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendSingleMeasureBlood(isStart,singleMeasureListener);
    }

    public void sendSingleMeasureTemperature(boolean isStart,SingleMeasureListener singleMeasureListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendSingleMeasureTemperature(isStart,singleMeasureListener);
    }

    public void sendSingleMeasureUV(boolean isStart,SingleMeasureListener singleMeasureListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendSingleMeasureUV(isStart,singleMeasureListener);
    }

    public void sendSingleMeasureBodyFat(boolean isStart,SingleMeasureListener singleMeasureListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendSingleMeasureBodyFat(isStart,singleMeasureListener);
    }

    public void sendSingleMeasureWater(boolean isStart,SingleMeasureListener singleMeasureListener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().sendSingleMeasureWater(isStart,singleMeasureListener);
    }

    /**
     * The setAuto and readAuto pairs below each switch an automatic measurement on or off and read
     * its state through a DeviceQueryListener.
     */
    public void setAutoBloodStatus(boolean isOpen) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setAutoBloodStatus(isOpen);
    }

    public void readAutoBloodStatus(DeviceQueryListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readAutoBloodStatus(listener);
    }

    public void setAutoTempStatus(boolean isOpen) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setAutoTempStatus(isOpen);
    }

    public void readAutoTempStatus(DeviceQueryListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readAutoTempStatus(listener);
    }

    public void setAutoUVStatus(boolean isOpen) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setAutoUVStatus(isOpen);
    }

    public void readAutoUVStatus(DeviceQueryListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readAutoUVStatus(listener);
    }

    public void setAutoBodyFatStatus(boolean isOpen) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setAutoBodyFatStatus(isOpen);
    }

    public void readAutoBodyFatStatus(DeviceQueryListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readAutoBodyFatStatus(listener);
    }

    public void setAutoWaterStatus(boolean isOpen) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setAutoWaterStatus(isOpen);
    }

    public void readAutoWaterStatus(DeviceQueryListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readAutoWaterStatus(listener);
    }

    /**
     * The finger value is forwarded as an int without checks; readWearStatus returns its state
     * through the listener.
     */
    public void setWearStatus(int finger) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setWearStatus(finger);
    }

    public void readWearStatus(DeviceQueryListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readWearStatus(listener);
    }

    /**
     * Sends the enable flag true with the four thresholds in the order given. For example, 90,
     * 140, 60 and 90 become setBloodWarnStatus(true, 90, 140, 60, 90).
     */
    public void setBloodWarnOpen(int sbpMin,int sbpMax,int dbmMin,int dbmMax)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setBloodWarnStatus(true,sbpMin, sbpMax, dbmMin, dbmMax);
    }
    public void setBloodWarnClose()
    {
        // Closing sends false with all four thresholds set to zero. The zeros are placeholders
        // that accompany the disabled flag.
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setBloodWarnStatus(false,0,0,0,0);
    }
    public void readBloodWarnStatus(DeviceQueryListener listener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readBloodWarnStatus(listener);
    }

    public void setUVWarnOpen(int min,int max)
    {
        // Same open and close pattern as the blood warning but with two thresholds, so
        // setUVWarnOpen(3, 8) becomes setUVWarnStatus(true, 3, 8).
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setUVWarnStatus( true,min, max);
    }
    public void setUVWarnClose()
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setUVWarnStatus( false,0, 0);
    }
    public void readUVWarnStatus(DeviceQueryListener listener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readUVWarnStatus(listener);
    }

    public void setBodyFatWarnOpen(int min,int max)
    {
        // The body fat, water and heart warnings below follow the same shape: open passes true
        // with min and max, and close passes false, 0, 0.
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setBodyFatWarnStatus(true,min, max);
    }
    public void setBodyFatWarnClose()
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setBodyFatWarnStatus(false,0, 0);
    }
    public void readBodyFatWarnStatus(DeviceQueryListener listener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readBodyFatWarnStatus(listener);
    }

    public void setWaterWarnOpen(int min,int max)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setWaterWarnStatus(true,min, max);
    }
    public void setWaterWarnClose()
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setWaterWarnStatus(false,0, 0);
    }
    public void readWaterWarnStatus(DeviceQueryListener listener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readWaterWarnStatus(listener);
    }
    public void setHeartWarnOpen(int min,int max)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setHeartWarnStatus(true,min, max);
    }
    public void setHeartWarnClose()
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().setHeartWarnStatus(false,0, 0);
    }
    public void readHeartWarnStatus(DeviceQueryListener listener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readHeartWarnStatus(listener);
    }

    /**
     * The detail reads below deliver their results only through the DeviceQueryListener passed in.
     */
    public void readDetailUV(DeviceQueryListener deviceQueryListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readDetailUV(deviceQueryListener);
    }
    public void readDetailFat(DeviceQueryListener deviceQueryListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readDetailFat(deviceQueryListener);
    }
    public void readDetailWater(DeviceQueryListener deviceQueryListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readDetailWater(deviceQueryListener);
    }
    public void readHRSensor(DeviceQueryListener hrSensorListener)
    {
        BzlOperateManager.getBzlOperateManagerInstance(this).getMessageManager().readHRSensor(hrSensorListener);
    }

    @Override
    public void onBleDisconnect(String bleMac) {
        // The flag is cleared before listeners run, so a listener calling getBleConnectState or
        // getConnectedBleMac inside onDisconnect already sees false and null. The bleMac argument
        // is not used.
        isConnected=false;
        // Iterating the copy-on-write list walks a snapshot, so adding or removing listeners
        // during dispatch does not disturb the loop.
        for(ConnectorListener connectorListener:connectListenerList)
        {
            if(connectorListener!=null)
            {
                connectorListener.onDisconnect();
            }
        }
    }

    @Override
    public void onCharacteristicConnected(String bleMac, int type) {
        // The flag is set before notifying, so getConnectedBleName and getConnectedBleMac called
        // inside onConnect ask the manager instead of returning null. The type argument is not
        // used.
        isConnected=true;
        for(ConnectorListener connectorListener:connectListenerList)
        {
            if(connectorListener!=null)
            {
                connectorListener.onConnect();
            }
        }
    }

    @Override
    public void onBleConnected(String bleMac, int type) {}

    /**
     * Forwards the error code to every non-null listener. isConnected is left unchanged, so a
     * failure after an earlier connection does not clear it.
     */
    @Override
    public void onBleConnectFailed(int errorCode) {
        for(ConnectorListener connectorListener:connectListenerList)
        {
            if(connectorListener!=null)
            {
                connectorListener.onConnectFailed(errorCode);
            }
        }
    }

    /**
     * Joins version name and code with a hyphen, giving "2.4-95" for the constants above.
     */
    public String readSDKVersion(){
        return SDK_VERSION+"-"+String.valueOf(SDK_VERSION_CODE);
    }

}
