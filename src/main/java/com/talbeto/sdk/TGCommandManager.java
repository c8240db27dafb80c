package com.talbeto.sdk;

import app.wear.core.CommandDispatcher;
import app.device.protocol.BatteryInfoParser;
import app.device.protocol.BindResultParser;
import app.device.protocol.ByteAtIndex3Parser;
import app.device.protocol.ByteValueParser;
import app.wear.core.protocol.command.CallStatusCommand;
import app.wear.core.protocol.command.CloudWatchOperateParser;
import app.wear.core.protocol.command.CloudWatchParser;
import app.device.protocol.CommandTwoRequest;
import app.device.protocol.CommandTwoWithByteRequest;
import app.device.protocol.CommandTwoWithIntRequest;
import app.device.protocol.DataUpdatedParser;
import app.device.protocol.DateParser;
import app.device.protocol.DefaultCommandRequest;
import app.device.protocol.DeviceInfoParser;
import app.device.protocol.GetAlarmsCommand;
import app.device.protocol.GetGpsInfoCommand;
import app.device.protocol.GetGpsStatusCommand;
import app.device.protocol.HealthDataParser;
import app.device.protocol.HeartRateParser;
import app.device.protocol.IntValueParser;
import app.device.protocol.MacAddressParser;
import app.wear.core.protocol.command.ModelNameParser;
import app.device.protocol.MtuInfoParser;
import app.device.protocol.NoResultCommand;
import app.device.protocol.RealTimeDataParser;
import app.wear.core.protocol.command.SerialNumberParser;
import app.device.protocol.SetAlarmsCommand;
import app.device.protocol.SetFlagCommand;
import app.device.protocol.SetNotifyInfoCommand;
import app.device.protocol.SetTextNoticeCommand;
import app.device.protocol.SignedByteParser;
import app.device.protocol.SleepDataParser;
import app.device.protocol.SportRecordCommand;
import app.wear.core.protocol.command.Spo2SyncEndCommand;
import app.device.protocol.StepDataParser;
import app.device.protocol.SyncDataParser;
import app.device.protocol.SyncGpsCommand;
import app.device.protocol.SyncSpo2Command;
import app.device.protocol.SyncSwimCommand;
import app.device.protocol.ToggleRequest;
import app.device.protocol.UnsignedByteParser;
import app.device.protocol.UnsignedByteValueParser;
import app.device.protocol.VersionInfoParser;
import app.protocol.frame.TaggedFrame.FileSender;
import app.protocol.frame.TaggedFrame.ProgressListener;
import app.protocol.frame.TaggedFrame;
import app.protocol.frame.CommandFrame;
import app.protocol.frame.CommandFrame.SequencedSender;
import app.wear.core.request.CommandRequest;
import app.wear.core.request.ProgressRequest;
import app.wear.core.request.SendRequest;
import app.wear.core.request.Subscription;

import android.text.TextUtils;

import com.talbeto.sdk.bean.TGAlarm;
import com.talbeto.sdk.bean.TGBatteryInfo;
import com.talbeto.sdk.bean.TGBindResult;
import com.talbeto.sdk.bean.TGDataUpdated;
import com.talbeto.sdk.bean.TGDeviceInfo;
import com.talbeto.sdk.bean.TGFileResult;
import com.talbeto.sdk.bean.TGGpsInfo;
import com.talbeto.sdk.bean.TGGpsStatus;
import com.talbeto.sdk.bean.TGGpsStatusConfig;
import com.talbeto.sdk.bean.TGHealthData;
import com.talbeto.sdk.bean.TGHeartRateData;
import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig;
import com.talbeto.sdk.bean.TGHeartRateRangeConfig;
import com.talbeto.sdk.bean.TGMtuInfo;
import com.talbeto.sdk.bean.TGNotDisturbConfig;
import com.talbeto.sdk.bean.TGProfile;
import com.talbeto.sdk.bean.TGRaiseWristConfig;
import com.talbeto.sdk.bean.TGRealTimeData;
import com.talbeto.sdk.bean.TGRemindDrinking;
import com.talbeto.sdk.bean.TGSedentaryConfig;
import com.talbeto.sdk.bean.TGSleepData;
import com.talbeto.sdk.bean.TGSportRecord;
import com.talbeto.sdk.bean.TGStepData;
import com.talbeto.sdk.bean.TGSyncData;
import com.talbeto.sdk.bean.TGSyncGps;
import com.talbeto.sdk.bean.TGSyncSpo2;
import com.talbeto.sdk.bean.TGSyncSwim;
import com.talbeto.sdk.bean.TGUnitConfig;
import com.talbeto.sdk.bean.TGVersionInfo;
import com.talbeto.sdk.bean.TGWeather;
import com.talbeto.sdk.utils.Utils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备管理类：
 * 1、包含蓝牙连接、配对和相关设置等所有与设备的交互API；
 * 2、设备的事件可通过{@link #addOnEventListener(OnEventListener)}、{@link #addOnFindPhoneListener(OnFindPhoneListener)}
 * 和{@link #addOnDataUpdatedListener(OnDataUpdatedListener)}来监听。
 */
public class TGCommandManager {

    private final TGAPI client;

    /**
     * The three device-initiated streams are subscribed once, here. Field initializers run before
     * the constructor body, so the callbacks handed to the subscriptions already exist even though
     * they are declared further down.
     */
    public TGCommandManager(TGAPI client){
        this.client = client;

        listenEventCommand();
        listenFindPhoneCommand();
        listenDataUpdatedCommand();
    }

    private CommandDispatcher getDispatcher(){
        return client.dispatcher;
    }


    //**************************  Event Commands  ******************************

    private final List<OnEventListener> eventListeners = new CopyOnWriteArrayList<>();
    /**
     * This shared callback fans each event out to every registered listener, in registration
     * order. Failures are dropped, so listeners only ever see successful events.
     */
    private final Callback<Integer> eventCallback = new Callback<Integer>(){
        @Override
        public void onSuccess(Integer event) {
            for(OnEventListener listener : eventListeners){
                listener.onEvent(event);
            }
        }

        @Override
        public void onFailure(Throwable throwable) {

        }
    };

    /**
     * This subscription stays in the dispatcher for the life of the manager. Removing listeners
     * only empties the list and never unsubscribes.
     */
    private void listenEventCommand(){
        Subscription<Integer> subscription = new Subscription<>(
                client,
                new UnsignedByteParser((byte) 0x07, (byte) 0x01)
                );
        subscription.callback = eventCallback;
        getDispatcher().subscriptions.add(subscription);
    }

    /**
     * 设备事件监听。
     */
    public interface OnEventListener{
        void onEvent(int eventId);
    }

    /**
     * Registering the same listener twice is ignored, so each listener gets an event at most once.
     */
    public void addOnEventListener(OnEventListener listener){
        if(!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeOnEventListener(OnEventListener listener){
        eventListeners.remove(listener);
    }


    //**************************  Find Phone Commands  ******************************

    private final List<OnFindPhoneListener> findPhoneListeners = new CopyOnWriteArrayList<>();
    /**
     * This works the same way as eventCallback: failures are ignored, and listeners are called in
     * the order they were added.
     */
    private final Callback<Integer> findPhoneCallback = new Callback<Integer>(){
        @Override
        public void onSuccess(Integer value) {
            for(OnFindPhoneListener listener : findPhoneListeners){
                listener.onFindPhone(value);
            }
        }

        @Override
        public void onFailure(Throwable throwable) {

        }
    };


    private void listenFindPhoneCommand(){
        Subscription<Integer> subscription = new Subscription<>(
                client,
                new UnsignedByteValueParser((byte) 0x07, (byte) 0x02)
        );

        subscription.callback = findPhoneCallback;
        getDispatcher().subscriptions.add(subscription);
    }

    /**
     * 设备寻机事件监听。
     */
    public interface OnFindPhoneListener{
        void onFindPhone(int value);
    }

    /**
     * Duplicate registrations are ignored.
     */
    public void addOnFindPhoneListener(OnFindPhoneListener listener){
        if(!findPhoneListeners.contains(listener)) {
            findPhoneListeners.add(listener);
        }
    }

    public void removeOnFindPhoneListener(OnFindPhoneListener listener) {
        findPhoneListeners.remove(listener);
    }

    /**
     *APP主动结束寻机
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void stopFindPhone(Callback<Void> callback) {
        CommandRequest<Void> message = new CommandRequest<>(
                client,
                new CommandFrame.ResultFrame<Void>((byte) 0x06, (byte) 0x07)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    //************************   Data Update  *************************

    private final List<OnDataUpdatedListener> dataUpdatedListeners = new CopyOnWriteArrayList<>();

    /**
     * Every parsed data-updated packet goes to all registered listeners, and parse or transport
     * failures are dropped silently.
     */
    private final Callback<TGDataUpdated> dataUpdatedCallback = new Callback<TGDataUpdated>() {
        @Override
        public void onSuccess(TGDataUpdated tgDataUpdated) {
            for(OnDataUpdatedListener listener : dataUpdatedListeners){
                listener.onDataUpdated(tgDataUpdated);
            }
        }

        @Override
        public void onFailure(Throwable throwable) {

        }
    };

    public interface OnDataUpdatedListener{
        void onDataUpdated(TGDataUpdated event);
    }

    private void listenDataUpdatedCommand(){
        Subscription<TGDataUpdated> subscription = new Subscription<>(
                client,
                new DataUpdatedParser((byte) 0x07, (byte) 0x40)
        );
        subscription.callback = dataUpdatedCallback;
        getDispatcher().subscriptions.add(subscription);
    }

    /**
     * Duplicate registrations are ignored.
     */
    public void addOnDataUpdatedListener(OnDataUpdatedListener listener){
        if(!dataUpdatedListeners.contains(listener)) {
            dataUpdatedListeners.add(listener);
        }
    }

    public void removeOnDataUpdatedListener(OnDataUpdatedListener listener) {
        dataUpdatedListeners.remove(listener);
    }

    //************************ Bluetooth Connection **********************

    /**
     * 绑定设备。
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void bind(Callback<TGBindResult> callback) {
        CommandRequest<TGBindResult> message = new CommandRequest<>(
                client,
                new BindResultParser((byte) 0x04, (byte)0x01, (byte)0x00)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 设备授权。
     *
     * @param account 授权码
     * @param callback The callback is triggered when device receives the auth-packet.
     */
    public void auth(String account, Callback<Integer> callback) {
        CommandFrame.ResultFrame<Integer> frame = new ByteValueParser((byte) 0x04, (byte) 0x02);
        // The two fixed bytes come first, which leaves 16 of the 18 requested bytes for the
        // account text. The account is encoded with the platform default charset, with no length
        // byte.
        ByteBuffer order = frame.ensureBuffer(18);
        order.put((byte) 0x0C);
        order.put((byte) 0x01);

        order.put(account.getBytes());
        CommandRequest<Integer> auth = new CommandRequest<>(
                client,
                frame
        );

        auth.callback = callback;
        getDispatcher().send(auth);
    }

    /**
     * 取消授权。
     *
     * @param callback The callback is triggered when device receives the auth-packet.
     */
    public void unbind(boolean lengthType, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x04, (byte) 0x02);
        ByteBuffer order = frame.ensureBuffer(18);
        // The flag follows the protocol's switch convention used throughout this class: 0xAA for
        // true and 0x55 for false.
        int value = lengthType ? 0xAA : 0x55;
        order.put((byte) value);

        CommandRequest<Void> auth = new CommandRequest<>(
                client,
                frame
        );
        auth.callback = callback;
        getDispatcher().send(auth);
    }

    /**
     * 断开连接。
     *
     * @param callback The callback is triggered when device receives the auth-packet.
     */
    public void disconnect(Callback<Void> callback) {
        CommandRequest<Void> disconnect = new CommandRequest<>(
                client,
                new CommandFrame.ResultFrame<Void>((byte) 0xF0, (byte) 0x02)
        );
        disconnect.callback = callback;
        getDispatcher().send(disconnect);
    }

    //********************************  Device Commands  ************************************//

    /**
     * 设置Profile。
     *
     * @param profile The profile is configured to device.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setProfile(TGProfile profile, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> message = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x10);
        // The 8 bytes are height (1), weight (2, as a short), gender (1), birth year (2), month
        // (1) and day (1). Values that do not fit are cut to the field width by the casts.
        ByteBuffer order = message.ensureBuffer(8);
        order.put((byte)profile.getHeight());
        order.putShort((short)profile.getWeight());
        order.put((byte)profile.getGender());
        order.putShort((short)Utils.getYear(profile.getBirthday()));
        order.put((byte)Utils.getMonth(profile.getBirthday()));
        order.put((byte)Utils.getDay(profile.getBirthday()));

        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                message
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 设置Target。
     *
     * @param altitude The data is configured to device.
     * @param step The data is configured to device.
     * @param calorie The data is configured to device.
     * @param distance The data is configured to device.
     * @param activeTime The data is configured to device.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setTarget(int altitude, int step, int calorie,
                          int distance, int activeTime,
                          Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> message = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x03);
        // The 15 bytes are a leading 0x04, altitude (4), step (1), calorie (1), distance (4) and
        // active time (4). Step and calorie keep only their low 8 bits.
        ByteBuffer order = message.ensureBuffer(15);
        order.put((byte) 0x04);
        order.putInt(altitude);
        order.put((byte) step);
        order.put((byte) calorie);
        order.putInt(distance);
        order.putInt(activeTime);
        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                message
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 设置目标，仅有步数和卡路里
     * @param step
     * @param kcal
     * @param callback
     */
    public void setTarget(int step, int kcal, Callback<Void> callback) {
        // This uses the same command bytes as the five-value overload but a 5-byte layout: step as
        // one byte, then kcal as an int. The two layouts are not interchangeable.
        CommandFrame.ResultFrame<Void> message = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x03);
        ByteBuffer order = message.ensureBuffer(5);
        order.put((byte) step);
        order.putInt(kcal);
        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                message
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 设置警报
     *
     * @param alarm The alarm is configured to device.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setAlarm(TGAlarm alarm, Callback<Void> callback){
        // The frame carries no payload here, and the alarm argument is not encoded.
        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                new CommandFrame.ResultFrame<Void>((byte) 0x03, (byte) 0x03)
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 设置Units配置。
     *
     * @param unitConfig The config is configured to device.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setUnit(TGUnitConfig unitConfig, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> message = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x11);
        // Seven one-byte fields are written in the fixed order distance, weight, temperature,
        // walking stride, language, time mode, running stride.
        ByteBuffer order = message.ensureBuffer(18);
        order.put((byte)unitConfig.getDistance());
        order.put((byte)unitConfig.getWeight());
        order.put((byte)unitConfig.getTemp());
        order.put((byte)unitConfig.getStrideWalk());
        order.put((byte)unitConfig.getLanguage());
        order.put((byte)unitConfig.getTimeMode());
        order.put((byte)unitConfig.getStrideRun());

        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                message
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 向手环下发城市信息，城市名最多17字节
     * @param city 城市名
     * @param callback
     */
    public void setCity(String city, Callback<Void> callback) {
        // The text is encoded with the platform default charset and cut to 17 bytes, and the count
        // actually written goes in the leading length byte. Cutting a multi-byte character in the
        // middle sends only part of it.
        byte[] cityL = city.getBytes();
        int size = Math.min(cityL.length, 17);
        CommandFrame.ResultFrame<Void> message = new CommandFrame.ResultFrame<>((byte) 0x0A, (byte) 0x02);
        ByteBuffer order = message.ensureBuffer(18);
        order.put((byte)size);
        order.put(cityL, 0, size);

        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                message
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * Sync Time命令。
     */
    public void syncTime(Callback<Void> callback) {
        Calendar calendar = Calendar.getInstance();
        CommandFrame.ResultFrame<Void> message = new DefaultCommandRequest((byte) 0x03, (byte) 0x01);
        ByteBuffer order = message.ensureBuffer(14);
        // The fields are written in this fixed order: year as a short, then month, day, hour,
        // minute, second, weekday, four zero bytes and the zone. Calendar months start at 0, so 1
        // is added to get January = 1.
        order.putShort((short)calendar.get(Calendar.YEAR));
        order.put((byte)(calendar.get(Calendar.MONTH)+1));
        order.put((byte)calendar.get(Calendar.DAY_OF_MONTH));
        order.put((byte)calendar.get(Calendar.HOUR_OF_DAY));
        order.put((byte)calendar.get(Calendar.MINUTE));
        order.put((byte)calendar.get(Calendar.SECOND));
        // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and adding 5 mod 7 shifts it so
        // Monday is 0 and Sunday is 6. For example, Monday (2) gives 7 % 7 = 0 and Sunday (1)
        // gives 6.
        int weekday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        order.put((byte)Math.max(weekday, 0)); //0 to be Monday and 6 to be Sunday
        order.putInt(0);
        // Only the raw offset is used, so daylight saving time is ignored. Integer division drops
        // any partial hour: UTC+8 gives 8, and UTC+5:30 gives 5.
        int timeZone = (calendar.getTimeZone().getRawOffset()/3600000); //获取时区，东八为8
        // Zero and negative offsets are moved into 1..24, so UTC-5 is sent as 19 and UTC itself is
        // sent as 24, never 0.
        if(timeZone <= 0){
            timeZone +=24;
        }
        order.putShort((short)timeZone);

        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                message
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 获取设备时间。
     */
    public void getDeviceTime(Callback<Date> callback) {
        CommandRequest<Date> message = new CommandRequest<>(
                client,
                new DateParser((byte) 0x02, (byte) 0x03)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 取闹钟信息。
     */
    public void syncAlarms(Callback<List<TGAlarm>> callback) {
        SendRequest<List<TGAlarm>> message = new SendRequest<>(
                client,
                new GetAlarmsCommand((short) 0x0F)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 设置闹钟信息。
     */
    public void setAlarms(List<TGAlarm> alarms, Callback<Integer> callback) {
        SendRequest<Integer> message = new SendRequest<>(
                client,
                new SetAlarmsCommand((short) 0x0E, alarms)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 获取设备端最新的同步数据更新历史。
     * @param callback The callback is triggered when device receives the data-packet.
     */
    public void getSyncData(Callback<TGSyncData> callback) {
        CommandRequest<TGSyncData> message = new CommandRequest<>(
                client,
                new SyncDataParser((byte) 0x02, (byte) 0xF3, 0x02)
        );
        message.callback = callback;
        getDispatcher().send(message);

    }

    /**
     * 重启设备。
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void reboot(Callback<Void> callback) {
        CommandRequest<Void> message = new CommandRequest<>(
                client,
                new CommandFrame.ResultFrame<Void>((byte) 0xF0, (byte) 0x01)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 恢复出厂设置。
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void reset(Callback<Void> callback) {
        CommandRequest<Void> message = new CommandRequest<>(
                client,
                new CommandFrame.ResultFrame<Void>((byte) 0xF0, (byte) 0x04)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 关闭设备。
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void shutdown(Callback<Void> callback) {
        CommandRequest<Void> message = new CommandRequest<>(
                client,
                new CommandFrame.ResultFrame<Void>((byte) 0xF0, (byte) 0x03)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 获取设备信息。
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void getDeviceInfo(Callback<TGDeviceInfo> callback) {
        CommandRequest<TGDeviceInfo> message = new CommandRequest<>(
                client,
                new DeviceInfoParser((byte) 0x02, (byte) 0x01)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 获取电池电量。
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void getBatteryInfo(Callback<TGBatteryInfo> callback) {
        CommandRequest<TGBatteryInfo> message = new CommandRequest<>(
                client,
                new BatteryInfoParser((byte) 0x02, (byte) 0x05)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 获取软件版本信息。
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void getVersionInfo(Callback<TGVersionInfo> callback) {
        CommandRequest<TGVersionInfo> message = new CommandRequest<>(
                client,
                new VersionInfoParser((byte) 0x02, (byte) 0x11)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 获取设备MAC地址。
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void getDeviceMac(Callback<String> callback) {
        CommandRequest<String> message = new CommandRequest<>(
                client,
                new MacAddressParser((byte) 0x02, (byte) 0x04)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 获取设备序列号。
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void getDeviceSn(Callback<String> callback) {
        CommandRequest<String> message = new CommandRequest<>(
                client,
                new SerialNumberParser((byte) 0x02, (byte) 0x06)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 获取设备型号名称。
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void getModelName(Callback<String> callback) {
        CommandRequest<String> message = new CommandRequest<>(
                client,
                new ModelNameParser((byte) 0x02, (byte) 0xA1)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 获取MTU信息。
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void getMtuInfo(Callback<TGMtuInfo> callback) {
        CommandRequest<TGMtuInfo> message = new CommandRequest<>(
                client,
                new MtuInfoParser((byte) 0x02, (byte) 0xF0)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 获取实时数据。
     *
     * @param callback The callback is triggered when device receives the data-packet.
     */
    public void getRealTimeData(Callback<TGRealTimeData> callback) {
        CommandRequest<TGRealTimeData> message = new CommandRequest<>(
                client,
                new RealTimeDataParser((byte) 0x02, (byte) 0xA0, 0x02)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 设置久坐提醒
     *
     * @param value The SedentaryValue is configured to device.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setSedentary(TGSedentaryConfig value, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> message = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x20);
        // Order matters: start time, stop time, a 2-byte interval, a repeat mask of one byte, then
        // the noon switch as 1/0 and the noon window.
        ByteBuffer order = message.ensureBuffer(18);
        order.put((byte)value.getStartHour());
        order.put((byte)value.getStartMinute());
        order.put((byte)value.getStopHour());
        order.put((byte)value.getStopMinute());
        order.putShort((short) value.getInterval());
        // Masking with 0xff keeps only the low 8 repeat bits.
        order.put((byte)(value.getRepeat()& 0xff));
        order.put((byte)(value.isNoontimeOnOff() ? 1 : 0));
        order.put((byte) value.getNoontimeStartHour());
        order.put((byte) value.getNoontimeStartMinute());
        order.put((byte) value.getNoontimeStopHour());
        order.put((byte) value.getNoontimeStopMinute());

        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                message
        );

        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 设置喝水提醒
     *
     * @param value The drinking reminder is configured to device.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void remindDrinking(TGRemindDrinking value, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> message = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x60);
        // Thirteen bytes are written: the switch as 0xAA/0x55, the time window, repeat, a 2-byte
        // interval, the noon switch as 1/0 and the noon window. The repeat and interval come in
        // the opposite order from setSedentary.
        ByteBuffer order = message.ensureBuffer(13);
        order.put((byte)(value.isOnOff() ? 0xAA : 0x55));
        order.put((byte) value.getStartHour());
        order.put((byte) value.getStartMinute());
        order.put((byte) value.getStopHour());
        order.put((byte) value.getStopMinute());
        order.put((byte) value.getRepeat());
        order.putShort((short) value.getInterval());
        order.put((byte)(value.isNoontimeOnOff() ? 1 : 0));
        order.put((byte) value.getNoontimeStartHour());
        order.put((byte) value.getNoontimeStartMinute());
        order.put((byte) value.getNoontimeStopHour());
        order.put((byte) value.getNoontimeStopMinute());

        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                message
        );

        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 设置Do Not Disturb的配置。
     *
     * @param value on表示开启,off表示关闭,hour:minute为勿扰模式开启的时间段
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setNotDisturbMode(TGNotDisturbConfig value, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x29);
        ByteBuffer order = frame.ensureBuffer(5);
        // Main switches use 0xAA for on and 0x55 for off, not 1/0.
        order.put((byte)(value.isOn() ? 0xAA : 0x55));
        order.put((byte)value.getStartHour());
        order.put((byte)value.getStartMinute());
        order.put((byte)value.getStopHour());
        order.put((byte)value.getStopMinute());

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );

        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 设置抬腕亮屏配置
     *
     * @param value on表示开启,off表示关闭
     *              seconds:亮屏时长
     *              hour:minute为抬腕亮屏开启的时间段
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setRaiseWrist(TGRaiseWristConfig value, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x28);
        // Seven bytes are written: the switch (0xAA/0x55), display seconds, whether the time range
        // applies (1/0), then start and stop hour:minute.
        ByteBuffer order = frame.ensureBuffer(7);
        order.put((byte)(value.isOn() ? 0xAA : 0x55));
        order.put((byte) value.getShowSeconds());
        order.put((byte) (value.isHasRange() ? 1 : 0));
        order.put((byte) value.getStartHour());
        order.put((byte) value.getStartMinute());
        order.put((byte) value.getStopHour());
        order.put((byte) value.getStopMinute());

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );

        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 心率上下限值及其使能设置
     *
     * @param value
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setHeartRateRange(TGHeartRateRangeConfig value, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x24);
        ByteBuffer order = frame.ensureBuffer(12);
        // Three zero bytes come before the limits, so the max heart rate sits at offset 3. Then
        // follow five range values, the minimum, and the two enable flags as 1/0.
        order.put(new byte[] {0x00, 0x00,0x00});
        order.put((byte) value.getMaxHr());
        order.put((byte) value.getRange1());
        order.put((byte) value.getRange2());
        order.put((byte) value.getRange3());
        order.put((byte) value.getRange4());
        order.put((byte) value.getRange5());
        order.put((byte) value.getMinHr());
        order.put((byte) (value.isEnableMax() ? 1 : 0));
        order.put((byte) (value.isEnableMin() ? 1: 0));

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );

        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 心率监测模式设置
     *
     * @param value
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setHeartRateMonitoringMode(TGHeartRateMonitoringModeConfig value, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x25);
        // Seven one-byte fields: mode, range flag, start and stop times, and the interval. An
        // interval above 255 keeps only its low 8 bits.
        ByteBuffer order = frame.ensureBuffer(7);
        order.put((byte) value.getMode());
        order.put((byte) (value.isHasRange() ? 1 : 0));
        order.put((byte) value.getStartHour());
        order.put((byte) value.getStartMinute());
        order.put((byte) value.getStopHour());
        order.put((byte) value.getStopMinute());
        order.put((byte) value.getInterval());

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );

        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * The ring controls the camera function.
     *
     * @param value The value is configured to device.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setCameraOnOff(boolean value, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x2F);
        ByteBuffer order = frame.ensureBuffer(18);
        // This switch uses 1/0, unlike the 0xAA/0x55 switches.
        order.put((byte)(value ? 0x1 : 0x0));

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );

        message.callback = callback;
        getDispatcher().send(message);
    }

    public void setCameraAppStatus(int status, Callback<Void> callback) {
        // This uses command group 0x06, the same group as stopFindPhone, rather than the 0x03
        // settings group.
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x06, (byte) 0x02);
        ByteBuffer order = frame.ensureBuffer(18);
        order.put((byte)status);

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * The ring controls the muisc function and the process is configured to device.
     *
     * @param lengthType The length of the bracelet is controlled by the muisc.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setMusicOnOff(boolean lengthType, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x2A);
        ByteBuffer order = frame.ensureBuffer(18);
        // The flag is sent as 0xAA for true and 0x55 for false.
        order.put((byte)(lengthType ? 0xAA : 0x55));

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );

        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * Set the weather cast to the digital type.
     * 最多3天的天气预报
     *
     * @param value The WeatherValue is configured to device.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setWeather(TGWeather value, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x0A, (byte) 0x01);
        // There are 16 bytes: seven for the current day, then type, max and min for each of three
        // future days. All three forecasts must be non-null, because each one is read without a
        // check.
        ByteBuffer order = frame.ensureBuffer(18);
        order.put((byte) value.getType());
        // Temperatures are cast to a signed byte, so values from -128 to 127 go through unchanged.
        order.put((byte) value.getCurrentTemp());
        order.put((byte) value.getMaxTemp());
        order.put((byte) value.getMinTemp());
        order.put((byte) value.getHumidity());
        order.put((byte) value.getUv());
        order.put((byte) value.getPm());
        TGWeather.FutureWeather weather = value.getFuture1();
        order.put((byte) weather.getType());
        order.put((byte) weather.getMaxTemp());
        order.put((byte) weather.getMinTemp());
        weather = value.getFuture2();
        order.put((byte) weather.getType());
        order.put((byte) weather.getMaxTemp());
        order.put((byte) weather.getMinTemp());
        weather = value.getFuture3();
        order.put((byte) weather.getType());
        order.put((byte) weather.getMaxTemp());
        order.put((byte) weather.getMinTemp());

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );

        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * The ring controls the weather function.
     *
     * @param value The length of the bracelet is controlled by the weather.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setWeatherOnOff(boolean value, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x2D);
        ByteBuffer order = frame.ensureBuffer(18);
        order.put((byte)(value ? 1 : 0));

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );

        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * The wrist type setting, the process is configured to the device.
     *
     * @param value The process is configured to device.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setWearType(int value, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x22);
        ByteBuffer order = frame.ensureBuffer(18);
        order.put((byte)value);

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );

        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 通用消息提醒
     * Message Reminder For General
     */
    public void messageReminder(String title, String content, String number, int repeat, Callback<Void> callback) {
        // SequencedSender takes a ready-made payload array instead of an ensureBuffer, so the
        // texts can be any length.
        SequencedSender message = new SequencedSender((byte) 0x05, (byte) 0x03);

        byte[] byte1;
        // A null or empty text becomes a zero-length array, so its length byte is 0 and nothing is
        // written for it in the body.
        if(TextUtils.isEmpty(title)){
            byte1 = new byte[0];
        }else{
            byte1 = title.getBytes(StandardCharsets.UTF_8);
        }

        byte[] bytes2;
        if(TextUtils.isEmpty(content)){
            bytes2 = new byte[0];
        }else{
            bytes2 = content.getBytes(StandardCharsets.UTF_8);;
        }

        byte[] bytes3;
        if(TextUtils.isEmpty(number)){
            bytes3 = new byte[0];
        }else{
            bytes3 = number.getBytes(StandardCharsets.UTF_8);
        }

        // The buffer is sized exactly for the three texts plus four header bytes, so each text is
        // written once, with no padding.
        ByteBuffer order = ByteBuffer.allocate(byte1.length + bytes2.length + bytes3.length + 4);

        // The header lists the lengths as number, content, title, which is the reverse of the body
        // order below (title, content, number). The device pairs each length with its text by
        // these positions.
        order.put((byte) repeat);
        // Each length is cast to a byte, so only its low 8 bits are sent. A 300-byte text is
        // announced as 44 bytes while all 300 bytes still go into the body.
        order.put((byte) (bytes3.length));
        order.put((byte) (bytes2.length));
        order.put((byte)(byte1.length));

        if(byte1.length >0) {
            order.put(byte1);
        }
        if(bytes2.length >0) {
            order.put(bytes2);
        }
        if(bytes3.length >0) {
            order.put(bytes3);
        }

        message.senddata = order.array();

        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                message
        );

        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 来电提醒
     *
     * @param name 来电名称
     * @param number 来电号码
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void remindCall(String name, String number, Callback<Void> callback) {
        SequencedSender message = new SequencedSender((byte) 0x05, (byte) 0x01);

        byte[] byte1;
        if(TextUtils.isEmpty(name)){
            byte1 = new byte[0];
        }else{
            byte1 = name.getBytes(StandardCharsets.UTF_8);
        }

        byte[] bytes2;
        if(TextUtils.isEmpty(number)){
            bytes2 = new byte[0];
        }else{
            bytes2 = number.getBytes(StandardCharsets.UTF_8);
        }

        // The payload is the name length, the number length, then the name bytes and the number
        // bytes. The buffer is sized exactly for these.
        ByteBuffer order = ByteBuffer.allocate(byte1.length + bytes2.length + 2);

        // As in messageReminder, a length over 255 keeps only its low 8 bits when cast to a byte.
        order.put((byte)(byte1.length));
        order.put((byte) (bytes2.length));

        if(byte1.length >0) {
            order.put(byte1);
        }
        if(bytes2.length >0) {
            order.put(bytes2);
        }

        message.senddata = order.array();

        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                message
        );

        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 同步通话状态
     *
     * @param status 通话状态
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void syncCallStatus(int status, Callback<Void> callback) {
        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                new CallStatusCommand((byte) 0x05, (byte) 0x02, (byte) status)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * The ring synchronizes the music information.
     *
     * @param value The music text.
     * @param retained The playing flag.
     * @param callback The callback is triggered when device receives the data-packet.
     */
    public void syncMusic(String value, boolean retained, int length, int type, Callback<Integer> callback) {
        SendRequest<Integer> message = new SendRequest<>(
                client,
                new SetTextNoticeCommand((short) 0x0A, retained, value, length, type)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 同步消息
     *
     * @param msg1 A text message needs to be presented on-screen
     * @param msg2 A second text of this message.
     * @param msgId The ID of the message
     * @param callback The callback is triggered when the framework receives the data-packet.
     */
    public void syncMessage(String msg1, String msg2, String msgId, int repeat,  Callback<Integer> callback) {
        SendRequest<Integer> message = new SendRequest<>(
                client,
                new SetNotifyInfoCommand((short) 0x0B, msg1, msg2, msgId, repeat)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * The history of the activity is obtained sequentially.
     * the activity is feedbacked one by one.
     *
     * @param callback The callback is triggered when device receives the data-packet.
     */
    public void syncOneRecord(Callback<TGSportRecord> callback) {
        // Each call fetches one record. syncOneRecordCompleted sends the same command bytes
        // without expecting a result.
        CommandRequest<TGSportRecord> message2 = new CommandRequest<TGSportRecord>(
                client,
                new SportRecordCommand((byte) 0x09, (byte) 0x04, 0x02)
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * Read one by one the completion of the information.
     *
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void syncOneRecordCompleted(Callback<Void> callback) {
        CommandRequest<Void> message2 = new CommandRequest<Void>(
                client,
                new NoResultCommand((byte) 0x09, (byte) 0x04, 0x02)
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * Gets the number of sport history records.
     *
     * @param callback The callback is triggered when device receives the data-packet.
     */
    public void getRecordCount(Callback<Integer> callback) {
        CommandRequest<Integer> message2 = new CommandRequest<Integer>(
                client,
                new IntValueParser((byte) 0x09, (byte) 0x07, 0x02)
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 开始同步睡眠数据。
     *
     * @param type field 数据解析
     * @param callback The callback is triggered when framework receives the data-packet.
     */
    public void beginSyncSleep(boolean type, Callback<TGSleepData> callback) {
        // The flag picks the sub-command (0x06 or 0x04). endSyncSleep must be called with the same
        // flag so that it closes the same stream.
        CommandRequest<TGSleepData> message = new CommandRequest<TGSleepData>(
                client,
                new SleepDataParser((byte) 0x08, (byte) (type ? 0x06 : 0x04), 0x02)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    public void endSyncSleep(boolean type, Callback<Void> callback) {
        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                new CommandTwoWithByteRequest((byte) 0x08, (byte) (type ? 0x06 : 0x04), 0x02)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 开始同步计步数据。
     *
     * @param type 控制（字段）数据解析
     * @param callback The callback is triggered when framework receives the data-packet.
     */
    public void beginSyncStep(boolean type, Callback<TGStepData> callback) {
        // The flag picks sub-command 0x05 or 0x03. endSyncStep has to use the same flag.
        CommandRequest<TGStepData> message = new CommandRequest<TGStepData>(
                client,
                new StepDataParser((byte) 0x08, (byte) (type ? 0x05 : 0x03), 0x02)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    public void endSyncStep(boolean type, Callback<Void> callback) {
        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                new CommandTwoWithIntRequest((byte) 0x08, (byte) (type ? 0x05 : 0x03), 0x02)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 开始同步心率数据。
     *
     * @param type field 数据解析
     * @param callback The callback is triggered when framework receives the data-packet.
     */
    public void beginSyncHeartRate(boolean type, Callback<TGHeartRateData> callback) {
        // The flag picks sub-command 0x08 or 0x07. endSyncHeartRate has to use the same flag.
        CommandRequest<TGHeartRateData> message = new CommandRequest<TGHeartRateData>(
                client,
                new HeartRateParser((byte) 0x08, (byte) (type ? 0x08 : 0x07), 0x02)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    public void endSyncHeartRate(boolean type, Callback<Void> callback) {
        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                new CommandTwoRequest((byte) 0x08, (byte) (type ? 0x08 : 0x07), 0x02)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 血氧数据同步。
     *
     * @param on 同步使能
     * @param callback The callback is triggered when device receives the data-packet.
     */
    public void beginSyncSpo2(boolean on, Callback<TGSyncSpo2> callback) {
        // The 0x04 value is shared with the swim and GPS sync commands, and the command class
        // decides what is synced.
        SendRequest<TGSyncSpo2> message = new SendRequest<>(
                client,
                new SyncSpo2Command((short)0x04, on)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    public void endSyncSpo2(boolean on, Callback<Void> callback) {
        SendRequest<Void> message = new SendRequest<>(
                client,
                new Spo2SyncEndCommand((short)0x04, on)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    //********************************  Health Commands  ************************************//


    /**
     * 开始同步健康数据。
     *
     * @param callback The callback is triggered when device receives the data-packet.
     */
    public void beginSyncHealth(Callback<TGHealthData> callback) {
        CommandRequest<TGHealthData> message = new CommandRequest<TGHealthData>(
                client,
                new HealthDataParser((byte) 0x08, (byte)0x01, 0x02)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    public void endSyncHealth(Callback<Void> callback) {
        // The end frame uses sub-command 0x02, while beginSyncHealth uses 0x01.
        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                new CommandFrame.ResultFrame<Void>((byte) 0x08, (byte)0x02, 0x02)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }


    /**
     * 游泳数据同步。
     *
     * @param on 同步使能
     * @param callback The callback is triggered when device receives the data-packet.
     */
    public void beginSyncSwim(boolean on, Callback<TGSyncSwim> callback) {
        SendRequest<TGSyncSwim> message = new SendRequest<>(
                client,
                new SyncSwimCommand((short)0x04, on)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    public void endSyncSwim(boolean on, Callback<Void> callback) {
        SendRequest<Void> message = new SendRequest<>(
                client,
                new ToggleRequest((short)0x04, on)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    //GPS数据同步开关
    public void beginSyncGps(boolean on, Callback<TGSyncGps> callback){
        SendRequest<TGSyncGps> message = new SendRequest<>(
                client,
                new SyncGpsCommand((short) 0x04, on )
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    public void endSyncGps(boolean on, Callback<Void> callback){
        SendRequest<Void> message = new SendRequest<>(
                client,
                new SetFlagCommand((short) 0x04, on )
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    //GPS控制，（控制类型，操作）
    public void setGpsOperate(int type, int operate, Callback<Integer> callback){
        // The reply is parsed by the byte at index 3 and delivered as an Integer. The payload is
        // two bytes: type, then operate.
        CommandFrame.ResultFrame<Integer> frame = new ByteAtIndex3Parser((byte) 0x03, (byte) 0x34);
        ByteBuffer order = frame.ensureBuffer(18);
        order.put((byte)type);
        order.put((byte)operate);

        CommandRequest<Integer> message = new CommandRequest<Integer>(
                client,
                frame
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    public void getGpsStatus( Callback<TGGpsStatus> callback ){
        CommandRequest<TGGpsStatus> message = new CommandRequest<>(
                client,
                new GetGpsStatusCommand((byte) 0x02, (byte) 0xA5)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    public void getGpsInfo( Callback<TGGpsInfo> callback ){
        CommandRequest<TGGpsInfo> message = new CommandRequest<>(
                client,
                new GetGpsInfoCommand((byte) 0x02, (byte) 0xA3)
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    public void setGpsStatus(TGGpsStatusConfig value, Callback<Void> callback){
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x33);
        ByteBuffer order = frame.ensureBuffer(10);
        // The date and time come from the UTC time in the config: the year as a short, then month,
        // day, hour and minute, followed by four one-byte mode fields.
        order.putShort((short)Utils.getYear(value.getUtcTime()));
        order.put((byte)Utils.getMonth(value.getUtcTime()));
        order.put((byte)Utils.getDay(value.getUtcTime()));
        order.put((byte)Utils.getHour(value.getUtcTime()));
        order.put((byte)Utils.getMinute(value.getUtcTime()));
        order.put((byte) value.getStartMode());
        order.put((byte) value.getGsopMode());
        order.put((byte) value.getGsopCycle());
        order.put((byte) value.getGnsValue());

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );

        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * The ring controls the find phone function and the process is configured to device.
     *
     * @param lengthType The find phone switch.
     * @param second The second value is configured to device.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setFindPhoneOnOff(boolean lengthType, int second, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0x26);
        ByteBuffer order = frame.ensureBuffer(18);
        // The switch byte (0xAA/0x55) is followed by the duration in seconds as one byte. A
        // duration over 255 keeps only its low 8 bits.
        order.put((byte)(lengthType ? 0xAA : 0x55));
        frame.ensureBuffer(18).put((byte) second);

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );

        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 设置授权开关。
     *
     * @param lengthType The switch is configured to device.
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setAuthOnOff(boolean lengthType, int value, Callback<Void> callback) {
        CommandFrame.ResultFrame<Void> frame = new CommandFrame.ResultFrame<>((byte) 0x03, (byte) 0xE7);
        ByteBuffer order = frame.ensureBuffer(18);
        // This switch uses 1 for true and 2 for false, unlike the other on/off commands.
        order.put((byte)(lengthType ? 0x1 : 0x2));
        order.put((byte) value);

        CommandRequest<Void> message = new CommandRequest<Void>(
                client,
                frame
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 设置云表盘。
     *
     * @param id 表盘id
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setCloudWatch(int id, Callback<Integer> callback) {
        CommandFrame.ResultFrame<Integer> frame = new CloudWatchParser((byte) 0x03, (byte) 0xE6);
        ByteBuffer order = frame.ensureBuffer(18);
        // The dial id is a 4-byte int in the frame's default byte order.
        order.putInt(id);

        CommandRequest<Integer> message = new CommandRequest<Integer>(
                client,
                frame
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 云表盘操作。
     *
     * @param id 表盘id
     * @param operate 操作类型
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void setCloudWatchOperate(int id, int operate, Callback<Integer> callback) {
        CommandFrame.ResultFrame<Integer> frame = new CloudWatchOperateParser((byte) 0x03, (byte) 0xE4, 0x02);
        // Five bytes are written: the operation byte first, then the 4-byte id. This is the
        // reverse of setCloudWatch, which sends only the id.
        ByteBuffer order = frame.ensureBuffer(5);
        order.put((byte) operate);
        order.putInt(id);

        CommandRequest<Integer> message = new CommandRequest<Integer>(
                client,
                frame
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 下发文件信息
     *
     * @param name     文件名
     * @param totalLen 文件size
     * @param dataType 文件类型
     * @param callback The callback is triggered when device receives the command-packet.
     */
    public void fileBegin(String name, long totalLen, int dataType, Callback<Void> callback) {
        String info = "file name=" + name + ", file size=" + totalLen + ", type=" + dataType;
        TaggedFrame.ReceiverFrame<Void> request = new TaggedFrame.ReceiverFrame<>((byte) 0x01);

        byte[] fileName = name.getBytes(StandardCharsets.UTF_8);

        // Layout: 1 type byte, a 4-byte size, one zero byte, then the UTF-8 name with no length
        // prefix or terminator. A 10-byte name gives 16 bytes.
        ByteBuffer buffer = request.ensureBuffer(1 + 4 + 1 + fileName.length);
        // The byte order is set before any put, because it only affects writes made after the
        // call. The file commands send little-endian integers.
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        buffer.put((byte) dataType);//文件类型
        // The size is cast to int, so files of 2^31 bytes or more wrap to a negative or smaller
        // value.
        buffer.putInt((int) totalLen);
        buffer.put((byte) 0x00);
        buffer.put(fileName);

        SendRequest<Void> message = new SendRequest<>(client, request);
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 设置文件总大小。
     *
     * @param length
     * @param callback
     */
    public void setTotalFileSize(long length, Callback<Void> callback) {
        TaggedFrame.ReceiverFrame<Void> request = new TaggedFrame.ReceiverFrame<>((byte) 0x07);

        ByteBuffer wrapper = request.ensureBuffer(8);
        wrapper.order(ByteOrder.LITTLE_ENDIAN);
        // The length goes in as a little-endian int, followed by four zero bytes. A value above
        // Integer.MAX_VALUE is truncated by the cast.
        wrapper.putInt((int) length);
        wrapper.putInt(0);

        SendRequest<Void> message = new SendRequest<>(client, request);
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 下发文件内容
     *
     * @param file     要发送的文件
     * @param callback 回调
     */
    public void fileContent(File file, ProgressCallback<TGFileResult> callback) {
        FileSender message = new FileSender((byte) 0x02, file);
        // The listener is empty, so progress is reported only through the ProgressRequest
        // callback.
        message.listener = new ProgressListener() {};

        ProgressRequest<TGFileResult> message2 = new ProgressRequest<TGFileResult>(
                client, message
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 文件传输 End
     *
     * @param crc32  文件crc校验码
     * @param md5    文件md5值
     * @param callback
     */
    public void fileEnd(int crc32, String md5, Callback<Integer> callback) {
        TaggedFrame.ReceiverFrame<Integer> message = new SignedByteParser((byte) 0x03);
        // Layout: a 4-byte little-endian CRC32, then 32 bytes for the lowercase hex MD5 string.
        ByteBuffer wrapper = message.ensureBuffer(4 + 32);
        wrapper.order(ByteOrder.LITTLE_ENDIAN);
        wrapper.putInt(crc32);
        // The MD5 text is lowercased before it is encoded with the platform default charset. A
        // 32-character hex digest fills the 32 bytes exactly.
        wrapper.put(md5.toLowerCase().getBytes());

        SendRequest<Integer> message2 = new SendRequest<Integer>(
                client, message
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    /**
     * 设置文件开始位置和长度。
     * @param offset
     * @param length
     * @param callback
     */
    public void fileOffset(int offset, int length, Callback<Void> callback) {
        TaggedFrame.ReceiverFrame<Void> message = new TaggedFrame.ReceiverFrame<>((byte) 0x06);
        ByteBuffer wrapper = message.ensureBuffer(4 + 4);
        // Offset and length are both sent as little-endian 32-bit ints, 8 bytes in total.
        wrapper.order(ByteOrder.LITTLE_ENDIAN);
        wrapper.putInt(offset);
        wrapper.putInt(length);

        SendRequest<Void> message2 = new SendRequest<>(
                client, message
        );
        message2.callback = callback;
        getDispatcher().send(message2);
    }

    public void filePin(int value, Callback<Void> callback) {
        TaggedFrame.ReceiverFrame<Void> message2 = new TaggedFrame.ReceiverFrame<>((byte) 0x05);
        // The pin value is sent as a single byte, so only its low 8 bits reach the device.
        ByteBuffer wrapper = message2.ensureBuffer(1);
        wrapper.put((byte) value);

        SendRequest<Void> message = new SendRequest<>(
                client, message2
        );
        message.callback = callback;
        getDispatcher().send(message);
    }

    /**
     * 创建可控的传输 File。
     * @param source 要发送的文件
     * @param name 文件名
     * @param type 文件类型
     */
    public FileTransfer newFileTransfer(File source, String name, int type){
        // The transfer gets this manager's client, so it goes out through the same dispatcher as
        // the single-step file commands above.
        return new FileTransfer(this.client, source, name, type);
    }



}
