// Stand-in for the evmero band SDK: the base of its operates; writes their commands to the band and keeps the measuring flags.
package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAutoDetectOriginDataListener;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.listener.data.IBodyComponentDetectListener;
import com.evmero.protocol.listener.data.IGsrDetectListener;
import com.evmero.protocol.listener.data.IHrvDetectListener;
import com.evmero.protocol.listener.data.IMagneticTherapyListener;
import com.evmero.protocol.listener.data.IPPGRawDataReadListener;
import com.evmero.protocol.listener.data.IPressureDetectListener;
import com.evmero.protocol.listener.data.ITextImageTransferListener;
import com.evmero.protocol.listener.data.IZT163DeviceAlwaysOffScreenOptListener;
import com.evmero.protocol.model.datas.MagneticTherapy;
import com.evmero.protocol.model.datas.MusicData;
import com.evmero.protocol.model.datas.NetworkSever4gConfigInfo;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.MagneticTherapyType;
import com.evmero.protocol.model.enums.PPGSwitchStatus;
import com.evmero.protocol.model.enums.PPGTestMode;
import com.evmero.protocol.model.enums.ERemindEvent;
import com.evmero.protocol.listener.data.IAlarm2DataReadListener;
import com.evmero.protocol.listener.data.IHealthAlarmIntervalListener;
import com.evmero.protocol.model.datas.HealthAlarmInterval;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EHealthAlarmType;
import com.evmero.protocol.model.enums.ESportType;
import com.evmero.protocol.model.settings.Alarm2Setting;
import com.evmero.protocol.model.settings.AllSetSetting;
import com.evmero.protocol.model.settings.BpSetting;
import com.evmero.protocol.model.settings.CustomSetting;
import com.evmero.protocol.model.settings.HeartWaringSetting;
import com.evmero.protocol.model.settings.WeatherStatusSetting;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.evmero.protocol.model.settings.LowPowerSetting;
import com.evmero.protocol.model.settings.NightTurnWristSetting;

import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.shareprence.SputilVari;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.List;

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

    /** Hook for EcgSwitchOperate. */
    public void setListenerAndHandle(byte[] data, IListener listener) {
    }

    /** Hook for BreathOperate. */
    public void startBreath(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp) {
    }

    /** Hook for AutoDetectOperate. */
    public void startAutoDetect(BluetoothClient client, String address, BleWriteResponse writeResponse, TimeData date, IAutoDetectOriginDataListener listener) {
    }

    /** Hook for MusicCommandBuilder. */
    public void writeVoiceLevel(BluetoothClient mClient, String mac, BleWriteResponse response, int level) {
    }

    /** Hook for MusicCommandBuilder. */
    public void writeMusic(BluetoothClient mClient, String mac, BleWriteResponse response, MusicData music) {
    }

    /** Hook for DeviceRenameOperate. */
    public void renameDevice(String deviceName, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for DeviceRenameOperate. */
    public void renameDeviceAlt(String deviceName, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for PpgRawDataReader. */
    public void readPPGRawData(TimeData startTime, PPGTestMode mode, BluetoothClient client, String mac, BleWriteResponse response, IPPGRawDataReadListener listener) {
    }

    /** Hook for PpgRawDataReader. */
    public void setPPGSwitchStatus(PPGSwitchStatus status, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for PpgRawDataReader. */
    public void requestPPGRealTimeTransfer(boolean isStart, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for PpgRawDataReader. */
    public void readPPGSwitchStatus(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for MagneticTherapyOperate. */
    public void setTherapyType(BluetoothClient client, String mac, BleWriteResponse response, MagneticTherapyType type, IMagneticTherapyListener listener) {
    }

    /** Hook for MagneticTherapyOperate. */
    public void setTherapy(BluetoothClient client, String mac, BleWriteResponse response, MagneticTherapy magneticTherapy, int value, IMagneticTherapyListener listener) {
    }

    /** Hook for FunSwitchOperate. */
    public void dispatchData(byte[] value, IListener listener) {
    }

    /** Hook for FunSwitchOperate. */
    public void sendFunSwitch(BluetoothClient client, String address, BleWriteResponse writeRsp, int funId, EFunctionStatus status) {
    }

    /** Hook for FunSwitchOperate. */
    public void sendFunSwitchQuery(BluetoothClient client, String address, BleWriteResponse writeRsp) {
    }

    /** Hook for TemperatureDetectOperate. */
    public void startDetect(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for BreathOperate. */
    public void stopBreath(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp) {
    }

    /** Hook for CameraOperate. */
    public void closeCamera(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp) {
    }

    /** Hook for LanguageOperate. */
    public void onDeviceReady(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for CameraOperate. */
    public void openCamera(BluetoothClient mClient, String mDeviceAddress, BleWriteResponse mWriteRsp) {
    }

    /** Hook for ZT163AlwaysOffScreenOperate. */
    public void readAlwaysOffScreenState(BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse, IZT163DeviceAlwaysOffScreenOptListener listener) {
    }

    /** Hook for Network4gConfigOperate. */
    public void readConfig(BluetoothClient bleClient, String mac, BleWriteResponse response) {
    }

    /** Hook for RemindEventOperate. */
    public void readRemindEvent(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse, ERemindEvent remindEvent, long timeStamp) {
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

    /** Hook for LanguageOperate. */
    public void requestLanguage(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for LanguageOperate. */
    public void requestLanguageList(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for LongSeatOperate. */
    public void requestState(BluetoothClient client, String address, BleWriteResponse mleWriteResponse) {
    }

    /** Hook for BatteryOperation. */
    public void sendBatteryConfig(BluetoothClient mBluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for BatteryOperation. */
    public void sendBatteryQuery(BluetoothClient mBluetoothClient, String mac, BleWriteResponse bleWriteResponse) {
    }

    /** Hook for LanguageOperate. */
    public void sendInitCommand(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for NightTurnWristeOperate. */
    public void sendNightTurnSwitch(BluetoothClient mClient, String mac, BleWriteResponse response, boolean enable) {
    }

    /** Hook for PwdCheckOperate. */
    public void sendPwdCheck(BluetoothClient mClient, String address, BleWriteResponse bleResponse, String pwd) {
    }

    /** Hook for NightTurnWristeOperate. */
    public void sendQuery(BluetoothClient mClient, String mac, BleWriteResponse response) {
    }

    /** Hook for TimeSettingOperate, WatchUiOperate. */
    public void sendRaw(BluetoothClient client, String address, BleWriteResponse writeRsp, byte[] src) {
    }

    /** Hook for ZT163AlwaysOffScreenOperate. */
    public void setAlwaysOffScreenState(boolean isOn, BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse, IZT163DeviceAlwaysOffScreenOptListener listener) {
    }

    /** Hook for Network4gConfigOperate. */
    public void setConfig(BluetoothClient bluetoothClient, String mac, BleWriteResponse response, NetworkSever4gConfigInfo configInfo) {
    }

    /** Hook for LanguageOperate. */
    public void setLanguage(BluetoothClient client, String address, BleWriteResponse response, ELanguage language) {
    }

    /** Hook for BodyComponentDetector. */
    public void startDetect(BluetoothClient mClient, String mac, BleWriteResponse writeResponse, IBodyComponentDetectListener detectListener) {
    }

    /** Hook for PressureDetectOperate. */
    public void startDetect(BluetoothClient bleClient, String mac, BleWriteResponse response, IPressureDetectListener listener) {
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

    /** Hook for TextImageTransfer. */
    public void startTextTransfer(BluetoothClient client, String mac, BleWriteResponse response, ITextImageTransferListener listener) {
    }

    /** Hook for BloodComponentController, BloodGlucoseOperate, BodyComponentDetector, PressureDetectOperate, TemperatureDetectOperate. */
    public void stopDetect(BluetoothClient bleClient, String mac, BleWriteResponse response) {
    }

    /** Hook for GsrDetectOperate. */
    public void stopGsrDetect(BluetoothClient mClient, String mac, BleWriteResponse response) {
    }

    /** Hook for HrvDetectOperate. */
    public void stopHrvDetect(BluetoothClient client, String mac, BleWriteResponse bleWriteResponse, IHrvDetectListener detectListener) {
    }

    /** Hook for TextImageTransfer. */
    public void stopTransfer(BluetoothClient client, String mac, BleWriteResponse response, ITextImageTransferListener listener) {
    }

    /** Hook for NightTurnWristeOperate. */
    public void writeCustomTime(BluetoothClient mClient, String mac, BleWriteResponse response, boolean enabled, TimeData start, TimeData end) {
    }

    /** Hook for LongSeatOperate. */
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, LongSeatSetting setting) {
    }

    /** Hook for LowPowerOperate. */
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, LowPowerSetting setting) {
    }

    /** Hook for NightTurnWristeOperate. */
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, NightTurnWristSetting setting) {
    }

    /** Hook for TimeSettingOperate. */
    public void setDeviceTime(BluetoothClient mClient, String address, BleWriteResponse writeRsp, DeviceTimeSetting deviceTimeSetting) {
    }
    /** Hook for AlarmOperate. */
    public void writeAlarms(BluetoothClient mClient, String mac, BleWriteResponse response, List alarmSettingList) {
    }

    /** Hook for AlarmOperate. */
    public void enableAlarmNotify(BluetoothClient mClient, String mac, BleWriteResponse response) {
    }

    /** Hook for AllSetOperate. */
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, AllSetSetting setting) {
    }

    /** Hook for BpSettingOperation. */
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, BpSetting setting) {
    }

    /** Hook for BpSettingOperation. */
    public void writePrivateSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, BpSetting setting) {
    }

    /** Hook for BpSettingOperation. */
    public void sendStop(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for BpDetectOperation. */
    public void startDetect(BluetoothClient client, String mac, BleWriteResponse response, EBPDetectModel detectModel) {
    }

    /** Hook for BpDetectOperation. */
    public void stopDetect(BluetoothClient client, String mac, BleWriteResponse response, EBPDetectModel detectModel) {
    }

    /** Hook for CustomSettingOperate. */
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse mleWriteResponse, CustomSetting setting) {
    }

    /** Hook for CustomSettingOperate. */
    public void readSetting(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for DeviceFunctionSupportParser. */
    public void handleData(byte[] data, IListener listener) {
    }

    /** Hook for ScreenLightTimeOperate. */
    public void onDataReceived(byte[] data, IListener listener) {
    }

    /** Hook for ScreenLightTimeOperate. */
    public void sendScreenLightQuery(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for ScreenLightTimeOperate. */
    public void sendScreenLightSetting(BluetoothClient client, String mac, BleWriteResponse response, int lightTime) {
    }

    /** Hook for PersonInfoOperate. */
    public void sendPersonInfo(BluetoothClient client, String address, BleWriteResponse response, PersonInfoData personInfoData) {
    }

    /** Hook for FindDeviceOperate2. */
    public void onReceive(byte[] data, IListener listener) {
    }

    /** Hook for FindDeviceOperate2. */
    public void startFindDevice(BluetoothClient client, String mac, BleWriteResponse response, int mode) {
    }

    /** Hook for FindDeviceOperate2. */
    public void stopFindPhone(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for SportModelOperate. */
    public void startSportModel(BluetoothClient client, String mac, BleWriteResponse response, ESportType sportType) {
    }

    /** Hook for SportModelOperate. */
    public void readSportModelCrc(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for SportModelOperate. */
    public void pauseSportModel(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for SportModelOperate. */
    public void stopSportModel(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for HealthAlarmOperate. */
    public void readHealthAlarm(EHealthAlarmType healthAlarm, BluetoothClient client, String mac, BleWriteResponse response, IHealthAlarmIntervalListener listener) {
    }

    /** Hook for HealthAlarmOperate. */
    public void setHealthAlarm(HealthAlarmInterval intervalData, BluetoothClient client, String mac, BleWriteResponse response, IHealthAlarmIntervalListener listener) {
    }

    /** Hook for HealthAlarmOperate: a heart-rate alarm read. */
    public void resetHeartWaring(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for HealthAlarmOperate: a heart-rate alarm write. */
    public void resetHeartWaring(BluetoothClient client, String mac, BleWriteResponse response, HeartWaringSetting setting) {
    }

    /** Hook for AutoMeasureOperate. */
    public void sendSettingQuery(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    /** Hook for Alarm2Operate. */
    public void writeSetting(BluetoothClient client, String address, BleWriteResponse response, Alarm2Setting setting) {
    }

    /** Hook for Alarm2Operate. */
    public void writeModify(BluetoothClient client, String address, BleWriteResponse response, Alarm2Setting setting) {
    }

    /** Hook for Alarm2Operate. */
    public void readAlarms(BluetoothClient client, String address, BleWriteResponse response, List keptAlarms, IAlarm2DataReadListener listener) {
    }

    /** Hook for WeatherOperate. */
    public void handleResponse(byte[] value, IListener listener) {
    }

    /** Hook for WeatherOperate. */
    public void sendWeatherData(BluetoothClient client, String mac, BleWriteResponse response, WeatherData weatherData) {
    }

    /** Hook for WeatherOperate. */
    public void sendWeatherDataList(BluetoothClient client, String address, BleWriteResponse response, List weatherData2) {
    }

    /** Hook for WeatherOperate. */
    public void sendWeatherStatusSetting(BluetoothClient client, String address, BleWriteResponse response, WeatherStatusSetting setting) {
    }

    /** Hook for WeatherOperate. */
    public void requestWeatherStatus(BluetoothClient client, String address, BleWriteResponse response) {
    }

    /** Hook for EcgDetectOperate. */
    public void startEcgDetect(BluetoothClient client, String address, BleWriteResponse response, boolean needWave, IECGDetectListener listener, boolean multiDiagnosis) {
    }

    /** Hook for EcgDetectOperate. */
    public void stopEcgDetect(BluetoothClient client, String address, BleWriteResponse response, boolean needWave, IECGDetectListener listener, boolean multiDiagnosis) {
    }

    /** Hook for EcgDetectOperate: a frame of the ECG wave. */
    public void processEcgData(byte[] data) {
    }
}
