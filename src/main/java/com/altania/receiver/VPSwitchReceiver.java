/*
 * Reacts to the broadcast marking the end of a VP switch by scheduling a delayed device
 * reconnection off the receiver's thread. The work runs on a single-thread executor owned by this
 * receiver instance, so several broadcasts queue up and run one after another, each with its own
 * 15-second wait.
 */
package com.altania.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddeviceconfigmgr.TdDeviceConfigManager;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VPSwitchReceiver extends BroadcastReceiver
{
    private static final String TAG = "VPSwitchReceiver";
    private static final int VPSWITCH_SCAN_WAITTING = 15000;
    public ExecutorService mThreadService = Executors.newSingleThreadExecutor();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent == null)
        {
            TdLogUtil.i(TAG,"VPSwitchReceiver: onReceive: intent is null" );
            return;
        }

        if (context == null)
        {
            TdLogUtil.i(TAG,"VPSwitchReceiver: onReceive: context is null" );
            return;
        }

        String action = intent.getAction();
        TdLogUtil.i(TAG,"action is: " + action );

        // Any other action is only logged and ignored.
        if("com.android.server.back_vpswitch_end".equals(action))
        {
            mThreadService.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    // 延迟15秒后再连接设备
                    try
                    {
                        // VPSWITCH_SCAN_WAITTING is in milliseconds, so this blocks the executor
                        // thread for 15 seconds; if interrupted, the wait ends early and the code
                        // still goes on to the connect step.
                        Thread.sleep(VPSWITCH_SCAN_WAITTING);
                    }
                    catch (InterruptedException e)
                    {
                        TdLogUtil.e(TAG,"VPSwitchReceiver: InterruptedException");
                    }

                    // 双VP去连接设备
                    if(CommonUtil.isTdDualSystem())
                    {
                        // connectDevice is called with two nulls, and its boolean result is only
                        // logged.
                        boolean result = TdDeviceConfigManager.getInstance()
                                .connectDevice(null,null);
                        TdLogUtil.i(TAG,"VPSwitchReceiver: connectDevice result: " + result );
                    }
                }
            });
        }
    }
}
