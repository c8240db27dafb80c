/*
 * Shows a dialog-style activity anchored to the bottom of the screen, driven by the intent extras
 * "content" and "device_type". onCreate sizes the window, creates the views, then sets the prompt
 * text from the content kind and finishes at once for unknown kinds. For kinds 4 and 5, the text
 * is filled with a device name that the wear service binder returns. The back key is swallowed and
 * outside touches are ignored, so only the two buttons close the dialog. Confirm either opens
 * location settings and finishes when that returns, or starts SearchReusltActivity with the device
 * type and finishes.
 */
package com.altania.wear;

import com.zenvolix.xintai.R;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.altania.tdbtsdk.btcommon.BTCommonUtil;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceDialogMessage;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.manager.WearServiceManager;

/**
 * The class ,the activity of bt Dialog
 */
public class BtDialogActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "WearUI-BtDialogActivity";

    public int contentIntValue; // kind of dialog content passed in the intent
    public TextView btDialogTextView;
    public Button btDialogCancle;
    public Button btDialogConfirm;

    /**
     * Read from the "device_type" extra (default 0) and only forwarded to SearchReusltActivity on
     * confirm.
     */
    public int contentType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TdLogUtil.i(TAG, "onCreate method excute");
        setContentView(R.layout.tdwear_btdialog_layout);
        // set dialog width new LayoutParams about the window
        getWindow();
        // Bottom gravity with match-parent width and wrap-content height lays the dialog out as a
        // full-width strip along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);

        setFinishOnTouchOutside(false);

        // initView must come first because getMessageFromIntent writes into btDialogTextView.
        initView();
        getMessageFromIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        TdLogUtil.i(TAG, "onResume method excute");
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Consumes both the down and the up event of the back key; every other key is handled
        // normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void getMessageFromIntent() {
        Intent intent = getIntent();
        // A missing extra becomes 0, which matches no case and finishes the activity.
        contentIntValue = intent.getIntExtra("content", 0);
        contentType = intent.getIntExtra("device_type", 0);
        // 2 and 3 ask to turn on location, 4 and 5 ask to reconnect a device
        if (contentIntValue == 2) {
            btDialogTextView.setText(R.string.gps_notopen);
        } else if (contentIntValue == 3) {
            btDialogTextView.setText(R.string.gps_notopen);
        } else if (contentIntValue == 4) {
            // The generic prompt is set first so the dialog still has text if the binder is
            // missing or the remote call throws.
            btDialogTextView.setText(R.string.device_connect_prompt);
            DeviceDialogMessage deviceDialogMessage = new DeviceDialogMessage();
            deviceDialogMessage.setMethod(10007);
            try {
                if (null == WearServiceManager.getWearServiceBinder()) {
                    TdLogUtil.i(TAG, "wear service binder is null");
                    btDialogTextView.setText(R.string.device_connect_prompt);
                    return;
                }
                if (WearServiceManager.getWearServiceBinder() != null) {
                    // The returned name fills both placeholders of the reconnect format string.
                    String name = WearServiceManager.getWearServiceBinder().dialogMessage(deviceDialogMessage, null);
                    btDialogTextView.setText(String.format(
                            getResources().getString(R.string.ids_btsdk_confirm_reconnect_content), name, name));
                    TdLogUtil.i(TAG, "DIALOG_SHOW_HAS_BR_DEVICE mDeviceName is:" + name);
                }
            } catch (RemoteException e) {
                TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
            }
        } else if (contentIntValue == 5) {
            btDialogTextView.setText(R.string.device_connect_prompt);
            DeviceDialogMessage deviceDialogMessage = new DeviceDialogMessage();
            // Same flow as kind 4, but with a different method code on the request.
            deviceDialogMessage.setMethod(10008);
            try {
                if (null == WearServiceManager.getWearServiceBinder()) {
                    TdLogUtil.i(TAG, "wear service binder is null");
                    return;
                }
                if (WearServiceManager.getWearServiceBinder() != null) {
                    String mDeviceName = WearServiceManager.getWearServiceBinder()
                            .dialogMessage(deviceDialogMessage, null);
                    btDialogTextView.setText(String.format(getResources().getString(R.string.ids_btsdk_confirm_reconnect_content), mDeviceName, mDeviceName));
                    TdLogUtil.i(TAG, "DIALOG_SHOW_HAS_BR_DEVICE mDeviceName:" + mDeviceName);
                }
            } catch (RemoteException e) {
                TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
            }
        } else {
            finish();
        }
    }

    public void initView() {
        btDialogTextView = (TextView)findViewById(R.id.btdialog_title);
        btDialogCancle = (Button)findViewById(R.id.btdialog_cancle);
        btDialogConfirm = (Button)findViewById(R.id.btdialog_confirm);
        btDialogCancle.setOnClickListener(this);
        btDialogConfirm.setOnClickListener(this);
    }

    /**
     * When BTCommonUtil reports either of its two vendor checks, only the GPS provider counts;
     * otherwise GPS or network location is enough. The result is used only for logging in
     * onActivityResult.
     */
    public final boolean isGPSLocationEnable() {
        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        TdLogUtil.i(TAG, "isGPSLocationEnable：" + gpsEnabled);
        if (BTCommonUtil.isVivo() || BTCommonUtil.isOppo()) {
            return gpsEnabled;
        } else {
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            TdLogUtil.i(TAG, "isNetWorkLocationEnable：" + networkEnabled);
            return gpsEnabled || networkEnabled;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        TdLogUtil.i(TAG, "onActivityResult---activity resultCode=" + resultCode);
        switch (requestCode) {
            // Request code 1 matches the settings launch in onClick; the dialog finishes whatever
            // the user changed, and the location state is only logged.
            case 1:
                TdLogUtil.i(TAG, "onActivityResult---isGpsValue=" + isGPSLocationEnable());
                finish();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(final View view) {
        // Cancel closes the dialog for every content kind.
        if (view.getId() == R.id.btdialog_cancle) {
            finish();
        } else if (view.getId() == R.id.btdialog_confirm) {
            if (contentIntValue == 2
                    || contentIntValue == 3) {
                TdLogUtil.i(TAG, "open gps ");
                // This action string opens the system location settings screen; the activity stays
                // open here so it can receive the result under request code 1.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivityForResult(intent, 1);
            } else if (contentIntValue == 4
                    || contentIntValue == 5) {
                // Finishing right after the launch keeps the dialog from remaining behind the
                // search screen.
                Intent resultIntent = new Intent(this, SearchReusltActivity.class);
                resultIntent.putExtra("device_type", contentType);
                startActivity(resultIntent);
                finish();
            } else {
                finish();
            }
        }
    }
}
