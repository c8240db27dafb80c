// Stand-in for the evmero band SDK: its entry point; connects the band through BluetoothClient, hands commands to the SDK's operates and their replies back to them.
package com.evmero.protocol;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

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
import com.evmero.protocol.operate.BatteryOperation;
import com.evmero.protocol.operate.HeartDataOperate;
import com.evmero.protocol.profile.ProfileCommands;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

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
}
