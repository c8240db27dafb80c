/*
 * Runs a time-limited Bluetooth LE scan through the adapter's legacy startLeScan API and reports
 * results to one listener. A single shared instance is used, and initBLE must run first, because
 * it creates the main-thread handler and looks up the adapter that startScanBluetoothDevice uses.
 * Each scan clears the found-device list and posts a timeout that calls stopScanBluetoothDevice.
 * Each newly seen device is forwarded through onLeScan. Stopping cancels the timeout and gives the
 * listener a snapshot of every device found.
 */
package com.inuker.bluetooth.library.jieli.ota;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.inuker.bluetooth.library.BluetoothContext;
import com.inuker.bluetooth.library.utils.BluetoothLog;

import java.util.ArrayList;
import java.util.List;

public class BLEScanner implements BluetoothAdapter.LeScanCallback{

    /**
     * Holder idiom: INSTANCE is built when the holder class is first used, so the scanner is
     * created once, on first access, with no explicit locking.
     */
    public static final class BLEScannerHolder{
        private static final BLEScanner INSTANCE = new BLEScanner();

        public static BLEScanner getInstance5() { return INSTANCE; }
    }

    /**
     * Request code passed to startActivityForResult when asking the user to turn Bluetooth on; the
     * result comes back to the calling Activity under this value.
     */
    private static int REQUEST_CODE = 520;
    private Context context = null;
    BluetoothManager mBManager;
    BluetoothAdapter mBAdapter;
    private OnBLEDeviceScanListener listener = null;
    boolean isScanning = false;
    /**
     * Scan duration in milliseconds (15 * 1000 = 15 seconds), used as the postDelayed timeout; it
     * is public and static, so changing it affects every later scan.
     */
    public static int SCAN_TIME = 15*1000;
    private Handler handler = null;
    /**
     * Holds the devices of the current scan only; it is used both to drop repeat reports and as
     * the source of the list handed to onStopScan.
     */
    private ArrayList<BluetoothDevice> scanBlueDeviceArray=new ArrayList<>();//存放扫描到的设备

    public static boolean isBluetoothAdapterPermissionEnable(Context context) {
        int sdkFlag = Build.VERSION.SDK_INT;
        // BLUETOOTH_SCAN is a runtime permission only from Android 12 (API 31, S); on earlier
        // versions there is nothing to check, so the method reports true.
        if (sdkFlag < Build.VERSION_CODES.S){
            return true;
        }

        return compat.ConstructorTag.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ? false : true;
    }

    public static BLEScanner getInstance(){
        return BLEScanner.BLEScannerHolder.getInstance5();
    }

    public void initBLE(Context context){
        // The handler is bound to the main looper, so the scan timeout runs on the main thread;
        // startScanBluetoothDevice uses this handler, so initBLE must be called before any scan.
        handler = new Handler(Looper.getMainLooper());
        // Keeps the application context rather than the one passed in, so an Activity given by the
        // caller is not held by the long-lived singleton.
        this.context = context.getApplicationContext();
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
            Toast.makeText(context, "SORRY!BLE NOT SUPPORTED!",Toast.LENGTH_SHORT).show();
            return;
        } else {
            mBManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBManager!=null) {
                mBAdapter = mBManager.getAdapter();
                if (mBAdapter==null) {
                    Toast.makeText(context, "SORRY!YOU PHONE IS NOT SUPPORTED!",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (!mBAdapter.isEnabled()) {
                BluetoothLog.e("Bluetooth is close");
            }
        }
    }

    public boolean isBluetoothEnable(Activity activity){
        boolean isEnable=false;
        //蓝牙未开启
        if (!mBAdapter.isEnabled()) {
            if (!mBAdapter.isEnabled()) {
                Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(mIntent, REQUEST_CODE);//请求开启蓝牙
            }
            isEnable=true;
        }
        return isEnable;
    }

    //扫描的设备回调
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Membership uses BluetoothDevice.equals, which compares addresses, so repeated
        // advertisements from one device give a single onDeviceFound per scan.
        if(!scanBlueDeviceArray.contains(device)) {
            scanBlueDeviceArray.add(device);
            if(listener!=null){
                listener.onDeviceFound(device);
            }
        }
    }

    public void setListener(OnBLEDeviceScanListener listener){
        this.listener = listener;
    }

    public void startScanBluetoothDevice(){
        if (scanBlueDeviceArray ==null) {
            scanBlueDeviceArray =new ArrayList<BluetoothDevice>();
        }
        scanBlueDeviceArray.clear();

        // The timeout is posted before the permission check, so even when scanning is refused the
        // listener still gets onStopScan after SCAN_TIME, with an empty list.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScanBluetoothDevice();
            }
        }, SCAN_TIME);

        if (isBluetoothAdapterPermissionEnable(BluetoothContext.get())) {
            isScanning=true;
            if(listener!=null)
                listener.onStartScan();
            Log.e("*********","开始搜索............");
            mBAdapter.startLeScan(this);
        }else {
            BluetoothLog.e("HBand not have Bluetooth scan permission, you need give it permission!");
        }
    }

    public void stopScanBluetoothDevice(){
        isScanning=false;
        // Passing null removes every pending callback on this handler, including the timeout from
        // startScanBluetoothDevice, so an early stop is not followed by a second onStopScan.
        handler.removeCallbacksAndMessages(null);
        if (isBluetoothAdapterPermissionEnable(BluetoothContext.get())) {
            if(mBAdapter!=null) {
                mBAdapter.stopLeScan(this);
            }
        }else {
            BluetoothLog.e("HBand not have Bluetooth scan permission, you need give it permission!");
        }
        // Passes a copy of the internal list, so a caller that keeps it is not affected when
        // the next startScanBluetoothDevice clears the internal one.
        if(listener!=null)
            listener.onStopScan(new ArrayList<BluetoothDevice>(scanBlueDeviceArray));
    }

    public interface OnBLEDeviceScanListener{
        void onStartScan();
        void onStopScan(List<BluetoothDevice> scanBlueDeviceArray);
        void onDeviceFound(BluetoothDevice device);
    }
}
