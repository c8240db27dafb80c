/*
 * Runs a firmware upgrade over BLE through a FirmwareUpgrader built on a NordicBleManager, and
 * forwards its callbacks to one OnMcuMgrOtaListener. init creates both managers for a device, and
 * upgrade loads the image from plain bytes or a zip package and then starts the upgrader. Each
 * callback is reposted to the main looper. Completion, cancel and failure release the managers, so
 * init must run again before the next upgrade or setMtu.
 */
package com.evmero.protocol.nordic;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evmero.protocol.util.ZipPackage;

import java.util.Objects;

import ble.NordicBleManager;

import firmware.FirmwareUpgradeCallback;
import firmware.UpgradeInfo;

import upgrader.FirmwareUpgrader;

import image.FirmwareImage;

import imageinfo.ImageInfo;

import error.UpgradeError;

/**
 * Singleton that runs McuMgr firmware upgrades on a BLE device and reports
 * the progress on the main thread.
 */
public class McuMgrOtaManager {

    private Context appContext;
    private BluetoothDevice bluetoothDevice;
    private FirmwareUpgrader mcuManager;
    private NordicBleManager nordicManager;
    private OnMcuMgrOtaListener otaListener;
    /**
     * Bound to the main looper, so listener calls run on the main thread whatever thread the
     * upgrader calls from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance lazily and thread-safely under class initialisation rules.
     */
    public abstract static class InstanceHolder {
        static McuMgrOtaManager instance = new McuMgrOtaManager();
    }

    public static McuMgrOtaManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holds only one listener; a later call replaces the earlier one.
     */
    public void addMcuMgrOtaListener(OnMcuMgrOtaListener otaListener) {
        this.otaListener = otaListener;
    }

    /**
     * Must run before upgrade, which returns early while no device is set.
     */
    public void init(Context context, BluetoothDevice bluetoothDevice) {
        this.appContext = context;
        this.bluetoothDevice = bluetoothDevice;
        nordicManager = new NordicBleManager(appContext, bluetoothDevice);
        mcuManager = new FirmwareUpgrader(nordicManager,
                new FirmwareUpgradeCallback() {
                    private void notifyStateChanged(Object oldState, Object newState) {
                        otaListener.onStateChanged((FirmwareUpgrader.UpgradeState) oldState, (FirmwareUpgrader.UpgradeState) newState);
                    }

                    // The listener is checked when posting, but the call itself runs later on the
                    // main thread.
                    public void postStateChanged(FirmwareUpgrader.UpgradeState oldState, FirmwareUpgrader.UpgradeState newState) {
                        Object oldStateObj = oldState;
                        Object newStateObj = newState;
                        Objects.toString(oldState);
                        Objects.toString(newState);
                        if (otaListener != null) {
                            mainHandler.post(() -> notifyStateChanged(oldStateObj, newStateObj));
                        }
                    }

                    private void notifyUpgradeCanceled(Object state) {
                        otaListener.onUpgradeCanceled((FirmwareUpgrader.UpgradeState) state);
                        releaseManager();
                    }

                    // Cancel ends the session: the managers are released after the listener is
                    // told, or at once if there is no listener.
                    public void postUpgradeCanceled(FirmwareUpgrader.UpgradeState state) {
                        Object stateObj = state;
                        Objects.toString(state);
                        if (otaListener != null) {
                            mainHandler.post(() -> notifyUpgradeCanceled(stateObj));
                        } else {
                            releaseManager();
                        }
                    }

                    private void notifyUpgradeCompleted() {
                        otaListener.onUpgradeCompleted();
                        releaseManager();
                    }

                    // Follows the same end-of-session pattern as cancel and failure.
                    @Override
                    public void onUpgradeCompleted() {
                        if (otaListener != null) {
                            mainHandler.post(() -> notifyUpgradeCompleted());
                        } else {
                            releaseManager();
                        }
                    }

                    public void postUpgradeFailed(FirmwareUpgrader.UpgradeState state, UpgradeError error) {
                        Object stateObj = state;
                        Object errorObj = error;
                        Objects.toString(state);
                        error.toString();
                        if (otaListener != null) {
                            mainHandler.post(() -> notifyUpgradeFailed(stateObj, errorObj));
                        } else {
                            releaseManager();
                        }
                    }

                    private void notifyUpgradeFailed(Object state, Object error) {
                        otaListener.onUpgradeFailed((FirmwareUpgrader.UpgradeState) state, (UpgradeError) error);
                        releaseManager();
                    }

                    private void notifyUpgradeStarted(UpgradeInfo info) {
                        otaListener.onUpgradeStarted(info);
                    }

                    // Start and progress are only forwarded to the listener; they leave the
                    // managers in place.
                    @Override
                    public void onUpgradeStarted(UpgradeInfo info) {
                        if (otaListener != null) {
                            UpgradeInfo infoCopy = info;
                            mainHandler.post(() -> notifyUpgradeStarted(infoCopy));
                        }
                    }

                    private void notifyUploadProgress(int bytesSent, int imageSize, long timestamp) {
                        otaListener.onUploadProgressChanged(bytesSent, imageSize, timestamp);
                    }

                    @Override
                    public void onUploadProgressChanged(int bytesSent, int imageSize, long timestamp) {
                        if (otaListener != null) {
                            mainHandler.post(() -> notifyUploadProgress(bytesSent, imageSize, timestamp));
                        }
                    }

                    // The Object-typed callbacks are cast to UpgradeState and routed through the
                    // post methods above.
                    @Override
                    public void onStateChanged(Object previousState, Object newState) {
                        postStateChanged((FirmwareUpgrader.UpgradeState) previousState, (FirmwareUpgrader.UpgradeState) newState);
                    }

                    @Override
                    public void onUpgradeCanceled(Object state) {
                        postUpgradeCanceled((FirmwareUpgrader.UpgradeState) state);
                    }

                    @Override
                    public void onUpgradeFailed(Object state, UpgradeError error) {
                        postUpgradeFailed((FirmwareUpgrader.UpgradeState) state, error);
                    }
                });
    }

    /**
     * Both references are cleared, and the nordic manager is released first when it exists.
     */
    private void releaseManager() {
        if (nordicManager != null) {
            nordicManager.release();
        }
        nordicManager = null;
        mcuManager = null;
    }

    /**
     * Takes effect only between init and the end of an upgrade, while nordicManager exists.
     */
    public void setMtu(int mtu) {
        if (nordicManager != null) {
            nordicManager.setMtu(mtu);
        }
    }

    private void pauseUpgrade() {
        if (nordicManager != null) {
            nordicManager.pause(1);
        }
    }

    private void startUpgrade(FirmwareImage fi, FirmwareUpgrader.UpgradeMode mode, boolean eraseAppSettings, int pipelineDepth, int byteAlignment, int windowCapacity) {
        if (bluetoothDevice == null) {
            return;
        }
        // The connection manager is paused before the mode and config are set and the upload
        // starts.
        pauseUpgrade();
        mcuManager.setMode(mode);
        FirmwareUpgrader.UpgradeConfig config = new FirmwareUpgrader.UpgradeConfig.Builder()
                .setEraseAppSettings(eraseAppSettings)
                .setPipelineDepth(pipelineDepth)
                .setByteAlignment(byteAlignment)
                .setWindowCapacity(windowCapacity)
                .build();
        mcuManager.start(fi, config);
    }

    /**
     * The bytes are tried first as a bare firmware image and, on any exception, as a zip package.
     * From the zip, its image bytes are loaded if present, with their data replaced by the
     * package's ImageInfo data when that exists; otherwise the package's own FirmwareImage is
     * used. If both attempts throw, the first exception's stack trace is printed and no upgrade
     * starts.
     */
    public void upgrade(byte[] bt, FirmwareUpgrader.UpgradeMode mode, boolean eraseAppSettings, int pipelineDepth, int byteAlignment, int windowCapacity) {
        if (bluetoothDevice == null) {
            return;
        }
        FirmwareImage fi;
        try {
            fi = new FirmwareImage().load(bt);
        } catch (Exception e) {
            // Not a plain image, try it as a zip package
            try {
                ZipPackage zipPackage = new ZipPackage(bt);
                byte[] bs = zipPackage.getImageBytes();
                if (bs != null) {
                    fi = new FirmwareImage().load(bs);
                    ImageInfo imageInfo = zipPackage.getImageInfo();
                    if (imageInfo != null) {
                        fi.setData(imageInfo.getData());
                    }
                } else {
                    fi = zipPackage.getFirmwareImage();
                }
            } catch (Exception ee) {
                e.printStackTrace();
                return;
            }
        }
        startUpgrade(fi, mode, eraseAppSettings, pipelineDepth, byteAlignment, windowCapacity);
    }
}
