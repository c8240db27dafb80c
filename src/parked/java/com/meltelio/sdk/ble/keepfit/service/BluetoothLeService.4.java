package com.meltelio.sdk.ble.keepfit.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.meltelio.sdk.ble.keepfit.aidl.AlarmInfoItem;
import com.meltelio.sdk.ble.keepfit.aidl.BleClientOption;
import com.meltelio.sdk.ble.keepfit.aidl.IServiceCallback;
import com.meltelio.sdk.ble.keepfit.aidl.Weather;
import com.meltelio.sdk.ble.keepfit.service.config.GattUuids;
import com.meltelio.sdk.ble.keepfit.service.util.ByteUtil;
import com.meltelio.sdk.ble.keepfit.service.util.HexUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BluetoothLeService extends Service {
  private static int disconnectReason;
  private static int bleState;
  private int cmdMode = 1;
  private int retryCount = 0;
  private int authErrorCode = 200;
  private int defaultResult = 200;
  private boolean alarmOn = false;
  private boolean discoveryDone = false;
  private boolean enableQuiet = false;
  private int ledLevel = 0;
  private int ecgCount = 0;
  private int heartCount = 0;
  private int alarmCount = 0;
  private boolean enableCalling = false;
  private List<Weather> weatherList = new ArrayList();
  private List<AlarmInfoItem> alarmList = new ArrayList();
  private BleClientOption clientOption;
  private boolean autoReconnect = false;
  private BluetoothManager bluetoothManager = null;
  private BluetoothAdapter bluetoothAdapter = null;
  private BluetoothGatt bluetoothGatt = null;
  private HashMap<String, BluetoothGattService> gattServices = new HashMap();
  private String deviceName;
  private String deviceAddress2;
  private int height;
  private int weight;
  private int unit;
  private int gender;
  private int age;
  private byte[] currentPacket;
  private boolean needsReconnect = false;
  private boolean cmdWritable = true;
  private List<byte[]> cmdQueue = new ArrayList();
  private boolean gattReady = false;
  private Handler handler2;
  private int reconnectCount = 0;
  private boolean handlerPosted = false;
  private boolean silenceMode = false;
  protected IServiceCallback serviceCallback;
  private boolean logEnabled = false;
  private Thread syncThread = null;
  private long lastTimestamp = 0L;
  private Runnable connectTask;
  private Runnable disconnectTask;
  public boolean ready = false;
  private boolean scanning = false;
  private long disconnectTime = 0L;
  private void setSmsRspTotalCrc(int contactCount, int valueStr) {
    safeInfo("BluetoothLeService", "setSmsRspTotalCrc start: " + Integer.toHexString(valueStr));
    byte[] packet = new byte[20];
    packet[0] = 0x4D;
    packet[1] = 1;
    // The contact count sent is capped at 5.
    packet[2] = (byte)(contactCount > 5 ? 5 : contactCount);
    // The value is turned into hex text, converted to bytes and reversed, so the low byte goes
    // first. Only up to 4 bytes are copied, into positions 3 to 6.
    byte[] valueBytes = ByteUtil.hexToBytes(Integer.toHexString(valueStr));
    byte[] lenByte = ByteUtil.reverseBytes(valueBytes,valueBytes.length);
    for (int i = 0; i < lenByte.length && i < 4; i++) {
      packet[i + 3] = lenByte[i];
    }
    safeInfo("BluetoothLeService", "setSmsRspTotalCrc end: " + HexUtil.bytesToHex(packet));
    writeBleCmd(packet);
  }
  /**
   * The method always marks the queue as writable again. The queued packets and the current packet
   * are only dropped when force is set and command mode is 1.
   */
  private void clearCmdList(boolean force) {
    cmdWritable = true;
    if (force && cmdMode == 1) {
      safeInfo("BluetoothLeService", "clear cmd list");
      cmdQueue.clear();
      this.currentPacket = null;
    }
  }
  /**
   * The queue is cleared before the disconnect is reported. The GATT is closed after the retry
   * count is reset, and the disconnect reason is set back to 0 last.
   */
  private void closeConnection2() {
    safeInfo("BluetoothLeService", "closeConnection");
    clearCmdList(true);
    notifyConnectState(BluetoothProfile.STATE_DISCONNECTED, true);
    disconnectTime = System.currentTimeMillis();
    scanning = true;
    resetRetryCount();
    safeInfo("BluetoothLeService", "close");
    closeGatt();
    disconnectReason = 0;
  }
  /**
   * A null GATT still cancels the connect timeout and reports the disconnected state before the
   * early return. Exceptions are caught and printed, not thrown.
   */
  protected void closeGatt() {
    try {
      safeError("BluetoothLeService", " bluetooth gatt close");
      cancelConnectTimeout();
      notifyConnectState(BluetoothProfile.STATE_DISCONNECTED, false);
      if (bluetoothGatt == null) {
        safeWarn("BluetoothLeService", " mBluetoothGatt is null");
        return;
      }
      bluetoothGatt.close();
      bluetoothGatt = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  public interface ArgsRunnable extends Runnable {
    ArgsRunnable withArgs(String... args);
  }
  private int setRemindFlag(int type) {
    byte[] cmdBefore = new byte[20];
    cmdBefore[0] = 0x4D;
    cmdBefore[1] = 7;
    cmdBefore[2] = (byte)type;
    writeBleCmd(cmdBefore);
    return 0;
  }
  public void logInfo(String tag, String c) {
    Log.i(tag, c);
    if (logEnabled) {
      HexUtil.writeLog(this, "[info]" + tag + ":" + c, BleActions.logDirPath, BleActions.logFileName);
    }
  }
  public void logWarn(String tag, String c) {
    Log.w(tag, c);
    if (logEnabled) {
      HexUtil.writeLog(this, "[warn]" + tag + ":" + c, BleActions.logDirPath, BleActions.logFileName);
    }
  }
  public void logError(String tag, String c) {
    Log.e(tag, c);
    if (logEnabled) {
      HexUtil.writeLog(this, "[error]" + tag + ":" + c, BleActions.logDirPath, BleActions.logFileName);
    }
  }
  public void logDebug(String tag, String c) {
    Log.d(tag, c);
    if (logEnabled) {
      HexUtil.writeLog(this, "[debug]" + tag + ":" + c, BleActions.logDirPath, BleActions.logFileName);
    }
  }
  /**
   * These wrappers swallow every exception from logging, including file writes, so a logging
   * failure cannot break BLE handling.
   */
  private void safeInfo(String tag,String msg) {
    try{
      logInfo(tag, msg);
    } catch (Exception e) {
    }
  }

  private void safeDebug(String tag,String msg) {
    try{
      logDebug(tag, msg);
    } catch (Exception e) {
    }
  }
  private void safeWarn(String tag,String msg) {
    try{
      logWarn(tag, msg);
    } catch (Exception e) {
    }
  }

  private void safeError(String tag,String msg) {
    try{
      logError(tag, msg);
    } catch (Exception e) {
    }
  }
  /**
   * Any queued commands are dropped first, so this packet is the only one pending.
   */
  public int setDeviceDialState2(int type) {
    if (checkCommandAllowed("setDeviceDialState0") == false) {
      return defaultResult;
    }
    clearCmdList(true);
    byte[] packet = new byte[20];
    packet[0] = 53;
    packet[1] = (byte)type;
    writeBleCmd(packet);
    return defaultResult;
  }
  private int setWallpaperState(int type) {
    if (checkCommandAllowed("setDeviceWallpaperState0") == false) {
      return defaultResult;
    }
    byte[] byteArray = new byte[20];
    byteArray[0] = 54;
    byteArray[1] = (byte)type;
    writeBleCmd(byteArray);
    return defaultResult;
  }
  protected int setDeviceMode2(int start_mode) {
    if (checkCommandAllowed("setDeviceMode2") == false) {
      return defaultResult;
    }
    byte[] packet = new byte[20];
    for (int i = 0; i < packet.length; i++) {
      packet[i] = 0;
    }
    packet[0] = 14;
    // each mode is selected by a fixed 8-byte pattern
    if (start_mode == 1) {
      packet[1] = 0x12;
      packet[2] = 0x34;
      packet[3] = 0x56;
      packet[4] = 0x78;

      packet[5] = (byte)0xfe;
      packet[6] = (byte)0xdc;
      packet[7] = (byte)0xba;
      packet[8] = (byte)0x98;
    } else if (start_mode == 2) {
      packet[1] = (byte)0xfe;
      packet[2] = (byte)0xdc;
      packet[3] = (byte)0xba;
      packet[4] = (byte)0x98;

      packet[5] = (byte)0x76;
      packet[6] = (byte)0x54;
      packet[7] = (byte)0x32;
      packet[8] = (byte)0x10;
    } else if (start_mode == 3) {
      packet[1] = 0x12;
      packet[2] = 0x34;
      packet[3] = 0x56;
      packet[4] = 0x78;

      packet[5] = (byte)0x9a;
      packet[6] = (byte)0xbc;
      packet[7] = (byte)0xde;
      packet[8] = (byte)0xf0;
    } else if (start_mode == 4) {
      packet[1] = 0x12;
      packet[2] = 0x34;
      packet[3] = 0x12;
      packet[4] = 0x34;

      packet[5] = 0x12;
      packet[6] = 0x34;

      packet[7] = 0x12;
      packet[8] = 0x34;
    }
    writeBleCmd(packet);
    return defaultResult;
  }
  private int getDeviceCode2() {
    if (checkCommandAllowed("getDeviceCode0") == false) {
      return defaultResult;
    }
    byte[] packet = new byte[20];
    packet[0] = 0x1F;
    writeBleCmd(packet);
    return defaultResult;
  }
  private int setDeviceCode2(int code1, int code2, int code3) {
    if (checkCommandAllowed("setDeviceCode0") == false) {
      return defaultResult;
    }

    byte[] packet = new byte[20];
    packet[0] = 0x4B;

    packet[1] = (byte)code1;
    packet[2] = (byte)code2;
    packet[3] = (byte)code3;
    writeBleCmd(packet);
    return defaultResult;
  }
  private int getBandFunction2() {
    if (checkCommandAllowed("getBandFunction20") == false) {
      return defaultResult;
    }
    byte[] packet = new byte[20];
    for (int i = 0; i < packet.length; i++) {
      packet[i] = 0;
    }
    packet[0] = 0x20;
    writeBleCmd(packet);
    return defaultResult;
  }
  private int setAppId2(String phoneName) {
    if (checkCommandAllowed("setAppId0") == false) {
      return defaultResult;
    }
    byte[] packet = new byte[20];
    packet[0] = 0x48;
    byte[] nameBytes = phoneName.getBytes();
    // The name is copied from byte 1 and takes at most 18 bytes, so the last byte is always 0.
    for (int i = 0; i < nameBytes.length && i < packet.length - 2; i++) {
      packet[i + 1] = nameBytes[i];
    }
    writeBleCmd(packet);
    return defaultResult;
  }
  private int setDeviceName2(String phoneName) {
    if (checkCommandAllowed("setDeviceName0") == false) {
      return defaultResult;
    }
    byte[] packet = new byte[20];
    packet[0] = 0x30;
    byte[] nameBytes = phoneName.getBytes();
    // At most 11 name bytes are sent, in bytes 1 to 11.
    for (int i = 0; i < nameBytes.length && i < 11; i++) {
      packet[i + 1] = nameBytes[i];
    }
    writeBleCmd(packet);
    return defaultResult;
  }
  private int setPhoneMac2(String s) {
    if (checkCommandAllowed("setPhoneMac0") == false) {
      return defaultResult;
    }
    byte[] packet = new byte[20];
    packet[0] = 0x49;
    byte[] bytes = s.getBytes();
    for (int i = 0; i < bytes.length && i < packet.length - 2; i++) {
      packet[i + 1] = bytes[i];
    }
    writeBleCmd(packet);
    return defaultResult;
  }
  private int setTemperatureMode2(boolean isc) {
    if (checkCommandAllowed("setTemperatureMode2") == false) {
      return defaultResult;
    }
    byte[] packet = new byte[20];
    for (int i = 0; i < packet.length; i++) {
      packet[i] = 0;
    }
    packet[0] = 0x37;
    if (isc) {
      packet[1] = 1;
    } else {
      packet[1] = 0;
    }
    writeBleCmd(packet);
    return defaultResult;
  }
  private int setContactCrc2(String crc) {
    if (checkCommandAllowed("setContactCrc0") == false) {
      return defaultResult;
    }
    byte[] packet = new byte[20];
    packet[0] = 0x46;
    // Only the first 4 decoded bytes are used, in bytes 1 to 4.
    byte[] bytes = ByteUtil.hexToBytes(crc);

    for (int i = 0; i < bytes.length && i < 4; i++) {
      packet[i + 1] = bytes[i];
    }
    writeBleCmd(packet);
    return defaultResult;
  }
  private int sendVibration(int times) {
    if (checkCommandAllowed("sendVibrationSignal") == false) {
      return defaultResult;
    }
    byte[] packet = new byte[20];
    for (int i = 0; i < packet.length; i++) {
      packet[i] = 0;
    }
    // Out-of-range counts, negative or over 10, are sent as 10.
    if (times < 0 || times > 10) {
      times = 10;
    }
    packet[0] = 0x04;
    packet[1] = (byte)times;
    writeBleCmd(packet);
    return defaultResult;
  }
  private int setIdleTime2(boolean isOpen) {
    if (checkCommandAllowed("setIdleTime") == false) {
      return defaultResult;
    }
    byte[] packet = new byte[20];
    for (int i = 0; i < packet.length; i++) {
      packet[i] = 0;
    }
    packet[0] = 0x05;
    if (isOpen) {
      packet[1] = 0x01;
    } else {
      packet[1] = 0;
    }
    writeBleCmd(packet);
    return defaultResult;
  }
  /**
   * Each call removes any timers it posted before. When scanning is enabled, the scan is stopped
   * after 10 s, and at 15 s the counter goes up and the scan starts again while ready is still
   * true.
   */
  protected void scanLeDevice(boolean enable) {
    if (bluetoothAdapter == null) return;
    safeInfo("BluetoothLeService", "scanLeDevice " + enable);
    try {
      ready = enable;
      if (handlerPosted == true) {
        if (handler2 != null) {
          handler2.removeCallbacks(connectTask);
          handler2.removeCallbacks(disconnectTask);
        }
        stopScan2();
      }
      if (enable) {
        //停止扫描
        disconnectTask = new Runnable() {
          @Override
          public void run() {
            stopScan2();
            if (autoReconnect) {
              safeInfo("BluetoothLeService", "b133 scanTimes " + reconnectCount);
              // Once a full scan cycle has run without success, the connection is rebuilt and an
              // automatic connect is started.
              if (reconnectCount >= 1) {
                resetConnection(true);
              }
            }
          }
        };
        // This assumes handler2 is already set; a null handler throws, and the catch below only
        // prints the exception.
        handler2.postDelayed(disconnectTask, 10000);

        connectTask = new Runnable() {
          @Override
          public void run() {
            reconnectCount++;
            scanLeDevice(ready);
          }
        };
        handler2.postDelayed(connectTask, 10000 + 5*1000);

        startScan3();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Puts a packet on the command queue unless the connection state, silence mode or sync mode
   * filters reject it. Returns false when the packet is dropped.
   */
  private boolean writeBleCmd(byte[] packet) {
    // The first byte of a packet is its command code; masking with 0xff gives the unsigned hex
    // text (for example "c6") that the filter lists below compare against.
    String cmdHex = Integer.toHexString(packet[0] & 0xff);
    if (cmdMode == 1) {
      if (isStateTransient() == false) {
        safeError("BluetoothLeService", "writeBleCmd : connect state is false, drop cmd " + HexUtil.bytesToHex(packet));
        return false;
      }
    } else {
      boolean canSent = false;
      // Outside mode 1, commands starting with F1 or 85 are queued even when isStateTransient
      // reports false; every other command needs that check to pass.
      String[] normalCmds = {"F1", "85"};
      for (String cmd2 : normalCmds) {
        if (cmdHex.equalsIgnoreCase(cmd2)) {
          canSent = true;
          break;
        }
      }
      if (isStateTransient() == false && canSent == false) {
        safeError("BluetoothLeService", "writeBleCmd : connect state is false, drop cmd " + HexUtil.bytesToHex(packet));
        return false;
      }
    }
    //for silence mode
    if (silenceMode == true && cmdMode == 1) {
      boolean allowCmd = true;
      String[] normalCmds = {"c6"};
      for (String cmd2 : normalCmds) {
        if (cmdHex.equalsIgnoreCase(cmd2)) {
          allowCmd = false;
          break;
        }
      }
      if (allowCmd == false) {
        safeInfo("BluetoothLeService", "writeBleCmd : silence mode, not allow cmd " + HexUtil.bytesToHex(packet));
        return false;
      }
    }
    //for sync data
    if (needsReconnect == true) {
      boolean allowCmd = true;
      // While needsReconnect is set, commands whose first byte matches one of these codes are
      // dropped and all other commands are still queued.
      String[] normalCmds = {"a1","f1","f2","f3","f4","f5","f6","f7","f8","f9","fb","fc","fd","fe","ff"};
      for (String cmd2 : normalCmds) {
        if (cmdHex.equalsIgnoreCase(cmd2)) {
          allowCmd = false;
          break;
        }
      }
      if (allowCmd == false) {
        safeInfo("BluetoothLeService", "writeBleCmd : sync history mode, not allow cmd " + HexUtil.bytesToHex(packet));
        return false;
      }
    }
    // Commands are only queued here, and nothing is written to the device in this method. A true
    // result means the packet passed the filters, not that it was sent.
    cmdQueue.add(packet);
    return true;
  }
  /**
   * The session is marked not ready before the write. It is set back to ready only if an exception
   * is thrown. Early returns for a missing GATT, service or characteristic leave it not ready.
   */
  private void writeCharacteristic2(byte[] cmd) {
    setSessionReady(false);
    try {
      if (null == bluetoothGatt) {
        safeWarn("BluetoothLeService", "mBluetoothGatt null");
        return;
      }
      BluetoothGattService gap_service = gattServices.get(GattUuids.WRITE_UUID);
      if (gap_service == null) {
        safeWarn("BluetoothLeService", "gap_service null");
        return;
      }
      BluetoothGattCharacteristic characteristic = gap_service.getCharacteristic(UUID.fromString(GattUuids.WRITE_UUID));
      if (characteristic == null) {
        safeWarn("BluetoothLeService", "dev_name null");
        return;
      }
      characteristic.setValue(cmd);
      boolean status = bluetoothGatt.writeCharacteristic(characteristic);
      safeInfo("BluetoothLeService", "writeCharacteristic " + status);
    } catch (Exception e) {
      e.printStackTrace();
      safeWarn("BluetoothLeService", "writeCharacteristic exception");
      setSessionReady(true);
    }
  }
  /**
   * Returns 0 when there is no GATT, 1 when the service is missing, 2 when the characteristic is
   * missing and 3 on an exception. Otherwise it returns authErrorCode, whatever the result of
   * writeCharacteristic.
   */
  private int writeToService(String uuid, byte[] cmd) {
    try {
      if (null == bluetoothGatt) {
        safeWarn("BluetoothLeService", "mBluetoothGatt null");
        return 0;
      }
      BluetoothGattService gap_service = gattServices.get(uuid);
      if (gap_service == null) {
        safeWarn("BluetoothLeService", "gap_service null");
        return 1;
      }
      BluetoothGattCharacteristic characteristic = gap_service.getCharacteristic(UUID.fromString(uuid));
      if (characteristic == null) {
        safeWarn("BluetoothLeService", "dev_name null");
        return 2;
      }
      characteristic.setValue(cmd);
      boolean status = bluetoothGatt.writeCharacteristic(characteristic);
      safeInfo("BluetoothLeService", "writeCharacteristic0" + status);
    } catch (Exception e) {
      e.printStackTrace();
      safeError("BluetoothLeService", "writeCharacteristic0 exception");
      return 3;
    }
    return authErrorCode;
  }
  /**
   * The checksum is the low byte of the sum of the signed bytes before the last one. It is stored
   * in the last byte, so lenByte must be at least 1 and no more than packet.length.
   */
  private byte[] addChecksum(byte[] packet, int lenByte) {
    int crc = 0;
    for (int i = 0; i < lenByte - 1; i++) {
      crc += packet[i];
    }
    packet[lenByte - 1] = (byte)crc;
    return packet;
  }
  /**
   * The manager, adapter and GATT references are dropped without closing the GATT, and then
   * Bluetooth is set up again. A reconnect is only attempted when an address is known.
   */
  private void resetConnection(boolean startScan) {
    gattReady = false;
    bluetoothManager = null;
    bluetoothAdapter = null;
    bluetoothGatt = null;
    initBluetooth();
    cancelConnectTimeout();
    if (deviceAddress2 != null) {
      if (startScan) {
        connectAuto(deviceName, deviceAddress2);
      } else {
        connectDevice(deviceName, deviceAddress2);
      }
    }
  }
  /**
   * The static state is updated even when no callback is registered. A RemoteException from the
   * callback is printed and not passed on.
   */
  private void notifyConnectState(int state, boolean fromConnectState) {
    bleState = state;
    try {
      //onConnectStateChanged
      if (serviceCallback == null) {
        return;
      }
      serviceCallback.onConnectStateChanged(state);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }
  private int setNormalAlarm(AlarmInfoItem alarmInfoItem) {
    if (checkCommandAllowed("setNormalAlarm0") == false) {
      return defaultResult;
    }

    int sms_alarm_id = (int)alarmInfoItem.getAlarm_id();
    // 设置基本信息
    byte[] packet = new byte[20];
    for (int i = 0; i < packet.length; i++) {
      packet[i] = 0;
    }
    packet[0] = 13;
    packet[1] = (byte)alarmInfoItem.getAlarm_id();
    packet[2] = (byte)alarmInfoItem.getEnableType();
    packet[3] = (byte)alarmInfoItem.getHour();
    packet[4] = (byte)alarmInfoItem.getMinute();
    packet[5] = (byte)alarmInfoItem.getEnableSunday();
    packet[6] = (byte)alarmInfoItem.getEnableMonday();
    packet[7] = (byte)alarmInfoItem.getEnableTuesday();
    packet[8] = (byte)alarmInfoItem.getEnableWednesday();
    packet[9] = (byte)alarmInfoItem.getEnableThursday();
    packet[10] = (byte)alarmInfoItem.getEnableFriday();
    packet[11] = (byte)alarmInfoItem.getEnableSaturday();
    if (alarmInfoItem.isSingle()) {
      packet[12] = 1;
    } else {
      packet[12] = 0;
    }
    Log.i("BluetoothLeService", "setNormalAlarm0： " + HexUtil.bytesToHex(packet));
    writeBleCmd(packet);
    try {
      byte[] name = alarmInfoItem.getContent().getBytes("UTF-8");
      //最多3条
      int maxLength = 3 * 18;
      // The text is capped at three 18-byte segments (54 bytes); shorter text uses its own length,
      // so 20 bytes gives 18 + 2, which is two segments.
      if (name.length <= maxLength) {
        maxLength = name.length;
      }
      // This rounds up to whole segments: 54 bytes gives 3 segments, 37 bytes gives 2 + 1 = 3, and
      // an empty text gives 0, so only the base packet is sent.
      int leftPiece = maxLength % 18 == 0 ? 0 : 1;
      int nPiece = maxLength / 18 + leftPiece;
      Log.i("BluetoothLeService", "setNormalAlarm0 leftPiece： " + leftPiece);
      Log.i("BluetoothLeService", "setNormalAlarm0 maxLength： " + maxLength);
      Log.i("BluetoothLeService", "setNormalAlarm0 length： " + 18);
      Log.i("BluetoothLeService", "setNormalAlarm0 nPiece： " + nPiece);
      for (int i = 0; i < nPiece; i++) {
        // Only the final segment has the end flag set, so the device knows the text is complete.
        int content_end_flag = i >= nPiece - 1 ? 1 : 0;
        int sent = i * 18;
        // The last segment carries only the bytes left over, for example 2 bytes for a 20-byte
        // text, and the rest of that packet stays zero.
        int size = name.length - sent > 18 ? 18 : name.length - sent;

        byte[] dat = new byte[20];
        for (int j = 0; j < dat.length; j++) {
          dat[j] = 0;
        }
        dat[0] = 0x1c;
        // The second byte packs the last-segment flag in bit 7, the segment index in bits 4 to 6
        // and the alarm id in the low bits; an id of 16 or more would overlap the index bits.
        dat[1] = (byte)((content_end_flag << 7) | (i << 4) | (sms_alarm_id));
        Log.i("BluetoothLeService", "setNormalAlarm0 content_end_flag： " + content_end_flag);
        Log.i("BluetoothLeService", "setNormalAlarm0 content_id： " + i);
        Log.i("BluetoothLeService", "setNormalAlarm0 alarm id： " + alarmInfoItem.getAlarm_id());
        System.arraycopy(name, sent, dat, 2, size);
        Log.i("BluetoothLeService", "setNormalAlarm0： " + HexUtil.bytesToHex(dat));
        writeBleCmd(dat);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return defaultResult;
  }
  /**
   * When authErrorCode is not 200, the option is rejected and nothing is stored. A null option is
   * stored, but none of the cached fields change.
   */
  private int setOption2(BleClientOption option) {
    if (authErrorCode != 200) {
      Log.e("BluetoothLeService", "called setOption error:" + authErrorCode);
      return authErrorCode;
    }
    clientOption = option;
    safeInfo("BluetoothLeService", "setOption");
    if (clientOption != null) {
      if (BluetoothLeService.this.clientOption.getDeviceProfile() != null) {
        alarmOn = BluetoothLeService.this.clientOption.getDeviceProfile().isEnableLight();
        discoveryDone = BluetoothLeService.this.clientOption.getDeviceProfile().isEnableVibrate();
        enableQuiet = BluetoothLeService.this.clientOption.getDeviceProfile().isEnableQuite();
        ledLevel = BluetoothLeService.this.clientOption.getDeviceProfile().getQuiteStartHour();
        ecgCount = BluetoothLeService.this.clientOption.getDeviceProfile().getQuiteEndHour();
        heartCount = BluetoothLeService.this.clientOption.getDeviceProfile().getQuiteStartMin();
        alarmCount = BluetoothLeService.this.clientOption.getDeviceProfile().getQuiteEndMin();
        enableCalling = BluetoothLeService.this.clientOption.getDeviceProfile().isEnableCalling();
      }
      if (BluetoothLeService.this.clientOption.getUserProfile() != null) {

        height = BluetoothLeService.this.clientOption.getUserProfile().getHeight();
        weight = BluetoothLeService.this.clientOption.getUserProfile().getWeight();
        BluetoothLeService.this.clientOption.getUserProfile().getStride();
        unit = BluetoothLeService.this.clientOption.getUserProfile().getUnit();
        gender = BluetoothLeService.this.clientOption.getUserProfile().getGender();
        safeInfo("BluetoothLeService", "this.gender:" + gender);
        age = BluetoothLeService.this.clientOption.getUserProfile().getAge();
        safeInfo("BluetoothLeService", "this.age:" + age);
      }
      // An empty timer list keeps the current alarm list, while a non-null weather list always
      // replaces the current one.
      if (BluetoothLeService.this.clientOption.getItemsTimer() != null && BluetoothLeService.this.clientOption.getItemsTimer().size() > 0) {
        alarmList = BluetoothLeService.this.clientOption.getItemsTimer();
      }
      if (BluetoothLeService.this.clientOption.getWeather() != null) {
        weatherList = BluetoothLeService.this.clientOption.getWeather();
      }
    }
    return authErrorCode;
  }
}
