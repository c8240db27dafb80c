// Stand-in for the altania wear SDK: the kit service's binder interface, which the kit service implements and HiHealthKitApi calls (in this process, asInterface returns the service's own object).
package com.altania.iwear;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IHiHealthKit extends IInterface {
    String DESCRIPTOR = "com.altania.iwear.IHiHealthKit";

    void activeShake(boolean isShow, int shakeTimes, int shakeInterval, int shakeStrategy, ICommonCallback iCommonCallback) throws RemoteException;

    void closeBloodOxygenDownReport(int i, ICommonCallback iCommonCallback) throws RemoteException;

    void closeHearRateWarnReport(int i, ICommonCallback iCommonCallback) throws RemoteException;

    void connectDevice(String macAddress, String deviceName, ICommonCallback iCommonCallback) throws RemoteException;

    void deleteSamples(int i, List list, IDataOperateListener iDataOperateListener) throws RemoteException;

    void disconnectDevice(String macAddress, ICommonCallback iCommonCallback) throws RemoteException;

    void enableStressAutoMonitor(boolean isOpen, float[] thresholds, ICommonCallback iCommonCallback) throws RemoteException;

    void execQuery(int queryType, HiHealthDataQuery hiHealthDataQuery, int dataType, IDataReadResultListener iDataReadResultListener) throws RemoteException;

    void execQueryCoreSleepResult(long startTime, long endTime, int sleepType, int queryType, ICommonCallback iCommonCallback) throws RemoteException;

    void execQuerySegmentSleep(Bundle bundle, ICommonCallback iCommonCallback) throws RemoteException;

    void execTdQuery(TdHealthDataQuery tdHealthDataQuery, IDataReadResultListener iDataReadResultListener) throws RemoteException;

    void getBatteryInfo(ICommonCallback iCommonCallback) throws RemoteException;

    void getBirthday(int i, ICommonListener iCommonListener) throws RemoteException;

    void getCount(int i, HiHealthDataQuery query, IDataReadResultListener listener) throws RemoteException;

    void getDataAuthStatus(int readType, int writeType, IDataOperateListener iDataOperateListener) throws RemoteException;

    void getDeviceList(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void getGender(int i, ICommonListener iCommonListener) throws RemoteException;

    void getGpsData(int type, long startTime, long endTime, ICommonCallback iCommonCallback) throws RemoteException;

    void getHeight(int i, ICommonListener iCommonListener) throws RemoteException;

    void getWeight(int i, ICommonListener iCommonListener) throws RemoteException;

    void getWorkoutRecord(long startTime, long endTime, ICommonCallback iCommonCallback) throws RemoteException;

    void openBloodOxygenDownReport(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void openHearRateWarnReport(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void pushMsgToWearable(String path, String methodName, ICommonCallback iCommonCallback) throws RemoteException;

    void queryAPI(String path, String methodName, ICommonCallback iCommonCallback) throws RemoteException;

    void queryHistoryEcgData(long startTime, long endTime, boolean syncEcgDeviceData, ICommonCallback iCommonCallback) throws RemoteException;

    void queryNotificationWhiteList(ICommonCallback iCommonCallback) throws RemoteException;

    void readFromWearable(String path, String methodName, IReadCallback iReadCallback) throws RemoteException;

    void registerRealTimeSportCallback(ISportDataCallback iSportDataCallback) throws RemoteException;

    void requestAuthorization(int dataType, int[] readType, int[] writeType, IBaseCallback iBaseCallback) throws RemoteException;

    void saveSample(int i, HiHealthKitData hiHealthKitData, IDataOperateListener iDataOperateListener) throws RemoteException;

    void sendAPI(String path, String methodName, ICommonCallback iCommonCallback) throws RemoteException;

    void sendCustomCommand(int type, int commandId, int param, String deviceId, boolean isReport, IP2PListener listener) throws RemoteException;

    void sendDeviceCommand(int i, String msg, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void sendNotificationToDevice(Bundle bundle, ICommonCallback iCommonCallback) throws RemoteException;

    void sendP2PMsg(int type, String msg, ICommonCallback iCommonCallback) throws RemoteException;

    void sendPicToDevice(byte[] picData, ICommonCallback iCommonCallback) throws RemoteException;

    void setAPI(String path, String methodName, ICommonCallback iCommonCallback) throws RemoteException;

    void setBloodOxygenDownRemind(int remindSwitch, int threshold, ICommonCallback iCommonCallback) throws RemoteException;

    void setContinueMeasureHeartRateEnable(int enable, ICommonCallback iCommonCallback) throws RemoteException;

    void setCoreSleepEnable(int enable, ICommonCallback iCommonCallback) throws RemoteException;

    void setDeviceSwitchEnable(String switchType, boolean isSwitchOn, ICommonCallback iCommonCallback) throws RemoteException;

    void setDeviceUserInfo(HiHealthKitData hiHealthKitData, ICommonCallback iCommonCallback) throws RemoteException;

    void setHeartRateRemind(String type, boolean isValid, int interval, ICommonCallback iCommonCallback) throws RemoteException;

    void setHeartRateZoneConfig(HiHealthKitData hiHealthKitData, ICommonCallback iCommonCallback) throws RemoteException;

    void setNotificationWhiteList(String whiteList, ICommonCallback iCommonCallback) throws RemoteException;

    void setSDKLogEnableAndLevel(boolean isEnable, int level, ICommonCallback callback) throws RemoteException;

    void startLeFilterScan(List scanFilters, ICommonCallback iCommonCallback) throws RemoteException;

    void startLeFilterScanWithMode(List scanFilters, int scanMode, ICommonCallback iCommonCallback) throws RemoteException;

    void startLeScan(ICommonCallback iCommonCallback) throws RemoteException;

    void startOrStopListening(String callType, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void startReadingAcceleration(int i, int rate, int range, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void startReadingAtrial(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void startReadingAtrialData(int i, int dataType, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void startReadingBarometricPressure(int i, int interval, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void startReadingBloodOxygen(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void startReadingEcgData(int flag, boolean isRealtimeReading, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void startReadingGyro(int i, int dataType, int data, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void startReadingHeartRate(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void startReadingRRI(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void startSleepWarning(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void stopLeScan(ICommonCallback iCommonCallback) throws RemoteException;

    void stopReadingAcceleration(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void stopReadingAtrial(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void stopReadingBarometricPressure(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void stopReadingBloodOxygen(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void stopReadingEcgData(int flag, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void stopReadingGyro(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void stopReadingHeartRate(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void stopReadingRRI(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void stopSleepWarning(int i, IRealTimeDataCallback iRealTimeDataCallback) throws RemoteException;

    void stressCalibrate(int[] data1, int[] data2, int code, ICommonCallback iCommonCallback) throws RemoteException;

    void subscribeAPI(String path, String methodName, ICommonCallback iCommonCallback) throws RemoteException;

    void subscribeP2PMsg(int type, String msg, IP2PListener listener) throws RemoteException;

    void unSubscribeP2PMsg(int type, String msg, IP2PListener listener) throws RemoteException;

    void unbindDevice(String macAddress, ICommonCallback iCommonCallback) throws RemoteException;

    void unregisterRealTimeSportCallback(ICommonCallback iCommonCallback) throws RemoteException;

    void unsubscribeAPI(String path, String methodName, ICommonCallback iCommonCallback) throws RemoteException;

    void writeToWearable(String methodName, String type, byte[] path, String dataType, IWriteCallback iWriteCallback) throws RemoteException;

    abstract class Stub extends Binder implements IHiHealthKit {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHiHealthKit asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IHiHealthKit ? (IHiHealthKit) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
