/*
 * Finds the address a watch uses in OAD mode and reports it, with the CPU type and CPU platform,
 * to an OnFindOadDeviceListener. If the setting says the device is already in OAD mode, start
 * disconnects and, after connectDelay, reports the given address. Otherwise it derives the OAD
 * address by adding one to the last address byte, asks the watch to enter OAD mode, waits
 * oadEnterDelay, scans until that address appears, connects, disconnects and reports it the same
 * way. A failed connection disconnects and calls unKnowCpu instead.
 */
package com.evmero.protocol.operate;

import android.content.Context;

import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.oad.OnFindOadDeviceListener;
import com.evmero.protocol.model.enums.ECPUPlatform;
import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.settings.OadSetting;

import java.util.Timer;
import java.util.TimerTask;

public class OadUpgradeHelper {

    /**
     * Both values are milliseconds for Timer.schedule: connectDelay runs between a disconnect and
     * the report, oadEnterDelay between entering OAD mode and starting the scan.
     */
    int connectDelay = 3000;
    int oadEnterDelay = 6000;

    private Context context;
    private boolean oadMode;
    private String oadAddress;
    private String deviceAddress;
    private OnFindOadDeviceListener listener;

    // 需要查找的OAD设备地址
    private String targetAddress;

    /**
     * Adds one to a two-character hex string and keeps two characters: "09" becomes "0a", "7f"
     * becomes "80", and "ff" becomes 0x100, then "100", then "00". If parsing throws, the input is
     * returned unchanged.
     */
    private String nextHexByte(String hex) {
        String result = hex;
        try {
            int number = Integer.valueOf(hex, 16);
            number = number + 1;
            result =  Integer.toHexString(number);
            if(number<=0x0f){
                result = "0"+result;
            }
            if(result.length()>2){
                result = result.substring(1,3);
            }
        } catch (Exception e) {

        }
        return result;
    }

    private void connectDevice(String deviceAddress) {
        VPOperateManager.getMangerInstance(context).connectDevice(deviceAddress, "deviceName", new IConnectResponse() {
            @Override
            public void connectState(int code, BleGattProfile profile, boolean isoadModel) {
                // Only code 0 counts as connected; the profile and the isoadModel flag are
                // ignored.
                if (code == 0) {
                    //连接成功后断开设备，延时后回调OAD设备地址
                    disconnectAndFindOad();
                } else {
                    disconnectAndReportUnknownCpu();
                }
            }
        }, new INotifyResponse() {
            @Override
            public void notifyState(int state) {

            }
        });
    }

    public void start() {
        if (oadMode) {
            targetAddress = deviceAddress;
            disconnectAndFindOad();
        } else {
            // The computed address becomes both oadAddress and the scan target.
            oadAddress = targetAddress = computeOadAddress(deviceAddress);
            enterOadMode();
        }
    }

    private void disconnectAndFindOad() {
        VPOperateManager.getMangerInstance(context).disconnectWatch(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
                // A new Timer for each call, cancelled inside its own task so its thread ends
                // after one run; the listener is therefore called on the Timer's thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        ECpuType type = VPOperateManager.getMangerInstance(context).getCpuType();
                        ECPUPlatform cpuPlatform = VPOperateManager.getMangerInstance(context).getCPUPlatform();
                        // The listener hears findOadDevice twice, once with the ECpuType and once
                        // with the ECPUPlatform, both read after the delay.
                        listener.findOadDevice(targetAddress, type);
                        listener.findOadDevice(targetAddress, cpuPlatform);
                    }
                }, connectDelay);
            }
        });
    }

    private void enterOadMode() {
        // 发送进入升级模式请求
        VPOperateManager.getMangerInstance(context).enterOad(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
                // A non-zero code ends the flow here with no listener callback.
                if (code == 0) {
                    //进入升级状态以后，需要等待6000毫秒以后再开始扫描设备
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            scanForDevice();
                        }
                    }, oadEnterDelay);
                }
            }
        });
    }

    private void scanForDevice() {
        VPOperateManager.getMangerInstance(context).startScanDevice(new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // The match uses case-sensitive equals against the upper-cased target, and the
                // scan is stopped before connecting.
                if (device.getAddress().equals(targetAddress)) {
                    VPOperateManager.getMangerInstance(context).stopScanDevice();
                    connectDevice(targetAddress);
                }
            }

            @Override
            public void onSearchStopped() {
            }

            @Override
            public void onSearchCanceled() {
            }
        });
    }


    /**
     * Null or empty gives an empty string; otherwise the last two characters go through
     * nextHexByte and the result is upper-cased, so "AA:BB:CC:DD:EE:0F" becomes
     * "AA:BB:CC:DD:EE:10".
     */
    private String computeOadAddress(String address) {
        if (address == null || address.isEmpty())
            return "";
        int last2Index = address.length() - 2;
        if (last2Index >= 0) {
            address = address.substring(0, last2Index)
                    + nextHexByte(address.substring(last2Index));
            return address.toUpperCase();

        } else {
            return address;
        }

    }

    /**
     * The OAD flag and device address are copied from setting once here and read later by start.
     */
    public OadUpgradeHelper(Context mContext, OadSetting setting, OnFindOadDeviceListener listener) {
        this.context = mContext;
        oadMode = setting.isOadModel();
        deviceAddress = setting.getDeviceAddress();
        this.listener = listener;
    }

    /**
     * unKnowCpu is called only after the disconnect response, whatever its code.
     */
    private void disconnectAndReportUnknownCpu() {
        VPOperateManager.getMangerInstance(context).disconnectWatch(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
                listener.unKnowCpu();
            }
        });
    }
}
