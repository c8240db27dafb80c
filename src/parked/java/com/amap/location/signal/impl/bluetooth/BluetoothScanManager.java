/*
 * Collects nearby Bluetooth devices in two separate modes: classic discovery and a continuous BLE
 * scan that looks for iBeacons. Classic discovery registers a broadcast receiver, and each found
 * device is posted to the shared work handler, which stores it in bluetoothByMac. stopScan then
 * hands that map to the listener. The BLE scan sends every result to a private HandlerThread
 * inside BeaconScanCallback. That thread caches results per address, reports to the iBeacon
 * listener at most once a second, drops results older than five seconds, and restarts the scan
 * when reports stop. startScan refuses to run classic discovery while the BLE scan is active.
 */
package com.amap.location.signal.impl.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.location.signal.impl.ble.BleUtil;
import com.amap.location.signal.impl.ble.LocationManagerHolder;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.bean.bluetooth.AmapBluetoothBLE;
import com.amap.location.support.bean.bluetooth.AmapBluetoothIBeacon;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.util.MacUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Fields are touched by the caller's thread, the broadcast receiver, the work handler and the BLE
 * scan thread, so the shared collections are concurrent types.
 */
public class BluetoothScanManager implements IBluetoothManager {

  /**
   * Holds a single listener; each call to addBluetoothChangedListener replaces the previous one.
   */
  private AmapBluetoothListener bluetoothListener;
  private AmapIBeaconListener iBeaconListener;
  private BluetoothAdapter bluetoothAdapter;
  private BluetoothLeScanner leScanner;

  /**
   * Keyed by the MAC address converted to a long by MacUtils. It is cleared at every
   * startDiscovery, filled on the work handler, and read by notifyBluetoothChanged and
   * getRecentClassic.
   */
  private Map<Long, AmapBluetooth> bluetoothByMac = new ConcurrentHashMap<>();

  private boolean scanning;
  private boolean receiverRegistered;
  private IntentFilter intentFilter = new IntentFilter();

  /**
   * Set true when an LE scan is started, by requestIBeaconUpdate or by the restart task. It is
   * cleared by removeIBeaconUpdate. While it is true, startScan will not start classic discovery.
   */
  private boolean iBeaconScanning;
  private BeaconScanCallback scanCallback = new BeaconScanCallback();
  /**
   * Snapshot of paired devices, refreshed by startScan; fillBluetooth checks found classic devices
   * against it to set the bonded flag.
   */
  private List<AmapBluetooth> bondedBluetooths = new CopyOnWriteArrayList<>();

  /**
   * Registered only between startDiscovery and stopDiscovery or removeBluetoothChangedListener.
   */
  private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, final Intent intent) {
      onDiscoveryIntent(intent);
    }
  };

  private AmapHandler handler;
  /**
   * "mix" makes getIBeaconNow use getIBeaconsFromCache; any other value makes it use
   * getIBeaconsFiltered.
   */
  private String bleMode = "mix";

  public BluetoothScanManager() {
    // read cloud switch
    JSONObject object = AmapCloudManager.getInstance().getCloud("indoorconfig", new JSONObject());
    // Falls back to "mix" when the cloud config has no "ble_str" value.
    bleMode = object.optString("ble_str", "mix");

    intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
    intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
    intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

    // Received intents are processed on this work-looper handler rather than in the receiver
    // callback.
    handler = AmapContext.getHandlerThreadManager()
        .createHandler(AmapContext.getWorkLooper(), null);
  }

  /**
   * Does nothing when there is no listener or no device has been found. The listener gets a copy
   * of the map values with event type 1; cacheScanResult uses type 2 for iBeacon reports.
   */
  private synchronized void notifyBluetoothChanged() {
    if (this.bluetoothListener == null || bluetoothByMac.size() <= 0) {
      return;
    }

    ArrayList<AmapBluetooth> list = new ArrayList<>(bluetoothByMac.values());
    try {
      bluetoothListener.onBluetoothChanged(1, list);
      IcecreamHostUtils.sendSignal(32L, 1, list);
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
    }
  }

  /**
   * The looper argument is ignored, so the listener is called on whichever thread calls
   * notifyBluetoothChanged.
   */
  @Override
  public boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper) {
    // support only one observer
    bluetoothListener = listener;
    return true;
  }

  @Override
  public synchronized List<AmapBluetooth> getBondBluetooth() {
    // Continues if either the scan checks pass or the connect permission is held. It returns null
    // if neither holds or if the lookup throws, and returns an empty list when nothing is paired.
    if (!isScanReady() && !hasConnectPermission()) {
      return null;
    }

    try {
      // Keying by MAC collapses paired entries that convert to the same long.
      Map<Long, AmapBluetooth> classicDeviceMap = new ConcurrentHashMap<>();
      Set<BluetoothDevice> bondDevices = bluetoothAdapter.getBondedDevices();
      if (bondDevices.size() > 0) {
        for (BluetoothDevice device : bondDevices) {
          AmapBluetooth bluetooth = new AmapBluetooth();
          // Passing an RSSI of 0 leaves the rssi field unset. A plain AmapBluetooth takes the
          // classic branch of fillBluetooth, which reads the name, device class and connection
          // state.
          fillBluetooth(device, bluetooth, 0, null, null);
          bluetooth.bonded = true;
          classicDeviceMap.put(bluetooth.mac, bluetooth);
        }
      }

      return new ArrayList<>(classicDeviceMap.values());
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
      return null;
    }
  }

  @Override
  public List<AmapBluetooth> getClassicBluetoothNow(final int elapsedMs) {
    // Keeps classic devices whose systemTickTime is within elapsedMs of now; for example, 3000
    // returns devices seen in the last three seconds.
    return scanCallback.getRecentClassic(elapsedMs);
  }

  @Override
  public List<AmapBluetooth> getIBeaconNow(final int elapsedMs) {
    if (bleMode.equals("mix")) {
      return scanCallback.getIBeaconsFromCache(elapsedMs);
    }
    return scanCallback.getIBeaconsFiltered(elapsedMs);
  }

  @Override
  public boolean hasBluetoothPermission() {
    return hasScanPermission();
  }

  @Override
  public boolean isBluetoothEnable() {
    return isScanReady();
  }

  @Override
  public boolean isBluetoothOn() {
    // Fetches the default adapter lazily and caches it for the other methods. Any Throwable is
    // treated as Bluetooth being off.
    boolean isOn = false;
    try {
      if (bluetoothAdapter == null) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      }

      if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
        isOn = true;
      }
    } catch (Throwable ignored) {
    }

    return isOn;
  }

  @Override
  public boolean isSupportBle() {
    try {
      return LocationManagerHolder.getPackageManager()
          .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
      return false;
    }
  }

  @Override
  public boolean removeBluetoothChangedListener(AmapBluetoothListener listener) {
    try {
      // Only unregisters the discovery receiver; the stored listener and the scanning flag are
      // left unchanged.
      setReceiverRegistered(false);
      return true;
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
    }

    return false;
  }

  @Override
  public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
    try {
      ALLog.i("sysblueprd", "remove ibeacon");

      // When not ready, stopScan is not called on the LE scanner, but the cache thread is still
      // stopped and the state reset, and the method returns false.
      if (!isScanReady() || !isSupportBle()) {
        ALLog.i("sysblueprd", "iBeacon not ready");
        scanCallback.stopScanThread();
        iBeaconScanning = false;
        iBeaconListener = null;
        return false;
      }

      if (leScanner != null) {
        leScanner.stopScan(scanCallback);
        iBeaconScanning = false;
      }
      // do clean
      scanCallback.stopScanThread();
      iBeaconListener = null;
      return true;
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
      return false;
    }
  }

  @Override
  public boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper) {
    try {
      ALLog.i("sysblueprd", "req ibeacon");
      // Requires scan and location permissions, an enabled adapter, and the BLE system feature.
      if (!isScanReady() || !isSupportBle()) {
        ALLog.i("sysblueprd", "iBeacon not ready");
        return false;
      }

      iBeaconListener = listener;
      if (leScanner == null) {
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
      }

      if (leScanner != null) {
        // The scan thread is started before scanning. Its handler is created asynchronously, and
        // onScanResult drops any result that arrives before the handler exists.
        scanCallback.startScanThread();
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // A null filter list delivers every advertisement; iBeacon data is parsed later, when
        // results are turned into AmapBluetooth objects.
        leScanner.startScan(null, settings, scanCallback);
        iBeaconScanning = true;
        return true;
      }
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
    }

    return false;
  }

  @Override
  public synchronized boolean startScan(int type) {
    ALLog.i("sysblueprd", "startScan:" + type + "," + scanning + "," + iBeaconScanning);
    // Only type 1, classic discovery, is handled; any other type returns false.
    if (type != 0x1) {
      return false;
    }

    // A repeated start while discovery is running is a no-op that reports success.
    if (scanning) {
      return true;
    }

    // classic discovery is not started while the iBeacon scan is running
    if (iBeaconScanning) {
      return false;
    }

    try {
      // The paired snapshot is rebuilt before discovery so that devices found during this run are
      // marked bonded correctly.
      bondedBluetooths.clear();
      List<AmapBluetooth> list = getBondBluetooth();
      if (list != null && list.size() > 0) {
        bondedBluetooths.addAll(list);
      }
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
    }

    return startDiscovery();
  }

  @Override
  public boolean stopScan(int type) {
    ALLog.i("sysblueprd", "stopScan:" + type + "," + scanning);
    if (type != 0x1) {
      return false;
    }

    // If discovery is not running, returns true without notifying the listener.
    if (!scanning) {
      return true;
    }

    boolean ret = stopDiscovery();
    // Runs after discovery stops so the listener receives everything collected during this run.
    notifyBluetoothChanged();
    return ret;
  }

  private synchronized boolean stopDiscovery() {
    try {
      // When not ready, nothing changes and scanning stays true, so a later stopScan will try
      // again.
      if (!isScanReady()) {
        return false;
      }

      setReceiverRegistered(false);
      scanning = false;
      bluetoothAdapter.cancelDiscovery();
      return true;
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
      return false;
    }
  }

  /**
   * Checks the scan permission, then fine location, then whether the adapter is on; the first
   * failure returns false.
   */
  private boolean isScanReady() {
    if (!hasScanPermission()) {
      ALLog.i("sysblueprd", "no scan permission");
      return false;
    }

    if (!hasLocationPermission()) {
      ALLog.i("sysblueprd", "no loc permission");
      return false;
    }

    if (!isBluetoothOn()) {
      return false;
    }

    return true;
  }

  private boolean hasScanPermission() {
    // From Android 12 (API 31) only BLUETOOTH_SCAN is checked; earlier versions need both
    // BLUETOOTH and BLUETOOTH_ADMIN.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      if (!com.amap.location.signal.impl.ble.PermissionChecker.hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
        return false;
      }
    } else {
      if (!com.amap.location.signal.impl.ble.PermissionChecker.hasPermission(Manifest.permission.BLUETOOTH)) {
        return false;
      }

      if (!com.amap.location.signal.impl.ble.PermissionChecker.hasPermission(Manifest.permission.BLUETOOTH_ADMIN)) {
        return false;
      }
    }

    return true;
  }

  private boolean hasConnectPermission() {
    // BLUETOOTH_CONNECT exists only from Android 12, so earlier versions pass.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      return com.amap.location.signal.impl.ble.PermissionChecker.hasPermission(Manifest.permission.BLUETOOTH_CONNECT);
    }
    return true;
  }

  private boolean hasLocationPermission() {
    return com.amap.location.signal.impl.ble.PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
  }

  private synchronized boolean startDiscovery() {
    try {
      if (!isScanReady()) {
        return false;
      }

      // The map is cleared before the receiver is registered so that entries from an earlier run
      // are not reported again.
      bluetoothByMac.clear();
      setReceiverRegistered(true);
      // The boolean result of the adapter's startDiscovery is not checked; scanning is set true
      // once the call returns without throwing.
      bluetoothAdapter.startDiscovery();
      scanning = true;
      return true;
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
      return false;
    }
  }

  /**
   * Called on the receiver's thread. The intent is only forwarded to the work handler; if the
   * handler is null, the intent is dropped.
   */
  private synchronized void onDiscoveryIntent(final Intent intent) {
    if (handler == null) {
      return;
    }

    handler.post(new Runnable() {
      @Override
      public void run() {
        try {
          // The filter also matches DISCOVERY_STARTED and DISCOVERY_FINISHED, but only
          // ACTION_FOUND is processed.
          if (!Objects.equals(intent.getAction(), BluetoothDevice.ACTION_FOUND)) {
            return;
          }

          BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
          if (device == null || !hasConnectPermission()) {
            return;
          }

          int type = device.getType();
          // LE-only and unknown device types are skipped; LE devices are handled by the BLE scan
          // path.
          if (type != BluetoothDevice.DEVICE_TYPE_CLASSIC && type != BluetoothDevice.DEVICE_TYPE_DUAL) {
            return;
          }

          // 127 is the default when the intent has no RSSI extra. Because it is nonzero,
          // fillBluetooth stores it.
          int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 127);
          if (TextUtils.isEmpty(device.getAddress())) {
            return;
          }

          long mac = MacUtils.macToLong(device.getAddress());
          // Reuses the existing entry, so a repeat sighting updates it in place and keeps the old
          // RSSI if the new one is 0.
          AmapBluetooth bluetooth = bluetoothByMac.get(mac);
          if (bluetooth == null) {
            bluetooth = new AmapBluetooth();
          }

          fillBluetooth(device, bluetooth, rssi, null, null);
          bluetoothByMac.put(mac, bluetooth);
        } catch (Exception e) {
          ALLog.e("sysblueprd", e);
        }
      }
    });
  }

  /**
   * The receiverRegistered flag makes both directions idempotent. Android 14 (API 34) and later
   * need an export flag for runtime receivers. If registration fails, the error is logged and the
   * flag is left unchanged.
   */
  private void setReceiverRegistered(boolean isRegistered) {
    try {
      if (isRegistered) {
        if (receiverRegistered) {
          return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          ((Context) AmapContext.getContext()).registerReceiver(discoveryReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
          ((Context) AmapContext.getContext()).registerReceiver(discoveryReceiver, intentFilter);
        }
        receiverRegistered = true;
      } else {
        if (!receiverRegistered) {
          return;
        }

        ((Context) AmapContext.getContext()).unregisterReceiver(discoveryReceiver);
        receiverRegistered = false;
      }
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
    }
  }

  private AmapBluetooth toBluetooth(ScanResult result) {
    // A null result gets an RSSI of 0; the getScanRecord call in the next method then throws, and
    // that method returns null.
    return toBluetoothWithRssi(result, result == null ? 0 : result.getRssi());
  }

  private AmapBluetooth toBluetoothWithRssi(ScanResult result, int rssi) {
    try {
      ScanRecord record = result.getScanRecord();
      BluetoothDevice device = result.getDevice();
      // The object's class is chosen by the advertisement: iBeacon data yields
      // AmapBluetoothIBeacon, anything else yields AmapBluetoothBLE.
      byte[] iBeaconData = BleUtil.findIBeaconData(record);
      AmapBluetooth bluetooth;
      if (iBeaconData == null) {
        bluetooth = new AmapBluetoothBLE();
      } else {
        bluetooth = new AmapBluetoothIBeacon();
      }

      fillBluetooth(device, bluetooth, rssi, result, iBeaconData);
      return bluetooth;
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
      return null;
    }
  }

  private void fillBluetooth(final BluetoothDevice device, final AmapBluetooth bluetooth,
      int rssi, ScanResult result, byte[] iBeaconData) {

    if (device == null || bluetooth == null) {
      return;
    }

    try {
      // Scan timestamps share the elapsedRealtime clock, so dividing nanoseconds by 1,000,000
      // gives comparable milliseconds; for example, 12,345,000,000 ns becomes 12345 ms. A missing
      // or zero timestamp falls back to the current time.
      if (result == null || result.getTimestampNanos() == 0) {
        bluetooth.systemTickTime = SystemClock.elapsedRealtime();
      } else {
        bluetooth.systemTickTime = result.getTimestampNanos() / 1000000L;
      }

      // 0 means no reading, so a previously stored RSSI is kept.
      if (rssi != 0) {
        bluetooth.rssi = rssi;
      }

      bluetooth.mac = MacUtils.macToLong(device.getAddress());
      if (bluetooth instanceof AmapBluetoothIBeacon) {
        // iBeacons get type 10; classic devices instead get device.getType().
        bluetooth.type = 10;
        if (result != null && result.getScanRecord() != null && !TextUtils.isEmpty(result.getScanRecord().getDeviceName())) {
          bluetooth.name = result.getScanRecord().getDeviceName();
        }

        if (iBeaconData != null) {
          ((AmapBluetoothIBeacon) bluetooth).uuid = BleUtil.formatUuid(iBeaconData);
          ((AmapBluetoothIBeacon) bluetooth).major = BleUtil.getMajor(iBeaconData);
          ((AmapBluetoothIBeacon) bluetooth).minor = BleUtil.getMinor(iBeaconData);
          ((AmapBluetoothIBeacon) bluetooth).txPower = BleUtil.getTxPower(iBeaconData);
        }

        // Distance is computed only when both txPower and RSSI fall in [-127, 126]; for example,
        // txPower -59 and RSSI -70 qualify.
        if (isValidRssi(((AmapBluetoothIBeacon) bluetooth).txPower) && isValidRssi(
            bluetooth.rssi)) {
          ((AmapBluetoothIBeacon) bluetooth).distance = BleUtil.getDistance(
              ((AmapBluetoothIBeacon) bluetooth).txPower, bluetooth.rssi);
        }
      } else if (bluetooth instanceof AmapBluetoothBLE) {
        if (result != null) {
          // Only fills the RSSI from the result if no RSSI was passed in.
          if (bluetooth.rssi == 0) {
            bluetooth.rssi = result.getRssi();
          }

          // ScanResult.getTxPower exists only from API 26.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((AmapBluetoothBLE) bluetooth).txPower = result.getTxPower();
          }

          if (result.getScanRecord() != null) {
            ((AmapBluetoothBLE) bluetooth).bytes = result.getScanRecord().getBytes();
          }
        }
      } else {
        // Classic branch: before API 31 it needs BLUETOOTH, and from API 31 it needs
        // BLUETOOTH_CONNECT. Without permission, the mac, time and RSSI are already set but the
        // name and class are not.
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
          if (!com.amap.location.signal.impl.ble.PermissionChecker.hasPermission(Manifest.permission.BLUETOOTH)) {
            hasPermission = false;
          }
        }

        if (!hasPermission || !hasConnectPermission()) {
          return;
        }

        int type = device.getType();
        bluetooth.name = device.getName();
        bluetooth.type = type;
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        if (bluetoothClass != null) {
          bluetooth.mainDeviceType = bluetoothClass.getMajorDeviceClass();
          bluetooth.subDeviceType = bluetoothClass.getDeviceClass();
        }

        bluetooth.connected = isDeviceConnected(device);
        // Only sets bonded to true. A reused entry that was bonded stays bonded even if the device
        // is later unpaired.
        for (AmapBluetooth bond : bondedBluetooths) {
          if (bluetooth.mac == bond.mac) {
            bluetooth.bonded = true;
            break;
          }
        }
      }
    } catch (Exception e) {
      ALLog.e("sysblueprd", e);
    }
  }

  /**
   * Calls BluetoothDevice's non-public isConnected through reflection. Any failure or non-Boolean
   * result gives false and is logged as a warning.
   */
  private boolean isDeviceConnected(BluetoothDevice device) {
    try {
      Method m = BluetoothDevice.class.getDeclaredMethod("isConnected");
      if (m != null) {
        m.setAccessible(true);
        Object r = m.invoke(device);
        if (r instanceof Boolean) {
          return (boolean) r;
        }
      }
    } catch (Exception e) {
      ALLog.w("sysblueprd", e);
    }
    return false;
  }

  private boolean isValidRssi(int rssi) {
    // An RSSI of 127, the default used for classic discovery, is outside this range.
    return rssi >= -127 && rssi <= 126;
  }

  /**
   * Receives LE results on the scanner's callback thread and forwards them to its own
   * HandlerThread. That thread maintains resultsByAddress, which the outer query methods read.
   */
  private class BeaconScanCallback extends ScanCallback {

    /**
     * Wall-clock milliseconds of the last report to the iBeacon listener; the restart task also
     * reads it.
     */
    long lastReportTime = 0;
    long lastCleanTime = 0;
    Handler scanHandler;
    HandlerThread scanThread;
    /**
     * Each list is synchronized and appended in arrival order, so the last element is treated as
     * the newest.
     */
    Map<String, List<ScanResult>> resultsByAddress = new ConcurrentHashMap<>();
    volatile boolean running = false;

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
      // Stops forwarding once stopScanThread has run.
      if (!running) {
        return;
      }

      try {
        // scanHandler is null until onLooperPrepared runs and again after stopScanThread.
        if (scanHandler == null || !scanHandler.getLooper().getThread().isAlive()) {
          return;
        }

        // Message what 1 is the only code that handleMessage acts on.
        Message msg = scanHandler.obtainMessage(1, result);
        msg.sendToTarget();
      } catch (Exception ex) {
        ALLog.d(ex);
      }
    }

    Runnable scanRestartTask = new Runnable() {
      @Override
      public void run() {
        try {
          if (!running) {
            return;
          }

          // Stops and restarts the LE scan when no report has gone to the listener for 5 s, then
          // checks again every 10 s. Because lastReportTime advances only when a listener exists,
          // having no listener also triggers restarts.
          if (System.currentTimeMillis() - lastReportTime > 5000) {
            if (leScanner != null && isScanReady() && isSupportBle()) {
              leScanner.stopScan(scanCallback);
              ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
              leScanner.startScan(null, settings, scanCallback);
              iBeaconScanning = true;
            }
          }

          if (scanHandler != null) {
            scanHandler.postDelayed(this, 10_000);
          }
        } catch (Exception e) {
          ALLog.d(e);
        }
      }
    };

    /**
     * Discards pending results and tasks and quits the looper. The next startScanThread creates a
     * new thread.
     */
    private synchronized void stopScanThread() {
      if (!running) {
        return;
      }

      running = false;
      if (scanHandler != null) {
        scanHandler.removeCallbacksAndMessages(null);
        scanHandler.getLooper().quit();
        scanHandler = null;
      }
    }

    /**
     * running is set before the thread starts. If stopScanThread runs before the looper is ready,
     * onLooperPrepared sees running false and quits.
     */
    private synchronized void startScanThread() {
      if (running) {
        return;
      }

      running = true;
      scanThread = new HandlerThread("IBeaconScanCallback") {
        @Override
        protected void onLooperPrepared() {
          if (!running) {
            quit();
            return;
          }

          scanHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
              if (msg.what ==  1) {
                if (msg.obj != null) {
                  cacheScanResult((ScanResult) msg.obj);
                }
              }
            }
          };

          // The first restart check runs 10 s after the thread is ready.
          scanHandler.postDelayed(scanRestartTask, 10_000);
        }
      };

      scanThread.start();
    }

    /**
     * Runs on the scan thread.
     */
    private void cacheScanResult(ScanResult result) {
      try {
        long curTime = System.currentTimeMillis();

        if (result != null && result.getDevice() != null && !TextUtils.isEmpty(result.getDevice().getAddress())) {
          List<ScanResult> results = resultsByAddress.get(result.getDevice().getAddress());
          if (results == null) {
            results = Collections.synchronizedList(new ArrayList<>());
          }

          results.add(result);
          // The put is needed for a newly created list and is harmless for an existing one.
          resultsByAddress.put(result.getDevice().getAddress(), results);
        }

        AmapBluetoothListener l = iBeaconListener;
        // Throttles reports to one per second. getIBeaconNow(1000) picks averaging by bleMode, and
        // the listener gets event type 2.
        if (l != null && curTime - lastReportTime > 1000) {
          List<AmapBluetooth> results = getIBeaconNow(1000);
          l.onBluetoothChanged(2, results);
          IcecreamHostUtils.sendSignal(32L, 10, results);
          lastReportTime = curTime;
        }

        // clean cache
        if (curTime - lastCleanTime > 6000) {
          HashSet<String> keys = new HashSet<>(resultsByAddress.keySet());
          long curNanos = SystemClock.elapsedRealtimeNanos();
          for (String key : keys) {
            List<ScanResult> results = resultsByAddress.get(key);
            if (results != null) {
              ArrayList<ScanResult> values = new ArrayList<>(results);
              for (ScanResult entry : values) {
                if (curNanos - entry.getTimestampNanos() > 5_000_000_000L) {
                  results.remove(entry);
                }
              }

              values.clear();
              if (results.size() == 0) {
                resultsByAddress.remove(key);
              }
            }
          }

          keys.clear();
          lastCleanTime = curTime;
        }
      } catch (Exception e) {
        ALLog.d(e);
      }
    }

    /**
     * Reads the outer class's classic discovery map, not the BLE cache.
     */
    public List<AmapBluetooth> getRecentClassic(int elapsedMs) {
      long now = SystemClock.elapsedRealtime();
      List<AmapBluetooth> results = new ArrayList<>();
      for (AmapBluetooth bluetooth : bluetoothByMac.values()) {
        if (now - bluetooth.systemTickTime < elapsedMs) {
          results.add(bluetooth);
        }
      }

      return results;
    }

    /**
     * For each address it takes the newest result and skips the address if that result is older
     * than elapsedMs. If the newest is older than 1 s, it is used alone with its own RSSI.
     * Otherwise all results from the last second are averaged.
     */
    public List<AmapBluetooth> getIBeaconsFromCache(int elapsedMs) {
      long now = SystemClock.elapsedRealtimeNanos();
      List<AmapBluetooth> results = new ArrayList<>();

      try {
        for (String key : resultsByAddress.keySet()) {
          List<ScanResult> list = resultsByAddress.get(key);
          if (list == null || list.size() <= 0) {
            continue;
          }

          // get last
          ScanResult last = list.get(list.size() - 1);
          long gap = now - last.getTimestampNanos();
          // should be much fresh
          if (gap > elapsedMs * 1000000L) {
            continue;
          }

          // for smooth data
          if (gap > 1000 * 1000000L) {
            AmapBluetooth bluetooth = toBluetooth(last);
            if (bluetooth instanceof AmapBluetoothIBeacon) {
              results.add(bluetooth);
            }
            continue;
          }

          ScanResult target = null;
          int sum = 0;
          int count = 0;
          // Walks from newest to oldest, so target ends up as the newest result inside the
          // one-second window.
          for (int i = list.size() - 1; i >= 0; --i) {
            ScanResult item = list.get(i);
            gap = now - item.getTimestampNanos();
            // take within 1s
            if (gap <= 1000 * 1000000L) {
              if (target == null) {
                target = item;
              }

              sum += item.getRssi();
              ++count;
            }
          }

          if (count <= 0) {
            // ignore
          } else {
            // For example, RSSIs of -60, -63 and -65 sum to -188; -188 / 3 = -62.67, which rounds
            // to -63.
            int value = Math.round((sum * 1.0f / count));
            AmapBluetooth bluetooth = toBluetoothWithRssi(target, value);
            if (bluetooth instanceof AmapBluetoothIBeacon) {
              results.add(bluetooth);
            }
          }
        }
      } catch (Exception e) {
      }
      return results;
    }


    /**
     * Averages every cached result younger than elapsedMs and pairs the average with the list's
     * last element. For example, -70 and -72 inside the window give -71.
     */
    public List<AmapBluetooth> getIBeaconsFiltered(int elapsedMs) {
      long now = SystemClock.elapsedRealtimeNanos();
      List<AmapBluetooth> results = new ArrayList<>();

      try {
        for (String key : resultsByAddress.keySet()) {
          List<ScanResult> list = resultsByAddress.get(key);
          if (list == null || list.size() <= 0) {
            continue;
          }

          // filter
          int sum = 0;
          int count = 0;
          for (ScanResult result : list) {
            long nanos = now - result.getTimestampNanos();
            if (nanos < elapsedMs * 1000000L) {
              sum += result.getRssi();
              ++count;
            }
          }

          if (count <= 0) {
            // ignore
          } else {
            int value = Math.round((sum * 1.0f / count));
            ScanResult target = list.get(list.size() - 1);
            AmapBluetooth bluetooth = toBluetoothWithRssi(target, value);
            // Advertisements without iBeacon data become AmapBluetoothBLE and are left out of the
            // result.
            if (bluetooth instanceof AmapBluetoothIBeacon) {
              results.add(bluetooth);
            }
          }
        }
      } catch (Exception e) {
        ALLog.e("sysblueprd", e);
      }
      return results;
    }
  }
}
