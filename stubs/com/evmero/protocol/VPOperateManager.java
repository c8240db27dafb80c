// Stand-in for the evmero band SDK: its entry point; connects the band through BluetoothClient, hands commands to the SDK's operates and their replies back to them.
// What no operate of the SDK carries here (message pushes, SpO2 measuring, clearing the band) goes as the stand-in band's own frames,
// described where they are built; the band's stored five-minute records are read through the SDK's
// OriginDataReader, its sport records through SportModelOriginReader and its ECG measured through
// EcgDetectOperate; its password change is not carried: that request answers as a band without it.
package com.evmero.protocol;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAlarm2DataListListener;
import com.evmero.protocol.listener.data.IAlarmDataListener;
import com.evmero.protocol.listener.data.IAllSetDataListener;
import com.evmero.protocol.listener.data.IAutoMeasureSettingDataListener;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.listener.data.IBPSettingDataListener;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.IDeviceFunctionStatusChangeListener;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.listener.data.IFindDevicelistener;
import com.evmero.protocol.listener.data.IFindPhonelistener;
import com.evmero.protocol.listener.data.IHeartWaringDataListener;
import com.evmero.protocol.listener.data.IOriginData3Listener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.listener.data.IScreenLightTimeListener;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.listener.data.ISportModelOriginListener;
import com.evmero.protocol.listener.data.ISportModelStateListener;
import com.evmero.protocol.listener.data.IWeatherStatusDataListener;
import com.evmero.protocol.model.datas.AutoMeasureData;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.Spo2hData;
import com.evmero.protocol.model.datas.WeatherData2;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.enums.DeviceManualDataType;
import com.evmero.protocol.model.enums.EAllSetType;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.ESocailMsg;
import com.evmero.protocol.model.enums.ESportType;
import com.evmero.protocol.model.settings.Alarm2Setting;
import com.evmero.protocol.model.settings.AlarmSetting;
import com.evmero.protocol.model.settings.AllSetSetting;
import com.evmero.protocol.model.settings.BpSetting;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.model.settings.CustomSetting;
import com.evmero.protocol.model.settings.HeartWaringSetting;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.model.settings.ReadSleepSetting;
import com.evmero.protocol.model.settings.WeatherStatusSetting;
import com.evmero.protocol.operate.Alarm2Operate;
import com.evmero.protocol.operate.AlarmOperate;
import com.evmero.protocol.operate.AllSetOperate;
import com.evmero.protocol.operate.AutoMeasureOperate;
import com.evmero.protocol.operate.BpDetectOperation;
import com.evmero.protocol.operate.BpSettingOperation;
import com.evmero.protocol.operate.CustomSettingOperate;
import com.evmero.protocol.operate.DeviceFunctionSupportParser;
import com.evmero.protocol.operate.EcgDetectOperate;
import com.evmero.protocol.operate.FindDeviceOperate2;
import com.evmero.protocol.operate.HealthAlarmOperate;
import com.evmero.protocol.operate.PersonInfoOperate;
import com.evmero.protocol.operate.PwdCheckOperate;
import com.evmero.protocol.operate.ScreenLightTimeOperate;
import com.evmero.protocol.operate.SleepDataOperate;
import com.evmero.protocol.operate.SportModelOperate;
import com.evmero.protocol.operate.WeatherOperate;
import com.evmero.protocol.util.AlarmDataManager;
import com.evmero.protocol.util.VpBleByteUtil;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.listener.base.IABleConnectStatusListener;
import com.evmero.protocol.listener.base.IABluetoothStateListener;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.listener.data.ICameraDataListener;
import com.evmero.protocol.listener.data.IHeartDataListener;
import com.evmero.protocol.listener.data.ILanguageDataListener;
import com.evmero.protocol.listener.data.IResponseListener;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.operate.LanguageOperate;
import com.evmero.protocol.operate.TimeSettingOperate;
import com.evmero.protocol.listener.data.INightTurnWristeDataListener;
import com.evmero.protocol.model.settings.NightTurnWristSetting;
import com.evmero.protocol.operate.CameraOperate;
import com.evmero.protocol.operate.NightTurnWristeOperate;
import com.evmero.protocol.listener.data.ILongSeatDataListener;
import com.evmero.protocol.listener.data.ILowPowerListener;
import com.evmero.protocol.model.datas.LowPowerData;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.evmero.protocol.model.settings.LowPowerSetting;
import com.evmero.protocol.operate.LongSeatOperate;
import com.evmero.protocol.operate.LowPowerOperate;
import com.evmero.protocol.operate.OriginDataReader;
import com.evmero.protocol.operate.SportModelOriginReader;
import com.evmero.protocol.operate.BatteryOperation;
import com.evmero.protocol.operate.HeartDataOperate;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class VPOperateManager {
    private static volatile VPOperateManager instance;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** Which operate sent the last command with a given first byte, so its reply finds it. */
    private final Map<Byte, BaseOperate> operateByHead = new ConcurrentHashMap<>();
    /** How each operate takes its replies, with the listener the app gave. */
    private final Map<BaseOperate, Consumer<byte[]>> receivers = new ConcurrentHashMap<>();
    private final HeartDataOperate heartDataOperate = new HeartDataOperate();
    private final BatteryOperation batteryOperation = new BatteryOperation();
    private final LongSeatOperate longSeatOperate = new LongSeatOperate();
    private final LowPowerOperate lowPowerOperate = new LowPowerOperate();
    private final NightTurnWristeOperate nightTurnWristeOperate = new NightTurnWristeOperate();
    private final CameraOperate cameraOperate = new CameraOperate();
    private final TimeSettingOperate timeSettingOperate = new TimeSettingOperate();
    private final LanguageOperate languageOperate = new LanguageOperate();
    private final AlarmOperate alarmOperate = new AlarmOperate();
    private final Alarm2Operate alarm2Operate = new Alarm2Operate();
    private final AllSetOperate allSetOperate = new AllSetOperate();
    private final BpSettingOperation bpSettingOperation = new BpSettingOperation();
    private final BpDetectOperation bpDetectOperation = new BpDetectOperation();
    private final ScreenLightTimeOperate screenLightTimeOperate = new ScreenLightTimeOperate();
    private final PersonInfoOperate personInfoOperate = new PersonInfoOperate();
    private final FindDeviceOperate2 findDeviceOperate = new FindDeviceOperate2();
    private final SportModelOperate sportModelOperate = new SportModelOperate();
    private final HealthAlarmOperate healthAlarmOperate = new HealthAlarmOperate();
    private final CustomSettingOperate customSettingOperate = new CustomSettingOperate();
    private final DeviceFunctionSupportParser functionSupportParser = new DeviceFunctionSupportParser();
    private final PwdCheckOperate pwdCheckOperate = new PwdCheckOperate();
    private final AutoMeasureOperate autoMeasureOperate = new AutoMeasureOperate();
    private final SleepDataOperate sleepDataOperate = new SleepDataOperate();
    private final WeatherOperate weatherOperate = new WeatherOperate();
    private final OriginDataReader originDataReader = new OriginDataReader();
    private final SportModelOriginReader sportModelOriginReader = new SportModelOriginReader();
    private final EcgDetectOperate ecgDetectOperate = new EcgDetectOperate();
    /** Send the stand-in band's own frames: message kinds, SpO2 measuring, message pushes, clearing; each gets its own replies. */
    private final BaseOperate socialOperate = new BaseOperate();
    private final BaseOperate spo2Operate = new BaseOperate();
    private final BaseOperate messageOperate = new BaseOperate();
    private final BaseOperate clearOperate = new BaseOperate();
    /** The manual measurements the band's function packages list; DeviceFunctionSupportParser fills it. */
    public final List<DeviceManualDataType> supportManualDetectTypes = Collections.synchronizedList(new ArrayList<>());
    /** The state of each function the band last reported. */
    private final Map<IDeviceFunctionStatusChangeListener.DeviceFunction, EFunctionStatus> functionStatus = new ConcurrentHashMap<>();
    /** Whether the band is to send its time-service notifications (ECG always on); the custom setting sets it. */
    private volatile boolean timeServiceNotifyEnabled;
    /** Who hears the band ask for the phone, and who hears how the search for the band goes. */
    private IFindPhonelistener findPhoneListener;
    private IFindDevicelistener findDeviceListener;
    /** The application context, for the SDK's stores. */
    public static Context mContext;
    /** The band's last low-power report; a switch keeps its other values. */
    private LowPowerData lastLowPower = new LowPowerData();

    private Context context;
    private BluetoothClient client;
    private String mac;

    private VPOperateManager() {
    }

    public static VPOperateManager getInstance() {
        if (instance == null) {
            synchronized (VPOperateManager.class) {
                if (instance == null) {
                    instance = new VPOperateManager();
                }
            }
        }
        return instance;
    }

    public static VPOperateManager getMangerInstance(Context context) {
        VPOperateManager manager = getInstance();
        manager.init(context);
        return manager;
    }

    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            mContext = this.context;
            BaseOperate.setContext(this.context);
            client = new BluetoothClient(this.context);
        }
    }

    public Handler getUIHandler() {
        return uiHandler;
    }

    void commandSent(byte head, BaseOperate operate) {
        operateByHead.put(head, operate);
    }

    /** Frames the band sends on its own, headed by head, go to operate's receiver. */
    private void listen(int head, BaseOperate operate, Consumer<byte[]> receiver) {
        operateByHead.put((byte) head, operate);
        receivers.put(operate, receiver);
    }

    /** Keeps the state the band reports for a function. */
    public void postFunctionStatusChanged(IDeviceFunctionStatusChangeListener.DeviceFunction function, EFunctionStatus status) {
        functionStatus.put(function, status);
    }

    public void setTimeServiceNotifyEnable(boolean enable) {
        timeServiceNotifyEnabled = enable;
    }

    private void onReply(byte[] value) {
        if (value == null || value.length == 0) {
            return;
        }
        BaseOperate operate = operateByHead.get(value[0]);
        Consumer<byte[]> receiver = operate != null ? receivers.get(operate) : null;
        if (receiver != null) {
            receiver.accept(value);
        }
    }

    public void registerBluetoothStateListener(IABluetoothStateListener listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    listener.onBluetoothStateChanged(true);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    listener.onBluetoothStateChanged(false);
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void startScanDevice(SearchResponse response) {
        client.search(new SearchRequest.Builder().searchBluetoothLeDevice(3000, 3).build(), response);
    }

    public void stopScanDevice() {
        client.stopSearch();
    }

    public void registerConnectStatusListener(String mac, IABleConnectStatusListener listener) {
        client.registerConnectStatusListener(mac, new BleConnectStatusListener() {
            @Override
            public void onConnectStatusChanged(String address, int status) {
                listener.onConnectStatusChanged(address, status);
            }
        });
    }

    /**
     * Connects the band; connectResponse gets the connect result, then the band's notify channel
     * is opened and notifyResponse gets that result. Replies on the channel go to the operate
     * that sent the matching command.
     */
    public void connectDevice(String mac, String name, IConnectResponse connectResponse, INotifyResponse notifyResponse) {
        this.mac = mac;
        BleConnectOptions options = new BleConnectOptions.Builder().setConnectRetry(3).setConnectTimeout(30000).build();
        client.connect(mac, options, (code, profile) -> {
            connectResponse.connectState(code, profile, false);
            if (code != Constants.REQUEST_SUCCESS) {
                return;
            }
            client.notify(mac, ProfileCommands.serviceUuid, ProfileCommands.notifyUuid, new BleNotifyResponse() {
                @Override
                public void onNotify(UUID service, UUID character, byte[] value) {
                    onReply(value);
                }

                @Override
                public void onResponse(int state) {
                    notifyResponse.notifyState(state);
                }
            });
        });
    }

    public boolean isDeviceConnected(String mac) {
        return client.getConnectStatus(mac) == Constants.STATUS_CONNECTED;
    }

    public void disconnectWatch(IBleWriteResponse response) {
        if (mac != null) {
            client.disconnect(mac);
        }
        response.onResponse(Constants.REQUEST_SUCCESS);
    }

    public void startDetectHeart(IBleWriteResponse response, IHeartDataListener listener) {
        receivers.put(heartDataOperate, value -> heartDataOperate.handleWithListener(value, listener));
        heartDataOperate.startHeartDetect(client, mac, response);
    }

    public void stopDetectHeart(IBleWriteResponse response) {
        heartDataOperate.stopHeartDetect(client, mac, response);
    }

    /** Reads the battery; BatteryOperation parses the band's reply for the listener. */
    public void readBattery(IBleWriteResponse response, IBatteryDataListener listener) {
        receivers.put(batteryOperation, value -> batteryOperation.receive(value, listener));
        batteryOperation.sendBatteryQuery(client, mac, response);
    }

    /** Reads the sedentary reminder; LongSeatOperate parses the band's reply for the listener. */
    public void readLongSeat(IBleWriteResponse response, ILongSeatDataListener listener) {
        receivers.put(longSeatOperate, value -> longSeatOperate.receive(value, listener));
        longSeatOperate.requestState(client, mac, response);
    }

    /** Writes the sedentary reminder; the band answers with the setting it keeps. */
    public void settingLongSeat(IBleWriteResponse response, LongSeatSetting setting, ILongSeatDataListener listener) {
        receivers.put(longSeatOperate, value -> longSeatOperate.receive(value, listener));
        longSeatOperate.writeSetting(client, mac, response, setting);
    }

    /** Reads the low-power mode; LowPowerOperate parses the band's reply for the listener. */
    public void readLowPower(IBleWriteResponse response, ILowPowerListener listener) {
        lowPowerReplies(listener);
        lowPowerOperate.writeSetting(client, mac, response, new LowPowerSetting(2, 0, 0, 0, 0, 0, 0));
    }

    /** Switches the low-power mode, keeping the other values the band last reported. */
    public void settingLowpower(IBleWriteResponse response, ILowPowerListener listener, boolean open) {
        lowPowerReplies(listener);
        LowPowerData last = lastLowPower;
        lowPowerOperate.writeSetting(client, mac, response, new LowPowerSetting(1, open ? 1 : 0, last.getNotify(),
                last.getTrunwrister(), last.getNormallight(), last.getShockdelay(), last.getShocktime()));
    }

    private void lowPowerReplies(ILowPowerListener listener) {
        receivers.put(lowPowerOperate, value -> lowPowerOperate.receive(value, (ILowPowerListener) data -> {
            lastLowPower = data;
            listener.onLowpowerDataDataChange(data);
        }));
    }

    /** Reads turn-wrist-to-light; NightTurnWristeOperate parses the band's reply for the listener. */
    public void readNightTurnWriste(IBleWriteResponse response, INightTurnWristeDataListener listener) {
        receivers.put(nightTurnWristeOperate, value -> nightTurnWristeOperate.receive(value, listener));
        nightTurnWristeOperate.sendQuery(client, mac, response);
    }

    public void settingNightTurnWriste(IBleWriteResponse response, INightTurnWristeDataListener listener, NightTurnWristSetting setting) {
        receivers.put(nightTurnWristeOperate, value -> nightTurnWristeOperate.receive(value, listener));
        nightTurnWristeOperate.writeSetting(client, mac, response, setting);
    }

    /** Puts the band in camera mode; CameraOperate tells the listener what the band answers. */
    public void startCamera(IBleWriteResponse response, ICameraDataListener listener) {
        receivers.put(cameraOperate, value -> cameraOperate.receive(value, listener));
        cameraOperate.openCamera(client, mac, response);
    }

    public void stopCamera(IBleWriteResponse response, ICameraDataListener listener) {
        receivers.put(cameraOperate, value -> cameraOperate.receive(value, listener));
        cameraOperate.closeCamera(client, mac, response);
    }

    /** Sets the band's clock; TimeSettingOperate hands the band's status byte to the listener. */
    public void settingTime(IBleWriteResponse response, IResponseListener listener, DeviceTimeSetting setting) {
        receivers.put(timeSettingOperate, value -> timeSettingOperate.receiveData(value, listener));
        timeSettingOperate.setDeviceTime(client, mac, response, setting);
    }

    /** Sets the band's language; LanguageOperate parses the band's answer for the listener. */
    public void settingDeviceLanguage(IBleWriteResponse response, ILanguageDataListener listener, ELanguage language) {
        receivers.put(languageOperate, value -> languageOperate.handleWithListener(value, listener));
        languageOperate.setLanguage(client, mac, response, language);
    }

    /**
     * Checks the band's password; PwdCheckOperate parses the answer. After it the band sends its
     * function packages (head 0xA7, parsed by DeviceFunctionSupportParser), which message kinds it
     * shows (head 0xAD) and, when a listener is given, its custom switches (head 0xB8).
     */
    public void confirmDevicePwd(IBleWriteResponse response, IPwdDataListener pwdListener, IDeviceFuctionDataListener functionListener,
                                 ISocialMsgDataListener socialListener, ICustomSettingDataListener customListener, String pwd, boolean is24Hour) {
        receivers.put(pwdCheckOperate, value -> pwdCheckOperate.receiveResponse(value, pwdListener));
        listen(0xA7, functionSupportParser, value -> functionSupportParser.handleData(value, functionListener));
        listen(0xAD, socialOperate, value -> onSocialMsgSupport(value, socialListener));
        if (customListener != null) {
            listen(0xB8, customSettingOperate, value -> customSettingOperate.receive(value, customListener));
        }
        pwdCheckOperate.sendPwdCheck(client, mac, response, pwd);
    }

    public void confirmDevicePwd(IBleWriteResponse response, IPwdDataListener pwdListener, IDeviceFuctionDataListener functionListener,
                                 ISocialMsgDataListener socialListener, String pwd, boolean is24Hour) {
        confirmDevicePwd(response, pwdListener, functionListener, socialListener, null, pwd, is24Hour);
    }

    /** Sends the user's body data; PersonInfoOperate tells the listener whether the band took it. */
    public void syncPersonInfo(IBleWriteResponse response, IPersonInfoDataListener listener, PersonInfoData personInfoData) {
        receivers.put(personInfoOperate, value -> personInfoOperate.receiveResponse(value, listener));
        personInfoOperate.sendPersonInfo(client, mac, response, personInfoData);
    }

    public void readCustomSetting(IBleWriteResponse response, ICustomSettingDataListener listener) {
        receivers.put(customSettingOperate, value -> customSettingOperate.receive(value, listener));
        customSettingOperate.readSetting(client, mac, response);
    }

    public void changeCustomSetting(IBleWriteResponse response, ICustomSettingDataListener listener, CustomSetting setting) {
        receivers.put(customSettingOperate, value -> customSettingOperate.receive(value, listener));
        customSettingOperate.writeSetting(client, mac, response, setting);
    }

    /** Reads the heart-rate alarm; HealthAlarmOperate parses the band's answer for the listener. */
    public void readHeartWarning(IBleWriteResponse response, IHeartWaringDataListener listener) {
        receivers.put(healthAlarmOperate, healthAlarmOperate::handler);
        healthAlarmOperate.readHeartWaring(client, mac, response, listener);
    }

    public void settingHeartWarning(IBleWriteResponse response, IHeartWaringDataListener listener, HeartWaringSetting setting) {
        receivers.put(healthAlarmOperate, healthAlarmOperate::handler);
        healthAlarmOperate.setHeartWaring(client, mac, response, setting, listener);
    }

    /** Reads the band's three alarms; AlarmOperate parses them for the listener. */
    public void readAlarm(IBleWriteResponse response, IAlarmDataListener listener) {
        receivers.put(alarmOperate, value -> alarmOperate.handleWithListener(value, listener));
        alarmOperate.enableAlarmNotify(client, mac, response);
    }

    /** Writes the band's three alarms (a list of any other size is sent empty, as AlarmOperate builds it). */
    public void settingAlarm(IBleWriteResponse response, IAlarmDataListener listener, List<AlarmSetting> alarmSettings) {
        receivers.put(alarmOperate, value -> alarmOperate.handleWithListener(value, listener));
        alarmOperate.writeAlarms(client, mac, response, alarmSettings);
    }

    /**
     * Reads the band's alarm list: Alarm2Operate sends the check number of the list kept on the
     * phone, and the band answers "same" or sends its alarms, which are kept and handed over.
     */
    public void readAlarm2(IBleWriteResponse response, IAlarm2DataListListener listener) {
        alarm2Replies(listener);
        AlarmDataManager alarms = AlarmDataManager.getInstance(context);
        // An expired one-off alarm is switched off while the list is read; the change is kept.
        alarm2Operate.readAlarms(client, mac, response, alarms.loadAlarms(mac), alarms::saveAlarm);
    }

    public void addAlarm2(IBleWriteResponse response, IAlarm2DataListListener listener, Alarm2Setting setting) {
        alarm2Replies(listener);
        alarm2Operate.writeSetting(client, mac, response, setting);
    }

    public void modifyAlarm2(IBleWriteResponse response, IAlarm2DataListListener listener, Alarm2Setting setting) {
        alarm2Replies(listener);
        alarm2Operate.writeModify(client, mac, response, setting);
    }

    /** Deletes an alarm: Alarm2Operate's alarm frame with 0x04, the stand-in band's delete code. */
    public void deleteAlarm2(IBleWriteResponse response, IAlarm2DataListListener listener, Alarm2Setting setting) {
        alarm2Replies(listener);
        alarm2Operate.writeBytes(alarm2Operate.buildCommand(setting, (byte) 0x04), client, mac, response);
    }

    private void alarm2Replies(IAlarm2DataListListener listener) {
        receivers.put(alarm2Operate, value -> alarm2Operate.handleResponse(mac, context, listener, value));
    }

    public void readScreenLightTime(IBleWriteResponse response, IScreenLightTimeListener listener) {
        receivers.put(screenLightTimeOperate, value -> screenLightTimeOperate.onDataReceived(value, listener));
        screenLightTimeOperate.sendScreenLightQuery(client, mac, response);
    }

    public void setScreenLightTime(IBleWriteResponse response, IScreenLightTimeListener listener, int lightTime) {
        receivers.put(screenLightTimeOperate, value -> screenLightTimeOperate.onDataReceived(value, listener));
        screenLightTimeOperate.sendScreenLightSetting(client, mac, response, lightTime);
    }

    /** Asks the band its sport mode: SportModelOperate's 0xD5 frame with code 3, which the stand-in band answers with its state. */
    public void readSportModelState(IBleWriteResponse response, ISportModelStateListener listener) {
        receivers.put(sportModelOperate, value -> sportModelOperate.receive(value, listener));
        sportModelOperate.send(sportModelOperate.buildSportModelCommand(3, 0), client, mac, response);
    }

    /** Starts a sport; the band's 0xD3 frame that tells the sport ended reaches the listener too. */
    public void startMultSportModel(IBleWriteResponse response, ISportModelStateListener listener, ESportType sportType) {
        listen(0xD3, sportModelOperate, value -> sportModelOperate.receive(value, listener));
        sportModelOperate.startSportModel(client, mac, response, sportType);
    }

    public void stopSportModel(IBleWriteResponse response, ISportModelStateListener listener) {
        receivers.put(sportModelOperate, value -> sportModelOperate.receive(value, listener));
        sportModelOperate.stopSportModel(client, mac, response);
    }

    /** Reads the night SpO2 detect window: AllSetOperate's frame with operation 1 (read). */
    public void readSpo2hAutoDetect(IBleWriteResponse response, IAllSetDataListener listener) {
        settingSpo2hAutoDetect(response, listener, new AllSetSetting(EAllSetType.SPO2H_NIGHT_AUTO_DETECT, 0, 0, 0, 0, 1, 0));
    }

    public void settingSpo2hAutoDetect(IBleWriteResponse response, IAllSetDataListener listener, AllSetSetting setting) {
        receivers.put(allSetOperate, value -> allSetOperate.receive(value, listener));
        allSetOperate.writeSetting(client, mac, response, setting);
    }

    /** Who hears the band ask the phone to ring (the band's 0xB5 frames, FindDeviceOperate2). */
    public void settingFindPhoneListener(IFindPhonelistener listener) {
        findPhoneListener = listener;
        listenFindFrames();
    }

    public void startFindDeviceByPhone(IBleWriteResponse response, IFindDevicelistener listener) {
        findDeviceListener = listener;
        listenFindFrames();
        findDeviceOperate.startFindDevice(client, mac, response, 1);
    }

    public void stopFindDeviceByPhone(IBleWriteResponse response, IFindDevicelistener listener) {
        findDeviceListener = listener;
        listenFindFrames();
        findDeviceOperate.startFindDevice(client, mac, response, 2);
    }

    private void listenFindFrames() {
        listen(0xB5, findDeviceOperate, value -> {
            if (findPhoneListener != null) {
                findDeviceOperate.onReceive(value, findPhoneListener);
            }
            if (findDeviceListener != null) {
                findDeviceOperate.onReceive(value, findDeviceListener);
            }
        });
    }

    /** Reads the blood-pressure mode; BpSettingOperation parses the band's answer. */
    public void readDetectBP(IBleWriteResponse response, IBPSettingDataListener listener) {
        receivers.put(bpSettingOperation, value -> bpSettingOperation.receive(value, listener));
        bpSettingOperation.send(ProfileCommands.BP_SETTING_READ, client, mac, response);
    }

    /** Writes the blood-pressure mode: the private mode on with the user's values, or off. */
    public void settingDetectBP(IBleWriteResponse response, IBPSettingDataListener listener, BpSetting setting) {
        receivers.put(bpSettingOperation, value -> bpSettingOperation.receive(value, listener));
        bpSettingOperation.writePrivateSetting(client, mac, response, setting);
    }

    public void startDetectBP(IBleWriteResponse response, IBPDetectDataListener listener, EBPDetectModel model) {
        receivers.put(bpDetectOperation, value -> bpDetectOperation.receive(value, listener));
        bpDetectOperation.startDetect(client, mac, response, model);
    }

    public void stopDetectBP(IBleWriteResponse response, EBPDetectModel model) {
        bpDetectOperation.stopDetect(client, mac, response, model);
    }

    /** The stand-in band measures blood pressure one way only, so the cuff stop ends that measurement. */
    public void stopDetectCuffBP(IBleWriteResponse response) {
        bpDetectOperation.stopDetect(client, mac, response, EBPDetectModel.DETECT_MODEL_PUBLIC);
    }

    public void readAutoMeasureSettingData(IBleWriteResponse response, IAutoMeasureSettingDataListener listener) {
        receivers.put(autoMeasureOperate, value -> autoMeasureOperate.onDataReceived(value, listener));
        autoMeasureOperate.sendSettingQuery(client, mac, response);
    }

    public void setAutoMeasureSettingData(IBleWriteResponse response, AutoMeasureData data, IAutoMeasureSettingDataListener listener) {
        receivers.put(autoMeasureOperate, value -> autoMeasureOperate.onDataReceived(value, listener));
        autoMeasureOperate.sendSetting(client, mac, response, data);
    }

    /*
     * SpO2 measuring of the stand-in band: head 0x80, byte 1 is 1 to start and 0 to stop. The band
     * answers its state in byte 1 (1 measuring, 2 busy, 3 not worn, 4 battery low), the oxygen
     * value in byte 2 and the heart rate in byte 3.
     */
    public void startDetectSPO2H(IBleWriteResponse response, ISpo2hDataListener listener) {
        receivers.put(spo2Operate, value -> onSpo2hFrame(value, listener));
        spo2Operate.send(frame(0x80, 1), client, mac, response);
        SpUtil.saveBoolean(context, com.evmero.protocol.shareprence.SputilVari.IS_DETECTING_SPO2H, true);
    }

    public void stopDetectSPO2H(IBleWriteResponse response, ISpo2hDataListener listener) {
        receivers.put(spo2Operate, value -> onSpo2hFrame(value, listener));
        spo2Operate.send(frame(0x80, 0), client, mac, response);
        SpUtil.saveBoolean(context, com.evmero.protocol.shareprence.SputilVari.IS_DETECTING_SPO2H, false);
    }

    private void onSpo2hFrame(byte[] value, ISpo2hDataListener listener) {
        if (value.length < 4 || (value[0] & 0xff) != 0x80) {
            return;
        }
        int[] values = VpBleByteUtil.byte2HexToIntArr(value);
        Spo2hData data = new Spo2hData();
        EDeviceStatus[] states = {EDeviceStatus.FREE, EDeviceStatus.DETECT_SP, EDeviceStatus.BUSY, EDeviceStatus.UNPASS_WEAR, EDeviceStatus.CHARG_LOW};
        data.setDeviceState(values[1] < states.length ? states[values[1]] : EDeviceStatus.UNKONW);
        data.setValue(values[2]);
        data.setRateValue(values[3]);
        listener.onSpO2HADataChange(data);
    }

    /**
     * Measures an ECG through EcgDetectOperate. The band answers under head 0x93: with byte 1 = 1
     * the measurement's start, state, result, diagnosis parts and end (handleDetectData), otherwise
     * its wave (processEcgData). The band's ECG type decides whether it gives a diagnosis.
     */
    public void startDetectECG(BleWriteResponse response, boolean needWave, IECGDetectListener listener) {
        ecgReplies();
        ecgDetectOperate.startEcgDetect(client, mac, response, needWave, listener, VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses());
    }

    public void stopDetectECG(BleWriteResponse response, boolean needWave, IECGDetectListener listener) {
        ecgReplies();
        ecgDetectOperate.stopEcgDetect(client, mac, response, needWave, listener, VpSpGetUtil.getVpSpVariInstance(context).isSupportEcgMultiDiagnoses());
    }

    private void ecgReplies() {
        receivers.put(ecgDetectOperate, value -> {
            if (value.length > 1 && value[1] == 1) {
                ecgDetectOperate.handleDetectData(value);
            } else {
                ecgDetectOperate.processEcgData(value);
            }
        });
    }

    /*
     * Message kinds of the stand-in band: head 0xAD, byte 1 the package (1 or 2), then one byte a
     * kind in FunctionSocailMsgData's order (0 unsupported, 1 on, 2 off). Package 1 holds phone to
     * other, package 2 dingding to viber. The band answers each package with what it keeps.
     */
    public void settingSocialMsg(IBleWriteResponse response, ISocialMsgDataListener listener, FunctionSocailMsgData data) {
        listen(0xAD, socialOperate, value -> onSocialMsgSupport(value, listener));
        EFunctionStatus[][] packages = socialPackages(data);
        for (int i = 0; i < packages.length; i++) {
            byte[] cmd = frame(0xAD, i + 1);
            for (int k = 0; k < packages[i].length; k++) {
                EFunctionStatus status = packages[i][k];
                cmd[2 + k] = (byte) (status == EFunctionStatus.SUPPORT_OPEN ? 1 : status == EFunctionStatus.SUPPORT_CLOSE ? 2 : 0);
            }
            socialOperate.send(cmd, client, mac, response);
        }
    }

    private void onSocialMsgSupport(byte[] value, ISocialMsgDataListener listener) {
        if (value.length < 20 || listener == null) {
            return;
        }
        FunctionSocailMsgData data = new FunctionSocailMsgData();
        EFunctionStatus[] statuses = new EFunctionStatus[18];
        for (int k = 0; k < statuses.length; k++) {
            statuses[k] = value[2 + k] == 1 ? EFunctionStatus.SUPPORT_OPEN : value[2 + k] == 2 ? EFunctionStatus.SUPPORT_CLOSE : EFunctionStatus.UNSUPPORT;
        }
        if (value[1] == 1) {
            data.setPhone(statuses[0]);
            data.setMsg(statuses[1]);
            data.setWechat(statuses[2]);
            data.setQq(statuses[3]);
            data.setSina(statuses[4]);
            data.setFacebook(statuses[5]);
            data.setTwitter(statuses[6]);
            data.setFlickr(statuses[7]);
            data.setLinkin(statuses[8]);
            data.setWhats(statuses[9]);
            data.setLine(statuses[10]);
            data.setInstagram(statuses[11]);
            data.setSnapchat(statuses[12]);
            data.setSkype(statuses[13]);
            data.setGmail(statuses[14]);
            data.setOther(statuses[15]);
            listener.onSocialMsgSupportDataChange(data);
        } else if (value[1] == 2) {
            data.setDingding(statuses[0]);
            data.setWxWork(statuses[1]);
            data.setTikTok(statuses[2]);
            data.setTelegram(statuses[3]);
            data.setConnected2_me(statuses[4]);
            data.setKakaoTalk(statuses[5]);
            data.setShieldPolice(statuses[6]);
            data.setMessenger(statuses[7]);
            data.setZalo(statuses[8]);
            data.setViber(statuses[9]);
            listener.onSocialMsgSupportDataChange2(data);
        }
    }

    private static EFunctionStatus[][] socialPackages(FunctionSocailMsgData d) {
        return new EFunctionStatus[][]{
                {d.getPhone(), d.getMsg(), d.getWechat(), d.getQq(), d.getSina(), d.getFacebook(), d.getTwitter(), d.getFlickr(),
                        d.getLinkin(), d.getWhats(), d.getLine(), d.getInstagram(), d.getSnapchat(), d.getSkype(), d.getGmail(), d.getOther()},
                {d.getDingding(), d.getWxWork(), d.getTikTok(), d.getTelegram(), d.getConnected2_me(), d.getKakaoTalk(),
                        d.getShieldPolice(), d.getMessenger(), d.getZalo(), d.getViber()}
        };
    }

    /*
     * A message on the stand-in band: head 0xC1, byte 1 the kind (ESocailMsg order), byte 2 the
     * frame's number from 1, byte 3 the number of frames, then 16 bytes a frame of the title and
     * the text, a line apart, in UTF-8. A call with no frames (count 0) tells the band it ended.
     */
    public void sendSocialMsgContent(IBleWriteResponse response, ContentSetting content) {
        String text = (content.getTitle() == null ? "" : content.getTitle()) + "\n" + (content.getContent() == null ? "" : content.getContent());
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int count = Math.max(1, (bytes.length + 15) / 16);
        for (int i = 0; i < count; i++) {
            byte[] cmd = frame(0xC1, content.getESocailMsg().ordinal());
            cmd[2] = (byte) (i + 1);
            cmd[3] = (byte) count;
            System.arraycopy(bytes, i * 16, cmd, 4, Math.min(16, bytes.length - i * 16));
            messageOperate.send(cmd, client, mac, response);
        }
    }

    public void offhookOrIdlePhone(IBleWriteResponse response) {
        messageOperate.send(frame(0xC1, ESocailMsg.PHONE.ordinal()), client, mac, response);
    }

    /** Clears the records the band keeps: the stand-in band's frame 0xC3 0x01. */
    public void clearDeviceData(IBleWriteResponse response) {
        clearOperate.send(frame(0xC3, 1), client, mac, response);
    }

    /** A password change is not carried by the stand-in: the listener hears it failed. */
    public void modifyDevicePwd(IBleWriteResponse response, IPwdDataListener listener, String pwd) {
        notCarried(response);
        com.evmero.protocol.model.datas.PwdData data = new com.evmero.protocol.model.datas.PwdData();
        data.setmStatus(com.evmero.protocol.model.enums.EPwdStatus.SETTING_FAIL);
        listener.onPwdDataChange(data);
    }

    /** Reads the band's weather setting; WeatherOperate parses the band's answer for the listener. */
    public void readWeatherStatusInfo(IBleWriteResponse response, IWeatherStatusDataListener listener) {
        weatherReplies(listener);
        weatherOperate.requestWeatherStatus(client, mac, response);
    }

    public void settingWeatherStatusInfo(IBleWriteResponse response, WeatherStatusSetting setting, IWeatherStatusDataListener listener) {
        weatherReplies(listener);
        weatherOperate.sendWeatherStatusSetting(client, mac, response, setting);
    }

    /** Sends a full forecast, which WeatherOperate encodes into the band's weather packets. */
    public void settingWeatherData(IBleWriteResponse response, WeatherData weatherData, IWeatherStatusDataListener listener) {
        weatherReplies(listener);
        weatherOperate.sendWeatherData(client, mac, response, weatherData);
    }

    public void settingWeatherData2(IBleWriteResponse response, List<WeatherData2> weatherList, IWeatherStatusDataListener listener) {
        weatherReplies(listener);
        weatherOperate.sendWeatherDataList(client, mac, response, weatherList);
    }

    private void weatherReplies(IWeatherStatusDataListener listener) {
        receivers.put(weatherOperate, value -> weatherOperate.handleResponse(value, listener));
    }

    /**
     * Reads the five-minute records of the days the band keeps, from the setting's day on;
     * OriginDataReader joins each day's frames (the stand-in band keeps no HRV or extended SpO2 figures).
     */
    public void readOriginDataBySetting(IBleWriteResponse response, IOriginData3Listener listener, ReadOriginSetting setting) {
        receivers.put(originDataReader, value -> originDataReader.handleWithListener(value, listener));
        originDataReader.startRead(client, mac, response, setting, false, false);
    }

    /** Reads the sleep of the days the band keeps, from today back; SleepDataOperate parses each day's packets. */
    public void readSleepData(IBleWriteResponse response, ISleepDataListener listener, int watchDay) {
        receivers.put(sleepDataOperate, value -> sleepDataOperate.readSleepData(value, listener));
        sleepDataOperate.startReadSleep(client, mac, response, new ReadSleepSetting(0, false, watchDay));
    }

    /**
     * Reads the sport records the band keeps (as many as its function package 2 counts, 3 when it sent none), each asked for by its
     * index (0xD4, the index in byte 1); SportModelOriginReader joins each record's frames into its head and minutes.
     * The stand-in band's frames are 20 bytes: 0xD4, the frame's number from 1 and the record's number of frames (bytes 1-2
     * and 3-4, low byte first); a record it does not keep is one frame numbered 0 of 0. The first three frames carry the
     * head in bytes 6-19, 42 bytes: start year (1-2), month, day, hour, minute, second (3-7), the same of the stop (8-14),
     * crc (15-18), metres (19-22), calories in cal (23-26), sport type (27-30), the number of minutes (31-32), pauses (33),
     * pause seconds (34-35), steps (36-37) and mean rate (38), low byte first; each further frame is a minute: rate (byte 6),
     * pace (7-8), steps (9-10), metres (11-12), calories (13-14) and wear (15).
     */
    public void readSportModelOrigin(IBleWriteResponse response, ISportModelOriginListener listener) {
        // A band that keeps no sport records (its function package says so) is asked for none: the read ends at once.
        if (VpSpGetUtil.getVpSpVariInstance(context).getSportModelDay() == 0) {
            listener.onReadOriginComplete();
            return;
        }
        receivers.put(sportModelOriginReader, value -> sportModelOriginReader.receive(value, listener));
        sportModelOriginReader.startReading(client, mac, response);
    }

    /** A request the stand-in does not carry: nothing is written and the write answers failed. */
    private static void notCarried(BleWriteResponse response) {
        if (response != null) {
            response.onResponse(Constants.REQUEST_FAILED);
        }
    }

    /** A 20-byte frame of the stand-in band with its head and first byte. */
    private static byte[] frame(int head, int first) {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) head;
        cmd[1] = (byte) first;
        return cmd;
    }
}
