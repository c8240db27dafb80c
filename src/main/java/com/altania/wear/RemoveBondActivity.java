/*
 * Shows one paired wearable taken from the launching intent's "deviceinfo" extra and lets the user
 * reconnect, disconnect or unpair it through the wear service binder. onCreate binds the views,
 * registers two broadcast receivers and then calls initData, which checks the passed state against
 * the service's used-device list and draws the page through updateData. Connection-state
 * broadcasts and Bluetooth-off events also feed updateData, and a device-list-changed broadcast
 * posts a handler message that rechecks whether the device still exists. The main-thread handler
 * also acts as a connect timeout: reconnect arms it, a connecting state re-arms it and any other
 * state cancels it.
 */
package com.altania.wear;

import com.zenvolix.xintai.R;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceDialogMessage;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.manager.WearServiceManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Dis Pair DeviceActivity Class
 *
 */
public class RemoveBondActivity extends BaseActivity {
    /**
     * View references stay null until initView runs, so code that may run earlier checks
     * connectStateTextView before touching any of them.
     */
    public TextView deviceNameTextView;
    public TextView deviceMacTextView;
    public TextView connectStateTextView;
    public ImageView btStateImg;
    public ImageView imageView;
    public Button unBindPairButton;
    public Button reConnectButton;
    public Button disConnectButton;
    public ProgressBar progressBar;
    public Intent intent;
    public DeviceInfo deviceInfo;
    public String strIdentify;
    public String mDeviceName;
    public BluetoothAdapter bluetoothAdapter;
    public boolean removeDeviceFlag = false; // whether remove device;

    // whether the last device list lookup could not reach the service
    private boolean deviceLookupFailed = false;

    /**
     * Created and registered in registeredReceiver, and unregistered and cleared in onDestroy.
     */
    public BluetoothConnectStateReceiver connectStateReceiver;

    public BluetoothSwtichReceiver switchStateReceiver;

    // page update Handler
    public MyHandler updatePageHandler = new MyHandler(this);

    /**
     * get blueththe state
     *
     * @return bluetooth state result
     */
    public boolean getBluetoohSwithState() {
        // A null adapter means the phone has no Bluetooth; it counts as switched off, so every
        // button only shows the "open Bluetooth" toast.
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.isEnabled();
        }
        return false;
    }

    /**
     * Static, holding the activity only weakly, so delayed timeout messages still queued after the
     * page closes do not keep it in memory.
     */
    public static class MyHandler extends Handler {
        public final WeakReference mActivity;

        public MyHandler(RemoveBondActivity activity) {
            // Bound to the main looper, so the view changes in handleMessage always run on the UI
            // thread, whoever posts the message.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TdLogUtil.i("WearUI-RemoveBondActivity", "updatePageHandler msg.what=" + msg.what);
            switch (msg.what) {
                // What 1 means: the connect timeout has fired and no state broadcast cancelled it
                // in time, so the page shows the interrupted state with the reconnect button.
                case 1:
                    if ((mActivity.get() != null) && (((RemoveBondActivity) mActivity.get()).connectStateTextView != null)) {
                        TdLogUtil.i("WearUI-RemoveBondActivity", "connect time out so update page");
                        ((RemoveBondActivity) mActivity.get()).connectStateTextView.setText(R.string.device_connect_interput);
                        ((RemoveBondActivity) mActivity.get()).connectStateTextView
                                .setTextColor(((RemoveBondActivity) mActivity.get()).getResources().getColor(R.color.colorDisConProName));
                        ((RemoveBondActivity) mActivity.get()).reConnectButton.setVisibility(View.VISIBLE);
                        ((RemoveBondActivity) mActivity.get()).disConnectButton.setVisibility(View.GONE);
                        ((RemoveBondActivity) mActivity.get()).progressBar.setVisibility(View.GONE);
                    }
                    break;
                // What 2 means: the device list changed while no unpair was in progress, so the
                // device is looked up again to see whether it was removed elsewhere.
                case 2:
                    if ((mActivity.get() != null)) {
                        DeviceInfo deviceInfo = ((RemoveBondActivity) mActivity.get())
                                .hasSelfConnectDevice(((RemoveBondActivity) mActivity.get()).strIdentify);
                        // The dialog appears only when the lookup actually reached the service and
                        // found nothing; a failed lookup also returns null and must not be read as
                        // a removal.
                        if ((deviceInfo == null) && !((RemoveBondActivity) mActivity.get()).deviceLookupFailed) {
                            ((RemoveBondActivity) mActivity.get()).showRemindRemoveDialog();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * find whether the device is in the Used Device List
     *
     * @param strIdentity devices identity
     * @return DeviceInfo
     */
    public final DeviceInfo hasSelfConnectDevice(String strIdentity) {
        // Searches the service's used-device list for an entry whose identify string equals the
        // given one and returns the first match, or null. It also sets deviceLookupFailed so
        // callers can tell "not found" apart from "could not ask".
        TdLogUtil.i("WearUI-RemoveBondActivity", "hasConnectDevice method excute");
        // Cleared on every call, so the flag always describes the latest lookup only.
        deviceLookupFailed = false;
        // An empty identity returns before any service call and leaves the flag false, so message
        // 2 treats that case as a removed device.
        if (TextUtils.isEmpty(strIdentity)) {
            TdLogUtil.i("WearUI-RemoveBondActivity", "strIdentify is null so return");
            return null;
        }

        // Tries once to bind the service; if the binder is still null afterwards the lookup is
        // reported as failed instead of being retried.
        if (WearServiceManager.getWearServiceBinder() == null) {
            TdLogUtil.i("WearUI-RemoveBondActivity", "wear service binder is null");
            initWearService();
        }

        deviceLookupFailed = WearServiceManager.getWearServiceBinder() == null;
        if (WearServiceManager.getWearServiceBinder() != null) {
            try {
                List<DeviceInfo> mDeviceInfo = WearServiceManager.getWearServiceBinder().getUsedDeviceList();
                // A null or empty list gives null with the flag still false, which message 2
                // treats as "device removed".
                if ((mDeviceInfo != null) && (mDeviceInfo.size() > 0)) {
                    for (DeviceInfo info : mDeviceInfo) {
                        if (strIdentity.equals(info.getDeviceIdentify())) {
                            return info;
                        }
                    }
                }
            } catch (RemoteException e) {
                TdLogUtil.i("WearUI-RemoveBondActivity", "RemoteException: " + e.getMessage());
                deviceLookupFailed = true;
            }
        }
        // Reached when nothing matched, the binder was missing, or the remote call threw; only the
        // last two set the failure flag.
        return null;
    }

    /**
     * The data initialization
     *
     * @param info selected Devices Info
     */
    public void initData(DeviceInfo info) {
        // A null info makes the activity finish, since every later step needs the device identity.
        String deviceName = info != null ? info.getDeviceName() : null;
        if (info != null) {
            // The device picture is picked by whether the name contains a fixed watch-name prefix;
            // any other or empty name uses the band picture.
            if ((!TextUtils.isEmpty(deviceName)) && (deviceName.contains("HUAWEI WATCH "))) {
                imageView.setImageResource(R.mipmap.watch_on);
            } else {
                imageView.setImageResource(R.mipmap.band_on);
            }
            // With no name, the identify string moves to the name row and the software version
            // fills the second row; otherwise the rows show name and identify.
            if (TextUtils.isEmpty(deviceName)) {
                deviceNameTextView.setText(info.getDeviceIdentify());
                deviceMacTextView.setText(info.getSoftVersion());
            } else {
                deviceNameTextView.setText(deviceName);
                deviceMacTextView.setText(info.getDeviceIdentify());
            }
            // These two fields are what the buttons, the receiver and message 2 use afterwards to
            // address this device.
            strIdentify = info.getDeviceIdentify();
            mDeviceName = deviceName;
            int state = info.getDeviceConnectState();
            TdLogUtil.i("WearUI-RemoveBondActivity", "state:" + state);
            // The service's live list overrides the state carried in the intent, which may be
            // stale. For example, an intent state of 2 with the service reporting 0 draws the
            // disconnected page. If the device is missing from the list, the intent state is kept.
            DeviceInfo deviceInfo = hasSelfConnectDevice(strIdentify);
            if (deviceInfo != null) {
                int mState = deviceInfo.getDeviceConnectState();
                TdLogUtil.i("WearUI-RemoveBondActivity", "mState:" + mState);
                if (state != mState) { // CHECKSTYLE IGNORE THIS LINE
                    state = mState;
                }
            }
            // A state of 1 also arms the 30 s timeout, and any value other than 1 or 2 draws the
            // disconnected page.
            updateData(state);
            TdLogUtil.i("WearUI-RemoveBondActivity", "mDeviceName:" + mDeviceName);
        } else {
            TdLogUtil.i("WearUI-RemoveBondActivity", "deviceInfo is null so finish ()");
            finish();
        }
    }

    /**
     * The view element is initialized
     */
    public void initView() {
        // Must run before initData and before any broadcast can call updateData, because those
        // write to the views found here.
        initToolBar();
        imageView = (ImageView) findViewById(R.id.remove_bond_product_img);
        btStateImg = (ImageView) findViewById(R.id.remove_bond_bluetooth_img);
        deviceNameTextView = (TextView) findViewById(R.id.remove_bond_product_text);
        deviceMacTextView = (TextView) findViewById(R.id.remove_bond_product_mac_text);
        connectStateTextView = (TextView) findViewById(R.id.remove_bond_text_connect_state);
        unBindPairButton = (Button) findViewById(R.id.remove_bond_unBind_Pair);
        reConnectButton = (Button) findViewById(R.id.re_connct);
        disConnectButton = (Button) findViewById(R.id.dis_connct);
        progressBar = (ProgressBar) findViewById(R.id.re_progress);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        reConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three buttons first check the adapter; with Bluetooth off they only show a
                // toast and send nothing.
                if (!getBluetoohSwithState()) {
                    Toast.makeText(RemoveBondActivity.this, getResources().getString(R.string.retry_open_bluetooth), Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Taps that isFastDoubleClick rejects for this view id are only logged.
                    if (!isFastDoubleClick(R.id.re_connct)) {
                        if (!TextUtils.isEmpty(strIdentify)) {
                            TdLogUtil.i("WearUI-RemoveBondActivity", "restart connect button onclick");
                            if (RemoveBondActivity.this.updatePageHandler != null) {
                                TdLogUtil.i("WearUI-RemoveBondActivity", "start the timer 15s ");
                                // Arms a 15 s timeout. If no state broadcast arrives, message 1
                                // restores the reconnect button. If the request cannot be sent,
                                // this timer is the only thing that restores the page.
                                RemoveBondActivity.this.updatePageHandler.sendEmptyMessageDelayed(1, 15000L);
                            }
                            // Both buttons hide while the request is pending, so only a state
                            // update or the timeout can bring them back.
                            reConnectButton.setVisibility(View.GONE);
                            disConnectButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            // Method code 10035 is what this button sends for the device, along
                            // with its identify string and name.
                            DeviceDialogMessage deviceMessage = new DeviceDialogMessage();
                            deviceMessage.setMethod(10035);
                            deviceMessage.setmDeviceIdentify(strIdentify);
                            deviceMessage.setDeviceName(mDeviceName);
                            try {
                                if (WearServiceManager.getWearServiceBinder() == null) {
                                    TdLogUtil.i("WearUI-RemoveBondActivity", "wear service binder is null");
                                    initWearService();
                                }
                                if (WearServiceManager.getWearServiceBinder() != null) {
                                    WearServiceManager.getWearServiceBinder().dialogMessage(deviceMessage, null);
                                }
                            } catch (RemoteException e) {
                                TdLogUtil.i("WearUI-RemoveBondActivity", "RemoteException: " + e.getMessage());
                            }
                        } else {
                            TdLogUtil.i("WearUI-RemoveBondActivity", "get strIdentify is null so finish ");
                            finish();
                        }
                    } else {
                        TdLogUtil.i("WearUI-RemoveBondActivity", "restart connect button click repeat");
                    }
                }
            }
        });
        // Unlike reconnect, this path restores the disconnect button itself when the binder is
        // still missing or the remote call throws, because no timer would do it.
        disConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getBluetoohSwithState()) {
                    Toast.makeText(RemoveBondActivity.this, getResources().getString(R.string.retry_open_bluetooth), Toast.LENGTH_LONG)
                            .show();
                } else {
                    if (!isFastDoubleClick(R.id.dis_connct)) {
                        if (!TextUtils.isEmpty(strIdentify)) {
                            TdLogUtil.i("WearUI-RemoveBondActivity", "disConnect button onclick");
                            // No timeout is started here; the view stays in progress until a state
                            // broadcast or a Bluetooth-off event updates it, or the request cannot be sent.
                            reConnectButton.setVisibility(View.GONE);
                            disConnectButton.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            DeviceDialogMessage deviceMessage = new DeviceDialogMessage();
                            deviceMessage.setMethod(10036);
                            deviceMessage.setmDeviceIdentify(strIdentify);
                            try {
                                if (WearServiceManager.getWearServiceBinder() == null) {
                                    TdLogUtil.i("WearUI-RemoveBondActivity", "wear service binder is null");
                                    initWearService();
                                }
                                if (WearServiceManager.getWearServiceBinder() != null) {
                                    WearServiceManager.getWearServiceBinder().dialogMessage(deviceMessage, null);
                                } else {
                                    disConnectButton.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                }
                            } catch (RemoteException e) {
                                TdLogUtil.i("WearUI-RemoveBondActivity", "RemoteException: " + e.getMessage());
                                disConnectButton.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            TdLogUtil.i("WearUI-RemoveBondActivity", "get strIdentify is null so finish ");
                            finish();
                        }
                    } else {
                        TdLogUtil.i("WearUI-RemoveBondActivity", "disConnect button click repeat");
                    }
                }
            }
        });
        // Unpairing only opens the confirmation dialog; the request is sent from the dialog's
        // positive button.
        unBindPairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getBluetoohSwithState()) {
                    Toast.makeText(RemoveBondActivity.this, getResources().getString(R.string.retry_open_bluetooth), Toast.LENGTH_LONG)
                            .show();
                } else {
                    if (!isFastDoubleClick(R.id.remove_bond_unBind_Pair)) {
                        showAlterDialog();
                    } else {
                        TdLogUtil.i("WearUI-RemoveBondActivity", "unBindPairButton  click repeat");
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views by id.
        setContentView(R.layout.tdwear_remove_bond);
        if (WearServiceManager.getWearServiceBinder() == null) {
            TdLogUtil.i("WearUI-RemoveBondActivity", "wear service binder is null");
            initWearService();
        }
        // Views are bound before the intent is read so that initData and the receivers can update
        // them straight away.
        initView();
        intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, which initData handles by finishing.
            deviceInfo = (DeviceInfo) intent.getParcelableExtra("deviceinfo");
            // Receivers are registered before initData, so a state change during the first lookup
            // is not missed; updateData may then run twice, which only redraws.
            registeredReceiver();
            initData(deviceInfo);
        } else {
            TdLogUtil.i("WearUI-RemoveBondActivity", "intent is null so finish");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TdLogUtil.i("WearUI-RemoveBondActivity", "onDestory method excute");
        // Each receiver is unregistered once and then cleared, so a second destroy pass cannot
        // unregister it twice.
        if (connectStateReceiver != null) {
            unregisterReceiver(connectStateReceiver);
            connectStateReceiver = null;
        }
        if (switchStateReceiver != null) {
            unregisterReceiver(switchStateReceiver);
            switchStateReceiver = null;
        }
        // Clearing the handler drops any pending timeout or recheck. Nulling it makes the receiver
        // and updateData skip posting once the page is gone.
        if (updatePageHandler != null) {
            updatePageHandler.removeCallbacksAndMessages(null);
            updatePageHandler.removeMessages(1);
            updatePageHandler.removeMessages(2);
            updatePageHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Receive bluetooth connection status broadcast
     */
    public class BluetoothConnectStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts from senders holding the local-broadcast permission reach this
            // receiver, as set in registeredReceiver.
            String action = intent.getAction();
            TdLogUtil.i("WearUI-RemoveBondActivity", "action:" + action);
            if ("com.altania.bone.action.CONNECTION_STATE_CHANGED".equals(action)) {
                DeviceInfo deviceInfo = intent.getParcelableExtra("deviceinfo");
                if (deviceInfo != null) {
                    String deviceIdentify = deviceInfo.getDeviceIdentify();
                    // Until initData has stored an identity, state broadcasts are ignored, because
                    // they cannot be matched to this device.
                    if (TextUtils.isEmpty(strIdentify)) {
                        return;
                    }
                    if (strIdentify.equals(deviceIdentify)) {
                        TdLogUtil.i("WearUI-RemoveBondActivity",
                                "deviceName:" + deviceInfo.getDeviceName() + " connectState:" + deviceInfo.getDeviceConnectState());
                        // Only state 2 counts as connected and state 1 as connecting; any other
                        // value, including unknown ones, is drawn as disconnected.
                        if (2 == deviceInfo.getDeviceConnectState()) {
                            TdLogUtil.i("WearUI-RemoveBondActivity", "connect success");
                            updateData(2);
                        } else if (1 == deviceInfo.getDeviceConnectState()) {
                            TdLogUtil.i("WearUI-RemoveBondActivity", "connect ongoing");
                            updateData(1);
                        } else {
                            updateData(-1);
                            TdLogUtil.i("WearUI-RemoveBondActivity", "connect interput");
                        }
                    }
                }
            } else if ("com.altania.bone.action.DEVICE_LIST_CHANGED".equals(action)) { // device has forgetted
                // Skipped after the user confirmed unpairing here, so the list change caused by
                // that request does not trigger the removed-device dialog.
                if (!removeDeviceFlag) {
                    if (RemoveBondActivity.this.updatePageHandler != null) {
                        TdLogUtil.i("WearUI-RemoveBondActivity", "updatePageHandler send empty message remove divice");
                        RemoveBondActivity.this.updatePageHandler.sendEmptyMessage(2);
                    }
                }
            }
        }
    }

    /**
     * Receive bluetooth switching state changed broadcast
     */
    public class BluetoothSwtichReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared as a string, and a missing action simply fails the
            // comparison.
            if ((intent != null)
                    && (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction() == null ? null : intent.getAction().toString()))) {
                // A missing extra defaults to 0 and falls through the switch without effect.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    // Only switching Bluetooth off is handled; it draws the disconnected page and
                    // cancels any pending timeout. Turning it on changes nothing until a state
                    // broadcast arrives.
                    case BluetoothAdapter.STATE_OFF:
                        updateData(-1);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TdLogUtil.i("WearUI-RemoveBondActivity", "onStop method excute");
    }

    /**
     * Dynamic registration receives a broadcast of bluetooth connection status
     */
    public void registeredReceiver() {
        // Registers for connection-state and device-list broadcasts. The listed permission must be
        // held by whoever sends them.
        connectStateReceiver = new BluetoothConnectStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.altania.bone.action.CONNECTION_STATE_CHANGED");
        filter.addAction("com.altania.bone.action.DEVICE_LIST_CHANGED");
        // From API 33 on, a runtime receiver must state whether it is exported. Exported lets
        // broadcasts from other apps holding the permission arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectStateReceiver, filter, LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null, RECEIVER_EXPORTED);
        } else {
            registerReceiver(connectStateReceiver, filter, LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null);
        }

        // The adapter state receiver is registered without a permission, since these broadcasts
        // come from the system.
        switchStateReceiver = new BluetoothSwtichReceiver();
        IntentFilter filterS = new IntentFilter();
        filterS.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.registerReceiver(switchStateReceiver, filterS);
    }

    /**
     * Remove the device from phone confirmation dialog
     */
    public void showAlterDialog() {
        // The dialog cannot be dismissed by back or by tapping outside, so the user must pick
        // unpair or cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.un_paired_title);
        builder.setMessage(R.string.remove_bond_message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.un_paired_title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (!TextUtils.isEmpty(strIdentify)) {
                    TdLogUtil.i("WearUI-RemoveBondActivity", "unbind pair button onclick");
                    // Set before the request goes out, so the device-list broadcast it causes is
                    // not mistaken for an outside removal.
                    removeDeviceFlag = true;
                    DeviceDialogMessage deviceMessage = new DeviceDialogMessage();
                    deviceMessage.setMethod(10037);
                    deviceMessage.setmDeviceIdentify(strIdentify);
                    try {
                        if (WearServiceManager.getWearServiceBinder() == null) {
                            TdLogUtil.i("WearUI-RemoveBondActivity", "wear service binder is null");
                            initWearService();
                        }
                        if (WearServiceManager.getWearServiceBinder() != null) {
                            WearServiceManager.getWearServiceBinder().dialogMessage(deviceMessage, null);
                        }
                    } catch (RemoteException e) {
                        TdLogUtil.i("WearUI-RemoveBondActivity", "RemoteException: " + e.getMessage());
                    }
                    // The page closes whether the unpair request was sent, the binder stayed null,
                    // or the call threw.
                    finish();
                } else {
                    TdLogUtil.i("WearUI-RemoveBondActivity", "strIdentify is null");
                    finish();
                }
            }
        });
        // Cancel only closes the dialog and leaves the page and flags unchanged.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Pairing has been removed, inform the page with a dialog box
     */
    public final void showRemindRemoveDialog() {
        TdLogUtil.i("WearUI-RemoveBondActivity", "showRemindRemoveDialog method excute");
        // Shown when message 2 finds the device gone from the service's list, so the page no
        // longer has a device to act on.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.remove_device_title);
        builder.setMessage(R.string.remove_device_message);
        // Not cancelable, so the only way out is confirm, which also closes the activity.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                RemoveBondActivity.this.finish();
            }
        });
        builder.show();
    }

    /**
     * The device connection status update view
     *
     * @param event bluetooth connection status
     */
    public void updateData(int event) {
        // Redraws the page for a connection state. 1 means connecting, 2 means connected and every
        // other value means disconnected. Each branch also manages the message-1 timeout.
        if (event == 1) {
            if (connectStateTextView != null) {
                connectStateTextView.setTextColor(getResources().getColor(R.color.colorConDefault));
                connectStateTextView.setText(R.string.device_connect_onging);
                reConnectButton.setVisibility(View.GONE);
                disConnectButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Replaces any running timeout with a 30 s one. For example, after a reconnect tap
                // armed 15 s, a connecting broadcast at 5 s moves the timeout to 35 s after the
                // tap.
                if (updatePageHandler != null) {
                    // remove the handler of timeout
                    updatePageHandler.removeMessages(1);
                    TdLogUtil.i("WearUI-RemoveBondActivity", "start the timer 30s");
                    updatePageHandler.sendEmptyMessageDelayed(1, 30000L);
                }
            }
        } else if (event == 2) {
            // Reaching connected cancels the pending timeout, so message 1 cannot later overwrite
            // the connected view.
            if (updatePageHandler != null) {
                // remove the handler of timeout
                updatePageHandler.removeMessages(1);
            }
            if (connectStateTextView != null) {
                deviceNameTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Reads the name from the intent's device info, not mDeviceName, to choose the lit
                // picture.
                String name = deviceInfo.getDeviceName();
                if ((!TextUtils.isEmpty(name)) && (name.contains("HUAWEI WATCH "))) {
                    imageView.setImageResource(R.mipmap.watch_on);
                } else {
                    imageView.setImageResource(R.mipmap.band_on);
                }
                btStateImg.setImageResource(R.mipmap.bluetooth_on);
                connectStateTextView.setText(R.string.device_connect_success);
                connectStateTextView.setTextColor(getResources().getColor(R.color.colorConDefault));
                reConnectButton.setVisibility(View.GONE);
                disConnectButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        } else {
            // The disconnected view already offers reconnect, so a pending timeout is cancelled as
            // redundant.
            if (updatePageHandler != null) {
                // remove the handler of timeout
                updatePageHandler.removeMessages(1);
            }
            // Same picture choice as the connected branch, but using the off pictures and the
            // disconnected colour for the name.
            if (connectStateTextView != null) {
                deviceNameTextView.setTextColor(getResources().getColor(R.color.colorDisConProName));
                String name = deviceInfo.getDeviceName();
                if ((!TextUtils.isEmpty(name)) && (name.contains("HUAWEI WATCH "))) {
                    imageView.setImageResource(R.mipmap.watch_off);
                } else {
                    imageView.setImageResource(R.mipmap.band_off);
                }
                btStateImg.setImageResource(R.mipmap.bluetooth_off);
                connectStateTextView.setText(R.string.device_connect_interput);
                connectStateTextView.setTextColor(getResources().getColor(R.color.colorDisConProName));
                reConnectButton.setVisibility(View.VISIBLE);
                disConnectButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
