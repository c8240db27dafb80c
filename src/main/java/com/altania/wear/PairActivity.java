/*
 * Runs a wearable-device pairing screen. It reads the device name, identity and selection id from
 * the launching intent, sends a pair-and-connect request to the wear service, and animates a row
 * of five dots while it waits. The wait ends when a connection-state broadcast reports success or
 * failure for the same device identity, or when a 60-second timeout fires. A handler on the main
 * looper applies every outcome. The receiver and the timeout only post messages, and each outcome
 * handler swaps the visible layouts, cancels pending dot and timeout messages and unregisters the
 * receiver. onCreate must bind views before calling connect() and starting the dot animation.
 */
package com.altania.wear;

import com.zenvolix.xintai.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altania.tdcommonmodel.constants.LocalBroadcast;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceDialogMessage;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.manager.WearServiceManager;

import java.lang.ref.WeakReference;

public class PairActivity extends BaseActivity
{
    private static final String TAG = "WearUI-PairActivity";
    
    /**
     * Action this screen listens for. Matching intents carry a DeviceInfo parcelable under
     * EXTRA_DEVICE_INFO.
     */
    private static final String ACTION_BONE_STATE_CHANGE = "com.altania.bone.action.CONNECTION_STATE_CHANGED";
    
    private static final String EXTRA_DEVICE_INFO = "deviceinfo";
    
    /**
     * Method code set on the DeviceDialogMessage that connect() sends through the wear service
     * binder.
     */
    private static final int METHOD_PAIR_CONNECT = 10027;
    
    /**
     * Handler message codes. They only need to be distinct within MyHandler's switch, and
     * MSG_PAIR_UPDATE is accepted but only logged.
     */
    private static final int MSG_PAIR_FAILED = 0;
    
    private static final int MSG_PAIR_SUCCESS = 1;
    
    private static final int MSG_POINTER_UPDATE = 4;
    
    private static final int MSG_CONNECT_TIMEOUT = 5;
    
    private static final int MSG_PAIR_UPDATE = 3;
    
    public RelativeLayout pairedGoingLayout;
    
    public LinearLayout pairedGoingContainer;
    
    public RelativeLayout pairedFailedLayout;
    
    public RelativeLayout pairedSuccessLayout;
    
    public LinearLayout pairedGoingProgressLay;
    
    public LinearLayout pairedFailedReButtonLay;
    
    public LinearLayout pairedSuccessButtonLay;
    
    public RelativeLayout failedReButton;
    
    public RelativeLayout successButton;
    
    public LinearLayout pairedGoingTitleLayout;
    
    public LinearLayout pairedFailedTitleLayout;
    
    public LinearLayout pairedSuccessTitleLayout;
    
    public TextView pairTitleTextView;
    
    public TextView pairTitleSummayTextView;
    
    /**
     * Five progress dots created in initView. The dot at pointIndex has the red background and the
     * rest use the plain circle.
     */
    public ImageView[] imageViews = new ImageView[5];
    
    /**
     * Bound to the main looper, so messages posted from the broadcast receiver or by delayed
     * timers all touch views on the UI thread.
     */
    public Handler handler = new MyHandler(this);
    
    public BluetoothStateChangeReceiver receiver;
    
    /**
     * Index 0..4 of the highlighted dot. It starts at 0 to match initView, which paints dot 0 red.
     */
    public int pointIndex = 0;
    
    public String mDeviceName;
    
    public String mDeviceIdentify;
    
    /**
     * Filled from an int extra in onCreate, so its value stays within int range even though the
     * field is a long.
     */
    public long select_id;
    
    /**
     * Static and holding only a weak reference, so delayed messages queued for up to 60 seconds do
     * not keep a finished activity alive.
     */
    public static class MyHandler extends Handler
    {
        public final WeakReference mActivity;
        
        public MyHandler(PairActivity activity)
        {
            super(Looper.getMainLooper());
            this.mActivity = new WeakReference(activity);
        }
        
        @Override
        public void handleMessage(Message msg)
        {
            TdLogUtil.i(TAG, "handler msg.what=" + msg.what);
            // The activity may already have been collected when a delayed message arrives. In that
            // case the message is dropped without touching any views.
            if (this.mActivity.get() == null)
            {
                return;
            }
            
            switch (msg.what)
            {
                case MSG_PAIR_FAILED:
                    ((PairActivity) this.mActivity.get()).handlePairFailedMsg();
                    break;
                case MSG_PAIR_SUCCESS:
                    ((PairActivity) this.mActivity.get()).handlePairSuccessMsg();
                    break;
                case MSG_POINTER_UPDATE:
                    ((PairActivity) this.mActivity.get()).handlePointUpdateMsg();
                    break;
                case MSG_PAIR_UPDATE:
                    TdLogUtil.d(TAG, "handle Msg PAIR_UPDATE not impl ");
                    break;
                case MSG_CONNECT_TIMEOUT:
                    ((PairActivity) this.mActivity.get()).handleConnectTimeOutMsg();
                    break;
                default:
                    break;
            }
            
        }
    }
    
    /**
     * Senders must hold the local-broadcast permission. On Android 13 and later the exported flag
     * is passed explicitly through the five-argument overload.
     */
    private void registBluetoothReceiver()
    {
        this.receiver = new BluetoothStateChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_BONE_STATE_CHANGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(this.receiver, filter, LocalBroadcast.PERMISSION_LOCAL_BROADCAST,
                    null, Context.RECEIVER_EXPORTED);
        else
            registerReceiver(this.receiver, filter, LocalBroadcast.PERMISSION_LOCAL_BROADCAST, null);
    }
    
    /**
     * Arms the timeout before anything else, so the screen still reaches the failure state if no
     * request goes out. That happens when the binder is still null after initWearService(), or
     * when the call throws RemoteException.
     */
    public void connect()
    {
        TdLogUtil.i(TAG, "connect method excute");
        // 60 * 1000 = 60000 ms. handlePairSuccessMsg, handlePairFailedMsg and onDestroy remove
        // this message.
        this.handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 60*1000);
        DeviceDialogMessage dialogMessage = new DeviceDialogMessage();
        dialogMessage.setMethod(METHOD_PAIR_CONNECT);
        dialogMessage.setDeviceName(this.mDeviceName);
        dialogMessage.setmDeviceIdentify(this.mDeviceIdentify);
        dialogMessage.setSelectId(this.select_id);
        try
        {
            if (WearServiceManager.getWearServiceBinder() == null)
            {
                TdLogUtil.i(TAG, "wear service binder is null");
                initWearService();
            }
            // Checked again because initWearService() may not leave a binder available. When it is
            // still null, only the timeout will end the wait.
            if (WearServiceManager.getWearServiceBinder() != null)
            {
                WearServiceManager.getWearServiceBinder().dialogMessage(dialogMessage, null);
            }
        }
        catch (RemoteException e)
        {
            TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
        }
    }
    
    /**
     * Clearing the field makes repeated calls, and the later check in onDestroy, skip
     * unregisterReceiver. Unregistering a receiver twice throws IllegalArgumentException.
     */
    public final void destoryReceiver()
    {
        if (null != this.receiver)
        {
            unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }
    
    /**
     * Reports failure by posting MSG_PAIR_FAILED rather than calling handlePairFailedMsg directly,
     * so the failure UI runs on the next handler turn. The toast is shown only if resources are
     * available.
     */
    public final void handleConnectTimeOutMsg()
    {
        this.handler.sendEmptyMessage(MSG_PAIR_FAILED);
        if (getResources() != null)
        {
            Toast.makeText(this, getResources().getString(R.string.connect_time_out), Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Failure state: hides the ongoing layouts and success views, then shows the failed title and
     * retry button. Removing the dot and timeout messages stops the animation. Unregistering the
     * receiver stops any later broadcast from switching the screen to success.
     */
    public final void handlePairFailedMsg()
    {
        TdLogUtil.d(TAG, "handlePairFailedMsg ");
        this.pairedGoingLayout.setVisibility(View.GONE);
        this.pairedGoingProgressLay.setVisibility(View.GONE);
        this.pairedGoingTitleLayout.setVisibility(View.GONE);
        this.pairedFailedReButtonLay.setVisibility(View.VISIBLE);
        this.failedReButton.setVisibility(View.VISIBLE);
        this.pairedFailedLayout.setVisibility(View.VISIBLE);
        this.pairedFailedTitleLayout.setVisibility(View.VISIBLE);
        this.pairedSuccessButtonLay.setVisibility(View.GONE);
        this.pairedSuccessLayout.setVisibility(View.GONE);
        this.successButton.setVisibility(View.GONE);
        this.pairedSuccessTitleLayout.setVisibility(View.GONE);
        this.handler.removeMessages(MSG_POINTER_UPDATE);
        this.handler.removeMessages(MSG_CONNECT_TIMEOUT);
        destoryReceiver();
    }
    
    /**
     * Mirror of handlePairFailedMsg with the success views shown instead. It also stops the dots,
     * cancels the timeout and drops the receiver, so a late broadcast cannot flip the result.
     */
    public final void handlePairSuccessMsg()
    {
        TdLogUtil.d(TAG, "handlePairSuccessMsg ");
        this.pairedGoingLayout.setVisibility(View.GONE);
        this.pairedGoingProgressLay.setVisibility(View.GONE);
        this.pairedGoingTitleLayout.setVisibility(View.GONE);
        this.pairedFailedReButtonLay.setVisibility(View.GONE);
        this.failedReButton.setVisibility(View.GONE);
        this.pairedFailedLayout.setVisibility(View.GONE);
        this.pairedFailedTitleLayout.setVisibility(View.GONE);
        this.pairedSuccessButtonLay.setVisibility(View.VISIBLE);
        this.pairedSuccessLayout.setVisibility(View.VISIBLE);
        this.successButton.setVisibility(View.VISIBLE);
        this.pairedSuccessTitleLayout.setVisibility(View.VISIBLE);
        this.handler.removeMessages(MSG_POINTER_UPDATE);
        this.handler.removeMessages(MSG_CONNECT_TIMEOUT);
        destoryReceiver();
    }
    
    /**
     * Moves the red dot one step and wraps: with pointIndex 4 it becomes 5, resets to 0, dot 0
     * turns red and dots 1–4 plain. Each call posts the next tick one second later. The loop stops
     * only when an outcome handler or onDestroy removes MSG_POINTER_UPDATE.
     */
    public final void handlePointUpdateMsg()
    {
        this.pointIndex += 1;
        if (this.pointIndex == 5) {
            this.pointIndex = 0;
        }
        for (int i = 0; i < this.imageViews.length; i++)
        {
            if (i != this.pointIndex) {
                this.imageViews[i].setBackgroundResource(R.drawable.circle_shape);
            } else {
                this.imageViews[i].setBackgroundResource(R.drawable.red_circle_shape);
            }
        }
        this.handler.sendEmptyMessageDelayed(MSG_POINTER_UPDATE, 1000L);
    }
    
    /**
     * Both the down and up events for the back key are consumed. Pressing back therefore never
     * reaches the default handling that would finish the screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Must run after setContentView, because every findViewById here resolves against that layout.
     * The handlers later assume these fields are non-null.
     */
    public void initView()
    {
        initToolBar();
        
        // 禁用返回按钮
        disableToolBarBack();
        
        this.pairedGoingLayout = ((RelativeLayout) findViewById(R.id.paired_ongoing));
        
        this.pairedGoingContainer = ((LinearLayout) findViewById(R.id.paired_ongoing_container));
        
        this.pairedFailedLayout = ((RelativeLayout) findViewById(R.id.paired_failed));
        
        this.pairedSuccessLayout = ((RelativeLayout) findViewById(R.id.paired_success));
        
        this.pairedGoingProgressLay =
                ((LinearLayout) findViewById(R.id.paired_ongoning_progress));
        
        this.pairedFailedReButtonLay =
                ((LinearLayout) findViewById(R.id.paired_failed_rebutton_layout));
        
        this.pairedSuccessButtonLay =
                ((LinearLayout) findViewById(R.id.paired_success_button_layout));
        
        this.failedReButton = ((RelativeLayout) findViewById(R.id.paired_failed_rebutton));
        
        this.successButton = ((RelativeLayout) findViewById(R.id.paired_success_button));
        
        this.pairedGoingTitleLayout = ((LinearLayout) findViewById(R.id.paired_ongoing_title));
        
        this.pairedFailedTitleLayout = ((LinearLayout) findViewById(R.id.paired_failed_title));
        
        this.pairedSuccessTitleLayout = ((LinearLayout) findViewById(R.id.paired_success_title));
        
        this.pairTitleTextView = ((TextView) findViewById(R.id.paired_title));
        
        this.pairTitleSummayTextView = ((TextView) findViewById(R.id.paired_title_summay));
        
        // Dots are built in code rather than in the layout. The layout size is 20×20 in pixels and
        // each dot has 17 pixels of horizontal padding on both sides.
        for (int i = 0; i < 5; i++)
        {
            ImageView image = new ImageView(this);
            image.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
            image.setPadding(17, 0, 17, 0);
            this.imageViews[i] = image;
            if (i == 0) {
                image.setBackgroundResource(R.drawable.red_circle_shape);
            } else {
                image.setBackgroundResource(R.drawable.circle_shape);
            }
            this.pairedGoingContainer.addView(image);
        }
        
        this.failedReButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                TdLogUtil.i(TAG, "failed ReButton click");
                // When isFastDoubleClick reports a repeat for this button id, the tap is only
                // logged. This keeps one tap from starting a second SearchReusltActivity.
                if (!isFastDoubleClick(R.id.paired_failed_rebutton))
                {
                    Intent intent = new Intent(PairActivity.this, SearchReusltActivity.class);
                    PairActivity.this.startActivity(intent);
                    // Finishing removes the pairing screen, so it is not left behind the search
                    // results.
                    PairActivity.this.finish();
                }
                else
                {
                    TdLogUtil.i(TAG, "failedButton click repeat");
                }
            }
        });
        this.successButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                TdLogUtil.i(TAG, "successButton button click");
                if (!isFastDoubleClick(R.id.paired_success_button))
                {
                    Intent intent = new Intent(PairActivity.this, MainActivity.class);
                    PairActivity.this.startActivity(intent);
                    // Same pattern as the retry button, except that success leads to MainActivity.
                    PairActivity.this.finish();
                }
                else
                {
                    TdLogUtil.i(TAG, "successButton click repeat");
                }
            }
        });
    }
    
    /**
     * Order matters here. Service binding is attempted first. The intent is validated before any
     * view exists. Then views are bound, the receiver is registered, the request is sent, and
     * finally the dot animation starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (null != getSupportActionBar())
        {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // 绑定服务
        if (WearServiceManager.getWearServiceBinder() == null)
        {
            TdLogUtil.i(TAG, "wear service binder is null");
            initWearService();
        }
        Intent intent = getIntent();
        if (intent != null)
        {
            // Missing extra gives 0. The int value is widened into the long field.
            this.select_id = intent.getIntExtra("SELECT_ID", 0);
            this.mDeviceName = intent.getStringExtra("deviceName");
            this.mDeviceIdentify = intent.getStringExtra("deviceIdentify");
            TdLogUtil.i(TAG, "mDeviceName:" + this.mDeviceName);
            
            // Finishes before setContentView when the identity is null or empty. No views,
            // receiver or messages are created, so onDestroy's null checks and removals have
            // nothing to undo.
            if (TextUtils.isEmpty(this.mDeviceIdentify))
            {
                TdLogUtil.i(TAG, "mDeviceIdentify is null so return");
                finish();
                return;
            }
            setContentView(R.layout.tdwear_pair_layout);
            // 初始化View
            initView();
            // 注册bluetooth recevicer
            registBluetoothReceiver();
            // 发起pair请求
            connect();
            // First dot tick after one second. The 60-second timeout is already armed by
            // connect().
            this.handler.sendEmptyMessageDelayed(MSG_POINTER_UPDATE, 1000L);
        }
        else
        {
            TdLogUtil.i(TAG, "intent is null so finish");
            finish();
        }
    }
    
    @Override
    public void onDestroy()
    {
        // Runs whether or not an outcome was reached. The receiver is unregistered here only if
        // neither outcome handler has done so already.
        super.onDestroy();
        
        TdLogUtil.i(TAG, "onDestory method excute");
        if (this.receiver != null)
        {
            unregisterReceiver(this.receiver);
            this.receiver = null;
        }
        
        // Removing both repeating and delayed messages stops the dot loop rescheduling itself
        // after the screen is gone. It also stops a pending timeout from showing a toast.
        if (this.handler != null)
        {
            this.handler.removeMessages(MSG_POINTER_UPDATE);
            this.handler.removeMessages(MSG_CONNECT_TIMEOUT);
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        TdLogUtil.i(TAG, "onStop method excute");
    }
    
    /**
     * Inner, non-static receiver so it can read mDeviceIdentify and post to the activity's
     * handler. It does not change views directly.
     */
    public class BluetoothStateChangeReceiver extends BroadcastReceiver
    {
        public BluetoothStateChangeReceiver()
        {
        }
        
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            TdLogUtil.i(TAG, new Object[] {"BluetoothStateChangeReceiver receiver action=" + action});
            if (ACTION_BONE_STATE_CHANGE.equals(action))
            {
                // Broadcasts without a DeviceInfo extra are ignored, and so are broadcasts for
                // other actions.
                DeviceInfo deviceInfo = (DeviceInfo) intent.getParcelableExtra(EXTRA_DEVICE_INFO);
                if (null != deviceInfo)
                {
                    String address = deviceInfo.getDeviceIdentify();
                    // mDeviceIdentify is non-empty here because the receiver is registered only
                    // after onCreate's isEmpty check. State reports for other devices are ignored.
                    if (PairActivity.this.mDeviceIdentify.equals(address))
                    {
                        TdLogUtil.i(TAG, "------address is equal-----");
                        TdLogUtil.i(TAG, "state:" + deviceInfo.getDeviceConnectState());
                        // State 2 posts success and state 1 is treated as still connecting and
                        // only logged. Any other value, for example 0, posts failure and ends the
                        // wait.
                        if (2 == deviceInfo.getDeviceConnectState())
                        {
                            TdLogUtil.i(TAG, "connect success");
                            PairActivity.this.handler.sendEmptyMessage(MSG_PAIR_SUCCESS);
                        }
                        else if (1 == deviceInfo.getDeviceConnectState())
                        {
                            // 正在连接中
                            TdLogUtil.i(TAG, "connect ongoing");
                        }
                        else
                        {
                            TdLogUtil.i(TAG, "connect failed");
                            PairActivity.this.handler.sendEmptyMessage(MSG_PAIR_FAILED);
                        }
                    }
                    
                }
            }
        }
    }
}
