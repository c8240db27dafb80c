/*
 * Shows the wearable devices reported by the wear phone service and lets the user manage them. The
 * list is rebuilt from `getUsedDeviceList` in several cases: on resume, when `BaseActivity`
 * reports its state callback, and on connection or device-list broadcasts. Tapping a row opens
 * `RemoveBondActivity`. The add button first checks location and, on newer Android, Bluetooth
 * permissions. If a device is already present, it offers to unbind every device before opening
 * `DeviceListActivity`. Each service call fetches the binder from `WearServiceManager`; if the
 * binder is null it calls `initWearService` once and tries the fetch again.
 */
package com.altania.wear;

import com.zenvolix.xintai.R;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.utils.permission.PermissionsManager;
import com.altania.tdcommonmodel.utils.permission.PermissionsResultAction;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceDialogMessage;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.IWearPhoneServiceAIDL;
import com.altania.tdservicesmgr.NotificationPushListener;
import com.altania.tdservicesmgr.manager.WearServiceManager;
import com.altania.wear.adapter.ProductAdapter;

import java.util.List;

public class MainActivity extends BaseActivity {
    private static final String TAG = "Aar-WearUI-MainActivity";

    /**
     * The base permission set. The add button checks it on API 29 and lower.
     */
    public static String[] permissions = {
        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"
    };

    /**
     * The add button checks this set only on API 30.
     */
    public static String[] permissions_Q = {
        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"
    };

    /**
     * On API 31 and up, the Bluetooth connect and scan runtime permissions are added to the
     * location pair.
     */
    public static String[] permissions_S = {
        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"
    };

    // 页面列表控件
    public ListView bondListView;

    // 设备列表适配器
    public ProductAdapter productAdapter;

    // 空布局
    public ConstraintLayout emptyLayout;

    // 首页添加设备按钮
    public ConstraintLayout addDeviceButton;

    // 蓝牙状态变化广播接收器
    public BluetoothStateChangeReceiver receiver;

    // 注册蓝牙状态变化广播接收器
    private void registBluetoothReceiver() {
        // The receiver is kept in a field so `onDestroy` can unregister this exact instance.
        receiver = new BluetoothStateChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();

        // 蓝牙连接状态改变广播
        intentFilter.addAction("com.altania.bone.action.CONNECTION_STATE_CHANGED");

        // 蓝牙绑定设备改变广播
        intentFilter.addAction("com.altania.bone.action.DEVICE_LIST_CHANGED");

        // The flag overload with `RECEIVER_EXPORTED` exists only from API 33. Both branches accept
        // only senders that hold `LocalBroadcast.PERMISSION_LOCAL_BROADCAST`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null, Context.RECEIVER_EXPORTED);
        }else {
            registerReceiver(receiver, intentFilter, LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null);
        }
    }

    @Override
    public void registerStateCallBack() {
        // Refreshing here gives the list data as soon as the base class signals through this
        // override, without waiting for a broadcast.
        TdLogUtil.i(TAG, "registerStateCallBack success ");
        updateList();
    }

    // 蓝牙状态改变监听广播
    public class BluetoothStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TdLogUtil.i(TAG, "action=" + action);
            // Every recognised action ends in `updateList`. The connect state value only chooses
            // which log line is written. For example, 2 logs "connect success", 1 logs "connect
            // ongoing", and any other value falls to the last branch.
            if ("com.altania.bone.action.CONNECTION_STATE_CHANGED".equals(action)) {
                DeviceInfo deviceInfo = intent.getParcelableExtra("deviceinfo");
                // A connection-state intent that carries no "deviceinfo" extra is ignored and does
                // not refresh the list.
                if (deviceInfo != null) {
                    deviceInfo.getDeviceIdentify();
                    int connectFlag = deviceInfo.getDeviceConnectState();
                    TdLogUtil.i(TAG, "deviceName:" + deviceInfo.getDeviceName() + " connectState:" + connectFlag);
                    if (2 == connectFlag) {
                        TdLogUtil.i(TAG, "connect success");
                        updateList();
                    } else if (1 == connectFlag) {
                        TdLogUtil.i(TAG, "connect ongoing");
                        updateList();
                    } else {
                        TdLogUtil.i(TAG, "connect interput");
                        updateList();
                    }
                }
            } else if ("com.altania.bone.action.DEVICE_LIST_CHANGED".equals(action)) {
                updateList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and the adapter are built before the receiver is registered, so a broadcast that
        // arrives at once finds them in place. The receiver stays registered until `onDestroy`, so
        // broadcasts still refresh the list while the activity is stopped.
        setContentView(R.layout.tdwear_activity_main);
        initView();
        registBluetoothReceiver();
        initPermission();
    }

    @Override
    public void onStop() {
        super.onStop();
        TdLogUtil.i(TAG, "onStop method");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the list every time the activity returns to the foreground, then re-checks
        // notification access. The prompt therefore comes back on each resume until access is
        // granted.
        updateList();
        showNotificationEnableActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TdLogUtil.i(TAG, "onDestory method");
        // The null check and reset stop a second unregister of the same receiver, which would
        // throw `IllegalArgumentException`.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public final void initPermission() {
        // Asks for all manifest permissions at startup. The results are only logged and nothing
        // waits on them; the add button checks its own permission set again on every tap.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                TdLogUtil.i(TAG, "onGranted");
            }

            @Override
            public void onDenied(String permission) {
                TdLogUtil.i(TAG, "onDenied permission: " + permission);
            }
        });
    }

    /**
     * 初始化页面
     */
    public void initView() {
        // The toolbar is set up first, then the list, the add button and the empty layout.
        initToolBar();
        initListView();
        initBtnView();
        initEmptyView();
    }

    /**
     * 初始化列表
     */
    public final void initListView() {
        bondListView = findViewById(R.id.list_devices);
        productAdapter = new ProductAdapter(this);
        bondListView.setAdapter(productAdapter);
        bondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TdLogUtil.i(TAG, "onItemClick method excute");
                // If the adapter gives no device for the tapped position, the click is ignored.
                DeviceInfo curDevice = productAdapter.getDevice(position);
                if (null == curDevice) {
                    return;
                }
                Intent intent = new Intent(MainActivity.this, RemoveBondActivity.class);
                Bundle bundle = new Bundle();
                // The device goes under the same "deviceinfo" key that the connection broadcast
                // uses.
                bundle.putParcelable("deviceinfo", curDevice);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化添加按钮
     */
    public final void initBtnView() {
        addDeviceButton = findViewById(R.id.add_device);
        addDeviceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String[] permission = permissions;
                // Thresholds differ from the dialog text below: API 31 (S) and up take the
                // Bluetooth set, API 30 the Q set, 29 and lower the base set. The dialog picks
                // its message with >= S and >= Q, so on API 29 the message and the checked
                // set disagree.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permission = permissions_S;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    permission = permissions_Q;
                }
                // If any permission in the chosen set is missing, the permission dialog is shown
                // instead of continuing.
                if (!PermissionsManager.getInstance().hasAllPermissions(MainActivity.this, permission)) {
                    TdLogUtil.i(TAG, "no hava location permission");
                    showAlterLocationPermissionDialog();
                } else {
                    TdLogUtil.i(TAG, " hava location permission");
                    // The double-tap guard runs only after the permission check passes. Repeated
                    // taps without permission each open the dialog again.
                    if (isFastDoubleClick(R.id.add_device)) {
                        TdLogUtil.i(TAG, "isFastDoubleClick repeat");
                        return;
                    }

                    //判断是否已绑定设备
                    if (hasConnectDevice()) {
                        TdLogUtil.i(TAG, "has Connect Device");
                        showAddRemindDialog();
                    } else {
                        TdLogUtil.i(TAG, "has not Connect Device jump DeviceListActivity");
                        Intent intent = new Intent(MainActivity.this, DeviceListActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    public final void initEmptyView() {
        emptyLayout = (ConstraintLayout) findViewById(R.id.cl_empty);
        // Hidden at first. `updateList` decides visibility once data arrives.
        emptyLayout.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        // These null checks let `showEmptyView` and `hideEmptyView` run safely before
        // `initEmptyView` has set the field.
        if (null != emptyLayout) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void hideEmptyView() {
        if (null != emptyLayout) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新列表
     */
    public final void updateList() {
        TdLogUtil.i(TAG, "updateList method is excute");
        // If the binder is still null after one `initWearService` attempt, nothing is changed and
        // the current list and empty view stay as they are.
        IWearPhoneServiceAIDL wearPhoneService = WearServiceManager.getWearServiceBinder();
        if (null == wearPhoneService) {
            TdLogUtil.i(TAG, "wearPhoneService is null");
            initWearService();
            wearPhoneService = WearServiceManager.getWearServiceBinder();
        }
        if (null != wearPhoneService) {
            try {
                List<DeviceInfo> deviceInfoList = wearPhoneService.getUsedDeviceList();
                // A null list returns without touching the views, so stale rows stay visible. An
                // empty list is different: it reaches the adapter and shows the empty layout.
                if (null == deviceInfoList) {
                    return;
                }
                if (null != productAdapter) {
                    // The whole service list is passed to the adapter. For example, 3 devices fill
                    // the list and hide the empty layout, while 0 devices clear it and show the
                    // empty layout.
                    productAdapter.addDevice(deviceInfoList);
                    int nIndex = deviceInfoList.size();
                    if (nIndex == 0) {
                        showEmptyView();
                    } else {
                        hideEmptyView();
                    }
                } else {
                    // Without an adapter there is nowhere to show rows, so the empty layout is
                    // shown instead.
                    showEmptyView();
                }
            } catch (RemoteException e) {
                // A remote failure is only logged and the views keep their previous state.
                TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
            }
        }
    }

    public final List<DeviceInfo> getConnectDeviceList() {
        // Returns null when the binder cannot be obtained or the remote call throws. Callers must
        // tell this null apart from an empty list.
        List<DeviceInfo> deviceInfoList = null;
        IWearPhoneServiceAIDL wearPhoneService = WearServiceManager.getWearServiceBinder();
        if (null == wearPhoneService) {
            TdLogUtil.i(TAG, "wear service binder is null");
            initWearService();
            wearPhoneService = WearServiceManager.getWearServiceBinder();
        }
        if (null != wearPhoneService) {
            try {
                deviceInfoList = wearPhoneService.getUsedDeviceList();
            } catch (RemoteException e) {
                TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
            }
        }
        return deviceInfoList;
    }

    /**
     * 解绑设备
     * 有可能调用不成功，界面不会有提示
     *
     * @param deviceIdentify
     */
    public final void removeBondRevice(String deviceIdentify) {
        // A null or empty identifier is ignored, so nothing is sent.
        if (TextUtils.isEmpty(deviceIdentify)) {
            return;
        }
        DeviceDialogMessage dialogMessage = new DeviceDialogMessage();
        // Builds a `DeviceDialogMessage` with method code 10037 and the device identifier. It is
        // sent through the binder's `dialogMessage` with a null second argument.
        dialogMessage.setMethod(10037);
        dialogMessage.setmDeviceIdentify(deviceIdentify);
        try {
            // The binder is fetched again after `initWearService` instead of being held in a
            // local, so the call uses any binder created by that attempt.
            if (null == WearServiceManager.getWearServiceBinder()) {
                TdLogUtil.i(TAG, "wear service binder is null ");
                initWearService();
            }
            if (null != WearServiceManager.getWearServiceBinder()) {
                WearServiceManager.getWearServiceBinder().dialogMessage(dialogMessage, null);
            }
        } catch (RemoteException e) {
            // Catching the exception here means one failed unbind does not stop a caller's loop
            // over several devices.
            TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
        }
    }

    public final boolean hasConnectDevice() {
        TdLogUtil.i(TAG, "hasConnectDevice method is excute");
        List<DeviceInfo> deviceInfoList = getConnectDeviceList();
        // Both null (service unavailable) and an empty list give false.
        return (null != deviceInfoList && deviceInfoList.size() > 0);
    }

    /**
     * 添加设备提示弹框
     */
    public final void showAddRemindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.add_device_title);
        builder.setMessage(R.string.add_device_message);
        // The dialog cannot be dismissed with back or an outside tap, so the user must choose a
        // button.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list is fetched again at confirm time, not taken from when the dialog
                // opened. An unbind is sent for each non-null device, and then the device list
                // screen opens without waiting for any result. For example, two devices produce
                // two unbind messages followed by the launch.
                List<DeviceInfo> deviceInfoList = getConnectDeviceList();
                if (null != deviceInfoList) {
                    for (int i = 0; i < deviceInfoList.size(); i++) {
                        DeviceInfo deviceInfo = deviceInfoList.get(i);
                        if (null != deviceInfo) {
                            String deviceIdentify = deviceInfo.getDeviceIdentify();
                            removeBondRevice(deviceIdentify);
                        }
                    }
                }
                if (null != dialog) {
                    dialog.dismiss();
                }
                TdLogUtil.i(TAG, "jump DeviceListActivity");
                Intent intent = new Intent(MainActivity.this, DeviceListActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    //提示打开位置信息
    public final void showAlterLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(R.string.permission_tip);
        // The message is chosen by API level; the permission set checked on tap is chosen
        // separately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setMessage(R.string.permission_forbid_message_tip_s);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setMessage(R.string.permission_forbid_message_tip);
        } else {
            builder.setMessage(R.string.permission_forbid_message);
        }
        // Not cancelable, so the user must either open settings or leave the screen.
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.permission_authorization,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // Opens this app's own details page in system settings, where its permissions
                    // can be granted.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        builder.setNegativeButton(R.string.cancel,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining closes the main screen instead of just dismissing the dialog.
                    MainActivity.this.finish();
                }
            });
        builder.show();
    }

    /**
     * 是否具有通知使用权
     */
    public final boolean isEnableNotify() {
        // The secure setting holds the enabled notification listener components as text. A null or
        // empty value means no access.
        String notificationStrings =
            Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        // Access counts as granted only when the text contains both the listener class name and
        // this package name. Both tests are plain substring matches.
        if (!TextUtils.isEmpty(notificationStrings)
            && notificationStrings.contains(NotificationPushListener.class.getName())
            && notificationStrings.contains(getPackageName())) {
            TdLogUtil.i(TAG, "enabled_notification_listeners");
            return true;
        }
        return false;
    }

    public final void showNotificationEnableActivity() {
        IWearPhoneServiceAIDL wearPhoneService = WearServiceManager.getWearServiceBinder();
        if (null == wearPhoneService) {
            TdLogUtil.i(TAG, "wearPhoneService is null");
            initWearService();
            wearPhoneService = WearServiceManager.getWearServiceBinder();
        }
        if (null != wearPhoneService) {
            try {
                List<DeviceInfo> deviceInfoList = wearPhoneService.getUsedDeviceList();
                // The notification prompt is shown only when at least one device is present. With
                // no devices, or an unreachable service, nothing is shown.
                if (null != deviceInfoList && deviceInfoList.size() > 0) {
                    boolean isEnable = isEnableNotify();
                    TdLogUtil.i(TAG, "isEnable: " + isEnable);
                    if (!isEnable) {
                        showConfirmDialog();
                    }
                }
            } catch (RemoteException e) {
                // If the device list cannot be read, the notification check is skipped for this
                // resume.
                TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
            }
        }
    }

    /**
     * 确认弹框
     */
    public final void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.tdwear_notify_message);
        // Not cancelable, so only the two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.notify_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                // Opens the system screen where notification listener access is turned on for
                // apps.
                Intent i = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                startActivity(i);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog. It will appear again on the next resume while
                // access stays off.
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
}
