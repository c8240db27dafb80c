/*
 * Singleton that builds the scanner, adapter helper, BR/EDR manager and profile manager, and
 * funnels all their callbacks into one DeviceNotifier. It keeps three pieces of shared state: a
 * lazily cached connected device, a pending (active) device, and a synchronized list of devices
 * reported with state 2. Socket states other than 1, plus failure messages on the main-thread
 * handler, go through onConnectionStateChanged. That method updates the list and the active
 * device, then notifies. Components must be built in order, because each one is passed into the
 * next.
 */
package com.evmero.protocol.jl.classic;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;

import com.jieli.jl_bt_ota.model.BleScanMessage;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.jl.classic.impl.BluetoothBrEdr;
import com.evmero.protocol.jl.classic.impl.ClassicBtImpl;
import com.evmero.protocol.jl.classic.impl.ConstructorTag;
import com.evmero.protocol.jl.classic.impl.ProfileManager;
import com.evmero.protocol.jl.classic.interfaces.listener.ClassicListener;
import com.evmero.protocol.jl.classic.interfaces.listener.DeviceListener;
import com.evmero.protocol.jl.classic.interfaces.listener.ProfileListener;
import com.evmero.protocol.jl.classic.interfaces.listener.ScanListener;
import com.evmero.protocol.bluetooth.classic.tool.DeviceNotifier;
import com.evmero.protocol.bluetooth.classic.tool.DeviceScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class ClassicBtManager {

    /**
     * Cache filled lazily from the profile manager by getConnectedDevice; cleared in
     * onConnectionStateChanged and by the 4112 message so the next read reloads it.
     */
    private  volatile BluetoothDevice connectedDevice;
    /**
     * Device chosen by switchActiveDevice; removeDevice picks a replacement from deviceList when
     * this device is removed.
     */
    private volatile BluetoothDevice pendingDevice;

    private final DeviceNotifier deviceNotifier;

    /**
     * Synchronized raw list of devices that reached state 2 while known; state 0 removes them, and
     * getDeviceList hands out copies.
     */
    private final List deviceList;

    /**
     * Runs on the main looper, so message handling happens on the main thread; returning true
     * marks every message handled, including unknown what values.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // Re-announces state 2 only if the profile manager still reports the device
                // connected; otherwise the message is dropped.
                case 4113:
                    BluetoothDevice device = (BluetoothDevice) message.obj;
                    if (device != null && isDeviceConnected(device)) {
                        deviceNotifier.notifyDeviceState(device, 2);
                    }
                    break;
                // A device that is not connected is processed as state 0, then reconnected through
                // connectDevice if some other connection exists.
                case 4112:
                    BluetoothDevice failedDevice = (BluetoothDevice) message.obj;
                    if (failedDevice != null) {
                        if (!isDeviceConnected(failedDevice)) {
                            ClassicBtHelper.refreshDevice(failedDevice);
                            handleConnectionChange(ClassicBtManager.this, failedDevice, 0);
                            if (hasConnectedDevice()) {
                                connectDevice(failedDevice);
                            }
                        }
                        // Runs even when the device is still connected, so getConnectedDevice
                        // refetches from the profile manager afterwards.
                        setConnectedDevice(null);
                    }
                    break;
            }
            return true;
        }
    });

    private final ScanListener scanListener;

    private final ClassicListener adapterListener;

    private final ProfileListener profileListener;

    private final DeviceListener socketListener;

    private final BluetoothBrEdr brEdrManager;
    private final DeviceScanner deviceScanner;
    private final ClassicBtImpl adapterHelper;
    private final ProfileManager profileManager;
    private final Context context = VPOperateManager.mContext;
    private ClassicConfig config;
    /**
     * Listeners are created first because the components take them; adapterHelper must exist
     * before brEdrManager, and brEdrManager before profileManager.
     */
    private ClassicBtManager() {
        deviceNotifier = new DeviceNotifier();
        deviceList = Collections.synchronizedList(new ArrayList());
        scanListener = new ScanListener() {
            @Override
            public void onDeviceFound(BluetoothDevice device, BleScanMessage scanMessage) {
                deviceNotifier.notifyScanResult(device, scanMessage);
            }

            @Override
            public void onScanError(ClassicConnectionState error) {
                Objects.toString(error);
                deviceNotifier.notifyScanStatus(true, false);
            }

            @Override
            public void onScanStatus(boolean isScanning, boolean allowReconnect) {
                deviceNotifier.notifyScanStatus(isScanning, allowReconnect);
                // When the second flag is set, results are also synthesized from bonded devices
                // (first flag true) or discovered devices (false).
                if (allowReconnect) {
                    scanDevices(isScanning);
                }
            }
        };
        adapterListener = new ClassicListener() {
            @Override
            public void onDeviceStateChanged(BluetoothDevice device, int state) {
                deviceNotifier.notifyConnectionChange(device, state);
            }

            @Override
            public void onConnectFailed(BluetoothDevice device, ClassicConnectionState connectionState) {
                if (connectionState != null) {
                    // Tags the state with its device before forwarding; a null state is still
                    // forwarded unchanged.
                    connectionState.setDevice(device);
                }
                deviceNotifier.notifyState(connectionState);
            }

            @Override
            public void onAdapterStatus(boolean isAvailable, boolean isActive) {
                deviceNotifier.notifyAdapterStatus(isAvailable, isActive);
            }
        };

        profileListener = new ProfileListener() {
            @Override
            public void onProfileServiceConnected(boolean isConnected, int profileType, BluetoothProfile profile) {

            }

            @Override
            public void onProfileState(BluetoothDevice device, int state) {
                deviceNotifier.notifyProfileState(device, state);
            }

            @Override
            public void onServiceUuids(BluetoothDevice device, ParcelUuid[] uuids) {
                deviceNotifier.notifyServiceUuids(device, uuids);
            }

            @Override
            public void onA2dpStatus(BluetoothDevice device, int status) {
                deviceNotifier.notifyA2dpStatus(device, status);
            }

            @Override
            public void onHfpStatus(BluetoothDevice device, int status) {
                deviceNotifier.notifyHfpStatus(device, status);
            }
        };

        socketListener = new DeviceListener() {
            @Override
            public void onDeviceReady(BluetoothDevice device) {

            }

            @Override
            public void onSocketState(BluetoothDevice device, UUID serviceUuid, int state) {
                deviceNotifier.notifyDeviceStatus(device, state);
                ClassicBtHelper.refreshDevice(device);
                Objects.toString(serviceUuid);
                // State 1 only reaches the notifier; every other state also runs the connection
                // bookkeeping.
                if (state != 1) {
                    handleConnectionChange(ClassicBtManager.this, device, state);
                }
            }

            @Override
            public void onSocketData(BluetoothDevice device, UUID serviceUuid, byte[] data) {
                deviceNotifier.notifySocketData(device, serviceUuid, data);
            }
        };

        // config has no initializer, so at this point it is null and the default configuration is
        // always created before the components that need it.
        if (config == null) {
            config = ClassicConfig.createDefault();
        }

        deviceScanner = new DeviceScanner(context, config, scanListener);
        adapterHelper = new ClassicBtImpl(context, adapterListener);
        brEdrManager = new BluetoothBrEdr(context, adapterHelper, profileListener);
        profileManager = new ProfileManager(context, brEdrManager, config, socketListener);
    }

    /**
     * Null is never known; otherwise a match against the cached device, the BR/EDR device, a
     * profile connection or deviceList counts, and the first check may fill the cache.
     */
    private boolean isKnownDevice(BluetoothDevice device) {
        boolean exists = false;
        if (device == null) {
            return false;
        } else {
            if (ClassicBtHelper.isSameDevice(device, getConnectedDevice()) 
                    || ClassicBtHelper.isSameDevice(device, getConnectedBrEdrDevice()) 
                    || isDeviceConnected(device)) {
                exists = true;
            } else if (deviceList.contains(device)) {
                exists = true;
            }
            return exists;
        }
    }

    /**
     * Empty list after removal switches the active device to null; otherwise only removing the
     * pending device changes it, to the last list entry. Example: list [A,B], pending B, remove B
     * gives list [A] and active A.
     */
    private void removeDevice(BluetoothDevice device) {
        if (device != null) {
            deviceList.remove(device);
            BluetoothDevice defaultDevice = null;
            if (!getDeviceList().isEmpty()) {
                if (!ClassicBtHelper.isSameDevice(pendingDevice, device)){
                    return;
                }

                int lastIndex = deviceList.size() - 1;
                defaultDevice = (BluetoothDevice)deviceList.get(lastIndex);
            }

            switchActiveDevice(defaultDevice);
        }
    }

    /**
     * Unknown devices get no bookkeeping and no notification, so a device is added to deviceList
     * only if another route already knows it.
     */
    private void onConnectionStateChanged(BluetoothDevice device, int state) {
        boolean known = isKnownDevice(device);
        ClassicBtHelper.refreshDevice(device);
        ClassicBtHelper.setLastState(state);
        if (known) {
            if (state != 1) {
                if (ClassicBtHelper.isSameDevice(device, getConnectedDevice())) {
                    setConnectedDevice(null);
                    // Drops any queued 4112 message, so the handler does not process a second
                    // failure for this change.
                    handler.removeMessages(4112);
                }

                switch (state) {
                    case 0:
                        removeDevice(device);
                        break;
                    case 2:
                        if (!deviceList.contains(device)) {
                            deviceList.add(device);
                        }

                        // The first device to reach state 2 becomes active only while no pending
                        // device is set.
                        if (pendingDevice == null) {
                            switchActiveDevice(device);
                        }
                        break;
                }
            }
            ClassicBtHelper.refreshDevice(device);
            ClassicBtHelper.setLastState(state);
            deviceNotifier.notifyDeviceState(device, state);
        }
    }

    /**
     * Emits synthetic scan results for devices that are neither connected nor already in the
     * scanner's list, each flagged as connectable.
     */
    private void scanDevices(boolean useBonded) {
        Context ctx = context;
        List devices;
        if (useBonded) {
            devices = ClassicBtHelper.getBondedDevices(ctx);
        } else {
            devices = ClassicBtHelper.getDiscoveredDevices(ctx);
        }

        if (devices != null) {
            String namePrefix = config.getNamePrefix();

            for (Iterator iterator = devices.iterator(); iterator.hasNext(); ) {
                BluetoothDevice device = (BluetoothDevice)iterator.next();
                if (!isDeviceConnected(device) && !getScannedDevices().contains(device)) {
                    // Type filter applies only to bonded devices; 2 and 3 are Android's
                    // DEVICE_TYPE_LE and DEVICE_TYPE_DUAL values.
                    boolean isClassicDevice = useBonded && (device.getType() == 2 || device.getType() == 3);
                    // A null device name or null config prefix never matches; a device passes if
                    // either test holds.
                    boolean matchesPrefix = device.getName() != null && namePrefix != null && device.getName().startsWith(namePrefix);
                    if (isClassicDevice || matchesPrefix) {
                        BleScanMessage scanMsg = new BleScanMessage();
                        scanMsg.setEnableConnect(true);
                        deviceNotifier.notifyScanResult(device, scanMsg);
                    }
                }
            }

        }
    }

    /**
     * Refresh runs even for null; a profile-connected device is connected again, otherwise it is
     * fed through the state-0 path.
     */
    public void connectDevice(BluetoothDevice device) {
        ClassicBtHelper.refreshDevice(device);
        if (device != null) {
            if (isProfileConnected(device)) {
                connectProfile(device);
            } else {
                onConnectionStateChanged(device, 0);
            }

        }
    }

    public void stopDiscovery() {
        brEdrManager.discover(false);
    }

    public boolean connectProfile(BluetoothDevice device) {
        return profileManager.connect(device);
    }

    public BluetoothDevice getConnectedDevice() {
        if (connectedDevice == null) {
            connectedDevice = profileManager.getConnectedDevice();
        }
        return connectedDevice;
    }

    public BluetoothDevice getConnectedBrEdrDevice() {
        return brEdrManager.getConnectedDevice();
    }

    private void setConnectedDevice(BluetoothDevice device) {
        connectedDevice = device;
    }

    /**
     * Returns the scanner's own list, which scanDevices checks for duplicates.
     */
    public ArrayList getScannedDevices() {
        return deviceScanner.getDevices();
    }

    /**
     * Copy taken so callers can iterate without holding the list's lock.
     */
    public List getDeviceList() {
        return new ArrayList(deviceList);
    }

    /**
     * Reads the field directly, so it does not trigger the lazy fill done by getConnectedDevice.
     */
    public boolean hasConnectedDevice() {
        return connectedDevice != null || profileManager.hasConnected();
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return profileManager.isConnected(device);
    }

    public boolean isProfileConnected(BluetoothDevice device) {
        return profileManager.isConnected(device);
    }

    public boolean isBrEdrConnected(BluetoothDevice device) {
        return brEdrManager.isConnected(device);
    }

    /**
     * Same device does nothing. The previous device is disconnected and listeners are told only
     * when a previous device existed and the new one is connected. Example: pending A, switch to
     * connected B disconnects A and notifies B; switching to null just clears the selection.
     */
    public void switchActiveDevice(BluetoothDevice newDevice) {
        if (!ClassicBtHelper.isSameDevice(pendingDevice, newDevice)) {
            BluetoothDevice previous = pendingDevice;
            pendingDevice = newDevice;
            if (previous != null && isDeviceConnected(newDevice)) {
                if (profileManager.isConnected(previous)) {
                    profileManager.disconnect(previous);
                }
                deviceNotifier.notifyPendingDevice(newDevice);
            }
            ClassicBtHelper.refreshDevice(pendingDevice);
        }
    }

    /**
     * Returns true whatever sendCommand does.
     */
    public boolean dispatchBrEdrCommand(BluetoothDevice device) {
        brEdrManager.sendCommand(device);
        return true;
    }

    public boolean isAdapterDeviceReady(BluetoothDevice device) {
        return adapterHelper.isRegistered(device);
    }

    /**
     * The instance is created when this nested class is first initialized, which happens on the
     * first getInstance call.
     */
    public abstract static class SingletonHolder {
        private static final ClassicBtManager instance = new ClassicBtManager(null);

        public SingletonHolder() {
        }

        public static ClassicBtManager getInstance() {
            return instance;
        }
    }

    public static ClassicBtManager getInstance() {
        return SingletonHolder.getInstance();
    }

    // used by SingletonHolder to create the instance
    public ClassicBtManager(ConstructorTag tag) {
        // The tag is ignored; all setup is in the private constructor.
        this();
    }

    /**
     * Static accessors like this one give other code access to private members of a given manager
     * without widening those members.
     */
    public static DeviceNotifier getDeviceNotifier(ClassicBtManager manager) {
        return manager.deviceNotifier;
    }

    public static void handleConnectionChange(ClassicBtManager manager, BluetoothDevice device, int state) {
        manager.onConnectionStateChanged(device, state);
    }

    public static void triggerScan(ClassicBtManager manager, boolean bonded) {
        manager.scanDevices(bonded);
    }

    public static void assignConnectedDevice(ClassicBtManager manager, BluetoothDevice device) {
        manager.setConnectedDevice(device);
    }
}
