// Stand-in for the evmero band SDK: the base of its operates; writes their commands to the band and keeps the measuring flags.
package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBodyComponentDetectListener;
import com.evmero.protocol.listener.data.IBodyComponentReadDataListener;
import com.evmero.protocol.listener.data.IBodyComponentReadIdListener;
import com.evmero.protocol.listener.data.IGsrDetectListener;
import com.evmero.protocol.listener.data.IHrvDetectListener;
import com.evmero.protocol.listener.data.IPressureDetectListener;
import com.evmero.protocol.listener.data.ITextImageTransferListener;
import com.evmero.protocol.listener.data.IZT163DeviceAlwaysOffScreenOptListener;
import com.evmero.protocol.model.datas.BloodComponent;
import com.evmero.protocol.model.datas.Contact;
import com.evmero.protocol.model.datas.GnssLocationData;
import com.evmero.protocol.model.datas.HealthRemind;
import com.evmero.protocol.model.datas.MealInfo;
import com.evmero.protocol.model.datas.NetworkSever4gConfigInfo;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataImagePush;
import com.evmero.protocol.model.datas.WorldClock;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EBloodGlucoseDetectModel;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.ERemindEvent;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.enums.HealthRemindType;
import com.evmero.protocol.model.enums.PPGSwitchStatus;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.evmero.protocol.model.settings.LowPowerSetting;
import java.util.ArrayList;
import java.util.List;

import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.shareprence.SputilVari;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

public class BaseOperate {
    /** The application context, set when the manager is initialised. */
    protected static Context context;

    static void setContext(Context appContext) {
        context = appContext;
    }

    /** Writes one command to the band; the reply, headed by the same first byte, comes back to this operate. */
    public void send(byte[] data, BluetoothClient client, String address, BleWriteResponse response) {
        VPOperateManager.getInstance().commandSent(data[0], this);
        client.write(address, ProfileCommands.serviceUuid, ProfileCommands.writeUuid, data, response);
    }

    /** A reply from the band; operates parse it. */
    public void handler(byte[] data) {
    }

    /** A reply with the listener it is for. */
    public void handleWithListener(byte[] datas, IListener listener) {
    }

    public void startHeartDetect(BluetoothClient client, String address, BleWriteResponse response) {
        SpUtil.saveBoolean(context, SputilVari.IS_DETECTING_RATE, true);
    }

    public void stopHeartDetect(BluetoothClient client, String address, BleWriteResponse response) {
        SpUtil.saveBoolean(context, SputilVari.IS_DETECTING_RATE, false);
    }

    // The operations each operate takes over; the base only lets a subclass call super first.

    /** Hook for ContactManager. */
    public void addContact(Contact contact, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for ContactManager. */
    public void addContacts(List<Contact> contacts, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for WorldClockOperate. */
    public void addWorldClock(WorldClock worldClock, BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse) {
    }

    /** Hook for WorldClockOperate. */
    public void addWorldClocks(List<WorldClock> worldClocks, BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse) {
    }

    /** Hook for CameraOperate. */
    public void closeCamera(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp) {
    }

    /** Hook for CuffBpDetectOperate. */
    public void collectData(byte[] datas) {
    }

    /** Hook for ContactManager. */
    public void deleteContact(Contact contact, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for ContactManager. */
    public void deleteContacts(List<Contact> contacts, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for WorldClockOperate. */
    public void deleteWorldClock(WorldClock worldClock, BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse) {
    }

    /** Hook for WorldClockOperate. */
    public void deleteWorldClocks(List<WorldClock> worldClocks, BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse) {
    }

    /** Hook for FatigueOperate, FindDeviceOperate, FunSwitchOperate, GpsChantingOperate. */
    public void dispatchData(byte[] value, IListener listener) {
    }

    /** Hook for AlarmOperate. */
    public void enableAlarmNotify(BluetoothClient mClient, String mac, BleWriteResponse response) {
    }

    /** Hook for DrinkOperate. */
    public void enableDrinkNotify(BluetoothClient mClient, String mac, BleWriteResponse response) {
    }

    /** Hook for EcgOperate. */
    public void handleAdcData(byte[] value) {
    }

    /** Hook for DeviceFunctionSupportParser. */
    public void handleData(byte[] pRevData, IListener pIListener) {
    }

    /** Hook for TcmDiagnosisOperate. */
    public void handleEcgAdcData(byte[] value) {
    }

    /** Hook for BpFunctionOperate, DeviceRenameOperate, MagneticTherapyOperate, ProductionInfoReader, WeatherOperate, WomenOperate. */
    public void handleResponse(byte[] response, IListener listener) {
    }

    /** Hook for HealthRemindOperate. */
    public void handler(byte[] bs, IListener listener) {
    }

    /** Hook for ContactManager. */
    public void moveContact(Contact from, Contact to, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for WorldClockOperate. */
    public void moveWorldClock(WorldClock from, WorldClock to, BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse) {
    }

    /** Hook for WorldClockOperate. */
    public void moveWorldClockByIndex(int fromIndex, int toIndex, BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse) {
    }

    /** Hook for MultiEcgDetectOperate, MultiLeadOperate. */
    public void onDataReceived(byte[] data) {
    }

    /** Hook for AutoMeasureOperate, BloodComponentController, QX17DataAcquisition, RRIntervalReader, ScreenLightOperation, ScreenLightTimeOperate, ScreenStyleOperate. */
    public void onDataReceived(byte[] value, IListener listener) {
    }

    /** Hook for LanguageOperate. */
    public void onDeviceReady(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for FindDeviceOperate2, G15MessageOperate, G15QRCodeOperate. */
    public void onReceive(byte[] data, IListener listener) {
    }

    /** Hook for CameraOperate. */
    public void openCamera(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp) {
    }

    /** Hook for SportModelOperate. */
    public void pauseSportModel(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
    }

    /** Hook for EcgDetectOperate. */
    public void processEcgData(byte[] data) {
    }

    /** Hook for ContactManager. */
    public void querySosCallTimes(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for SportControlManager. */
    public void querySportData(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for AIFunctionOpt. */
    public void readAIDeviceConfig(BluetoothClient client, String address, BleWriteResponse callback) {
    }

    /** Hook for BloodGlucoseOperate. */
    public void readAdjusting(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp) {
    }

    /** Hook for ZT163AlwaysOffScreenOperate. */
    public void readAlwaysOffScreenState(BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse, IZT163DeviceAlwaysOffScreenOptListener listener) {
    }

    /** Hook for BloodComponentController. */
    public void readBloodComposition(BluetoothClient client, String mac, BleWriteResponse listener) {
    }

    /** Hook for BodyComponentReadOperate. */
    public void readBodyComponentData(BluetoothClient mClient, String mac, BleWriteResponse writeResponse, IBodyComponentReadDataListener dataListener) {
    }

    /** Hook for BodyComponentReadOperate. */
    public void readBodyComponentDataByIds(BluetoothClient mClient, String mac, BleWriteResponse writeResponse, ArrayList<Integer> data, IBodyComponentReadDataListener dataListener) {
    }

    /** Hook for BodyComponentReadOperate. */
    public void readBodyComponentIds(BluetoothClient mClient, String mac, BleWriteResponse writeResponse, IBodyComponentReadIdListener idListener) {
    }

    /** Hook for Network4gConfigOperate. */
    public void readConfig(BluetoothClient bleClient, String mac, BleWriteResponse response) {
    }

    /** Hook for ContactManager. */
    public void readContact(int index, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for CountDownOperate. */
    public void readCountDown(BluetoothClient mClient, String address, BleWriteResponse mResponse) {
    }

    /** Hook for BloodGlucoseOperate. */
    public void readDetectModel(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp, EBloodGlucoseDetectModel model) {
    }

    /** Hook for HealthRemindOperate. */
    public void readHealthRemind(HealthRemindType type, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for BodyComponentReadOperate. */
    public void readIdFinish(ArrayList<Integer> ids) {
    }

    /** Hook for EcgReadOperate. */
    public void readIdFinish(int[] ids) {
    }

    /** Hook for BloodGlucoseOperate. */
    public void readMealInfo(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp) {
    }

    /** Hook for PpgRawDataReader. */
    public void readPPGSwitchStatus(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for RemindEventOperate. */
    public void readRemindEvent(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse, ERemindEvent remindEvent, long timeStamp) {
    }

    /** Hook for ScreenLightOperation. */
    public void readScreenLight(BluetoothClient mBluetoothClient, String mac, BleWriteResponse mBleWriteResponse) {
    }

    /** Hook for CustomSettingOperate. */
    public void readSetting(BluetoothClient mClient, String address, BleWriteResponse mResponse) {
    }

    /** Hook for SportDataParser. */
    public void readSportData(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
    }

    /** Hook for SportModelOperate. */
    public void readSportModelCrc(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
    }

    /** Hook for SportDataTriaxialOperate. */
    public void readSportTriaxialData(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
    }

    /** Hook for WorldClockOperate. */
    public void readWorldClock(int type, BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse) {
    }

    /** Hook for AllSetOperate, BatteryOperation, BloodGlucoseOperate, BpDetectOperation, BpSettingOperation, BreathOperate, CameraOperate, CheckWearOperate, CountDownOperate, CustomSettingOperate, F2DebugOperate, LongSeatOperate, LowPowerOperate, NightTurnWristeOperate, SportDataParser, SportDataTriaxialOperate, SportModelOperate, SportModelOriginReader. */
    public void receive(byte[] value, IListener iListener) {
    }

    /** Hook for TemperatureDetectOperate, TimeSettingOperate, WatchUiOperate. */
    public void receiveData(byte[] data, IListener listener) {
    }

    /** Hook for PersonInfoOperate, PwdCheckOperate, PwdSettingOperate. */
    public void receiveResponse(byte[] data, IListener listener) {
    }

    /** Hook for DeviceRenameOperate. */
    public void renameDevice(String deviceName, BluetoothClient client, String mac, BleWriteResponse code) {
    }

    /** Hook for DeviceRenameOperate. */
    public void renameDeviceAlt(String deviceName, BluetoothClient client, String mac, BleWriteResponse code) {
    }

    /** Hook for BpFunctionOperate. */
    public void requestBpFunction(BluetoothClient service, String address, BleWriteResponse isResponse) {
    }

    /** Hook for LanguageOperate. */
    public void requestLanguage(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for LanguageOperate. */
    public void requestLanguageList(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for PpgRawDataReader. */
    public void requestPPGRealTimeTransfer(boolean isStart, BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for LongSeatOperate. */
    public void requestState(BluetoothClient client, String address, BleWriteResponse mleWriteResponse) {
    }

    /** Hook for WeatherOperate. */
    public void requestWeatherStatus(BluetoothClient service, String address, BleWriteResponse isResponse) {
    }

    /** Hook for WomenOperate. */
    public void requestWomenStatus(BluetoothClient service, String address, BleWriteResponse isResponse) {
    }

    /** Hook for AIFunctionOpt. */
    public void sendAIDialTerminateConfirm(BluetoothClient client, String address, BleWriteResponse callback) {
    }

    /** Hook for AIFunctionOpt. */
    public void sendAIDialUnavailable(BluetoothClient client, String address, BleWriteResponse callback) {
    }

    /** Hook for WatchUiOperate. */
    public void sendAgps(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataAGPS agpsData, int fileMaxPackage) {
    }

    /** Hook for BatteryOperation. */
    public void sendBatteryConfig(BluetoothClient mBluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for BatteryOperation. */
    public void sendBatteryQuery(BluetoothClient mBluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for BloodComponentController. */
    public void sendBloodComponent(BluetoothClient client, String mac, BleWriteResponse listener, boolean b, BloodComponent complis) {
    }

    /** Hook for BpFunctionOperate. */
    public void sendBpFunctionSetting(BluetoothClient service, String address, BleWriteResponse isResponse, boolean isOpen) {
    }

    /** Hook for BtConnectionController. */
    public void sendBtCommand(boolean open, boolean connect, boolean bt, boolean app, BluetoothClient client, String mac, BleWriteResponse listener) {
    }

    /** Hook for BtConnectionController. */
    public void sendBtConnect(boolean open, boolean connect, BluetoothClient client, String mac, BleWriteResponse listener) {
    }

    /** Hook for FatigueOperate. */
    public void sendEnableFatigue(BluetoothClient client, String address, BleWriteResponse writeRsp) {
    }

    /** Hook for WatchUiOperate. */
    public void sendEnableFlag(BluetoothClient client, String address, BleWriteResponse writeRsp, boolean isValue) {
    }

    /** Hook for GnssSafetyProtection. */
    public void sendFamilyLocation(GnssLocationData data, BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for FatigueOperate. */
    public void sendFatigueQuery(BluetoothClient client, String address, BleWriteResponse writeRsp) {
    }

    /** Hook for FindDeviceOperate. */
    public void sendFindDeviceRead(BluetoothClient client, String address, BleWriteResponse writeRsp) {
    }

    /** Hook for FindDeviceOperate. */
    public void sendFindDeviceSwitch(BluetoothClient client, String address, BleWriteResponse writeRsp, boolean isOpen) {
    }

    /** Hook for WatchUiOperate. */
    public void sendFromType(BluetoothClient client, String address, BleWriteResponse writeRsp, EUIFromType fromType) {
    }

    /** Hook for FunSwitchOperate. */
    public void sendFunSwitch(BluetoothClient client, String address, BleWriteResponse writeRsp, int FunId, EFunctionStatus status) {
    }

    /** Hook for FunSwitchOperate. */
    public void sendFunSwitchQuery(BluetoothClient client, String address, BleWriteResponse writeRsp) {
    }

    /** Hook for GnssSafetyProtection. */
    public void sendGnssLocation(GnssLocationData data, BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for WatchUiOperate. */
    public void sendImagePush(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataImagePush imgPushData) {
    }

    /** Hook for LanguageOperate. */
    public void sendInitCommand(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for NightTurnWristeOperate. */
    public void sendNightTurnSwitch(BluetoothClient mClient, String mac, BleWriteResponse response, boolean enable) {
    }

    /** Hook for WatchUiOperate. */
    public void sendProfile(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataG15Img g15ProfileData) {
    }

    /** Hook for PwdCheckOperate. */
    public void sendPwdCheck(BluetoothClient mClient, String address, BleWriteResponse bleResponse, String pwd) {
    }

    /** Hook for WatchUiOperate. */
    public void sendQrCode(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataG15Img g15QrData) {
    }

    /** Hook for NightTurnWristeOperate. */
    public void sendQuery(BluetoothClient mClient, String mac, BleWriteResponse response) {
    }

    /** Hook for TimeSettingOperate, WatchUiOperate. */
    public void sendRaw(BluetoothClient client, String address, BleWriteResponse writeRsp, byte[] src) {
    }

    /** Hook for PwdSettingOperate. */
    public void sendRawPacket(BluetoothClient mClient, String address, BleWriteResponse bleResponse, byte[] rawData) {
    }

    /** Hook for BtConnectionController. */
    public void sendReadBtInfo(BluetoothClient client, String mac, BleWriteResponse listener) {
    }

    /** Hook for GpsChantingOperate. */
    public void sendReportGpsSwitch(BluetoothClient client, String address, BleWriteResponse writeRsp, boolean isOpen) {
    }

    /** Hook for ProductionInfoReader. */
    public void sendRequest(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for ScreenLightTimeOperate. */
    public void sendScreenLightQuery(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for ScreenLightTimeOperate. */
    public void sendScreenLightSetting(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse, int lightTime) {
    }

    /** Hook for ScreenStyleOperate. */
    public void sendScreenStyleQuery(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for AutoMeasureOperate. */
    public void sendSettingQuery(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for WatchUiOperate. */
    public void sendSize(BluetoothClient client, String address, BleWriteResponse writeRsp, int deviceAialShape, long length) {
    }

    /** Hook for GnssSafetyProtection. */
    public void sendSosLocation(GnssLocationData data, BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for WatchUiOperate. */
    public void sendStart(BluetoothClient client, String address, BleWriteResponse writeRsp) {
    }

    /** Hook for DeviceRemindOperate. */
    public void sendStartRemind(BluetoothClient client, String address, BleWriteResponse writeRsp) {
    }

    /** Hook for BpSettingOperation. */
    public void sendStop(BluetoothClient mBluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for DeviceRemindOperate. */
    public void sendStopRemind(BluetoothClient client, String address, BleWriteResponse writeRsp) {
    }

    /** Hook for WatchUiOperate. */
    public void sendTheme1(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataG15Img g15Theme1Data) {
    }

    /** Hook for WatchUiOperate. */
    public void sendTheme2(BluetoothClient client, String address, BleWriteResponse writeRsp, UIDataG15Img g15Theme2Data) {
    }

    /** Hook for WatchUiOperate. */
    public void sendValueFrame(BluetoothClient client, String address, BleWriteResponse writeRsp, int fireTime) {
    }

    /** Hook for WeatherOperate. */
    public void sendWeatherData(BluetoothClient client, String mac, BleWriteResponse response, WeatherData weatherData) {
    }

    /** Hook for WeatherOperate. */
    public void sendWeatherDataList(BluetoothClient service, String address, BleWriteResponse isResponse, List weatherData2) {
    }

    /** Hook for ZT163AlwaysOffScreenOperate. */
    public void setAlwaysOffScreenState(boolean isOn, BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse, IZT163DeviceAlwaysOffScreenOptListener listener) {
    }

    /** Hook for BloodGlucoseOperate. */
    public void setBgAdjusting(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp, float bgValue, boolean isOpen) {
    }

    /** Hook for BloodComponentController. */
    public void setBloodComposition(BluetoothClient client, String mac, BleWriteResponse listener, boolean on) {
    }

    /** Hook for Network4gConfigOperate. */
    public void setConfig(BluetoothClient bluetoothClient, String mac, BleWriteResponse response, NetworkSever4gConfigInfo configInfo) {
    }

    /** Hook for BloodGlucoseOperate. */
    public void setDetectModel(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp, EBloodGlucoseDetectModel model) {
    }

    /** Hook for HealthRemindOperate. */
    public void setHealthRemind(HealthRemind healthRemind, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for LanguageOperate. */
    public void setLanguage(BluetoothClient client, String address, BleWriteResponse response, ELanguage language) {
    }

    /** Hook for EcgSwitchOperate. */
    public void setListenerAndHandle(byte[] data, IListener iListener) {
    }

    /** Hook for BloodGlucoseOperate. */
    public void setMealInfo(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp, boolean isOpen, MealInfo info1, MealInfo info2, MealInfo info3) {
    }

    /** Hook for PpgRawDataReader. */
    public void setPPGSwitchStatus(PPGSwitchStatus ppgSwitchStatus, BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for ContactManager. */
    public void setSosCallTimes(int times, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for ContactManager. */
    public void setSosContact(boolean enabled, Contact contact, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for BreathOperate. */
    public void startBreath(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp) {
    }

    /** Hook for BloodGlucoseOperate, TemperatureDetectOperate. */
    public void startDetect(BluetoothClient mClient, String address, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for BpDetectOperation. */
    public void startDetect(BluetoothClient mBluetoothClient, String mac, BleWriteResponse bleWriteResponse, EBPDetectModel detectModel) {
    }

    /** Hook for BodyComponentDetector. */
    public void startDetect(BluetoothClient mClient, String mac, BleWriteResponse writeResponse, IBodyComponentDetectListener detectListener) {
    }

    /** Hook for PressureDetectOperate. */
    public void startDetect(BluetoothClient bleClient, String mac, BleWriteResponse response, IPressureDetectListener listener) {
    }

    /** Hook for FindDeviceOperate2. */
    public void startFindDevice(BluetoothClient mClient, String mac, BleWriteResponse response, int mode) {
    }

    /** Hook for GsrDetectOperate. */
    public void startGsrDetect(BluetoothClient mClient, String mac, BleWriteResponse response, IGsrDetectListener listener) {
    }

    /** Hook for HrvDetectOperate. */
    public void startHrvDetect(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse, IHrvDetectListener detectListener) {
    }

    /** Hook for TextImageTransfer. */
    public void startImageTransfer(BluetoothClient client, String mac, BleWriteResponse response, ITextImageTransferListener listener) {
    }

    /** Hook for MiniCheckupOperate. */
    public void startMiniCheckup(BluetoothClient mClient, String mac, BleWriteResponse response) {
    }

    /** Hook for GnssSafetyProtection. */
    public void startSafetyProtection(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for TextImageTransfer. */
    public void startTextTransfer(BluetoothClient client, String mac, BleWriteResponse response, ITextImageTransferListener listener) {
    }

    /** Hook for BreathOperate. */
    public void stopBreath(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp) {
    }

    /** Hook for BloodComponentController, BloodGlucoseOperate, BodyComponentDetector, PressureDetectOperate, TemperatureDetectOperate. */
    public void stopDetect(BluetoothClient bleClient, String mac, BleWriteResponse response) {
    }

    /** Hook for BpDetectOperation. */
    public void stopDetect(BluetoothClient mBluetoothClient, String mac, BleWriteResponse bleWriteResponse, EBPDetectModel detectModel) {
    }

    /** Hook for CuffBpDetectOperate. */
    public void stopDetect(BluetoothClient mClient, String mac, BleWriteResponse iBleWriteResponse, boolean getStop) {
    }

    /** Hook for TcmDiagnosisOperate. */
    public void stopDetectTcmDiagnosis(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
    }

    /** Hook for MultiEcgDetectOperate, MultiLeadOperate. */
    public void stopEcgDetect(BluetoothClient bluetoothClient, String address, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for FindDeviceOperate2. */
    public void stopFindPhone(BluetoothClient mClient, String mac, BleWriteResponse response) {
    }

    /** Hook for GsrDetectOperate. */
    public void stopGsrDetect(BluetoothClient mClient, String mac, BleWriteResponse response) {
    }

    /** Hook for HrvDetectOperate. */
    public void stopHrvDetect(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse, IHrvDetectListener detectListener) {
    }

    /** Hook for MiniCheckupOperate. */
    public void stopMiniCheckup(BluetoothClient mClient, String mac, BleWriteResponse response) {
    }

    /** Hook for GnssSafetyProtection. */
    public void stopSafetyProtection(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for SportModelOperate. */
    public void stopSportModel(BluetoothClient mClient, String mDeviceMac, BleWriteResponse mResponse) {
    }

    /** Hook for TextImageTransfer. */
    public void stopTransfer(BluetoothClient client, String mac, BleWriteResponse response, ITextImageTransferListener listener) {
    }

    /** Hook for TextAlarmOperate. */
    public void writeAlarmList(BluetoothClient mClient, String deviceAddress, BleWriteResponse response, List alarm2Settings) {
    }

    /** Hook for AlarmOperate. */
    public void writeAlarms(BluetoothClient mClient, String mac, BleWriteResponse response, List alarmSettingList) {
    }

    /** Hook for NightTurnWristeOperate. */
    public void writeCustomTime(BluetoothClient mClient, String mac, BleWriteResponse response, boolean enabled, TimeData start, TimeData end) {
    }

    /** Hook for MusicCommandBuilder. */
    public void writeVoiceLevel(BluetoothClient mClient, String mac, BleWriteResponse response, int level) {
    }

    /** Hook for LongSeatOperate. */
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, LongSeatSetting setting) {
    }

    /** Hook for LowPowerOperate. */
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, LowPowerSetting setting) {
    }
}
