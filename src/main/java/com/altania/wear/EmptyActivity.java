/*
 * Starts the wear service binding when no binder exists and then finishes at once. It uses
 * forceInit with a callback that only logs when binding completes, and finish runs whether or not
 * binding was started.
 */
package com.altania.wear;

import android.app.Activity;
import android.os.Bundle;

import com.altania.callback.BindWearServiceCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.manager.WearServiceManager;

public class EmptyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TdLogUtil.i("WearUI-EmptyActivity", "onCreate method excute");
        if (WearServiceManager.getWearServiceBinder() == null) {
            TdLogUtil.i("WearUI-EmptyActivity", " not init WearService,so init WearService");
            // The application context is passed because this activity finishes immediately and
            // would not outlive the binding.
            WearServiceManager.forceInit(getApplicationContext(),  new BindWearServiceCallback() {
                @Override
                public void onBind() {
                    TdLogUtil.i("WearUI-EmptyActivity", "emptyActivity onBind register callback. ");
                }
            });
        }
        // Called unconditionally, so the onBind callback may arrive after this activity is gone.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TdLogUtil.i("WearUI-EmptyActivity", "onDestory method excute");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
