/*
 * Abstract base activity that sets up the action bar's up arrow, makes sure the wear service is
 * bound, and filters repeated clicks. onCreate enables the home/up button and then calls
 * initWearService, which starts a forced bind only while WearServiceManager has no binder. When
 * that bind completes, bindWearServiceCallback calls registerStateCallBack, a hook that subclasses
 * override. Subclasses whose layout contains R.id.toolbar call initToolBar after setContentView.
 * The home item in onOptionsItemSelected closes the activity.
 */
package com.altania.wear;

import com.zenvolix.xintai.R;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.altania.callback.BindWearServiceCallback;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.manager.WearServiceManager;

/**
 * the class. you show extend BaseActivty when implemtion the general activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "WearUI-BaseActivity";

    /**
     * Set in onCreate and again in initToolBar; stays null when the theme provides no support
     * action bar.
     */
    public androidx.appcompat.app.ActionBar actionBar;

    public Toolbar toolbar;

    /**
     * Together with lastButtonId, this is the state behind isFastDoubleClick; 0 and -1 mean no
     * click has been recorded yet.
     */
    public long lastClickTime = 0;

    /**
     * Double-click window in milliseconds.
     */
    public long intervalTime = 1000;

    public int lastButtonId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // This runs after the action bar setup; recreating the activity reuses an existing binder
        // instead of binding again.
        initWearService();
    }

    public void initWearService() {
        if (null == WearServiceManager.getWearServiceBinder()) {
            TdLogUtil.i(TAG, " not init WearService,so init WearService");
            // Instance field initializers run at construction, so bindWearServiceCallback is
            // already non-null when onCreate reaches this call.
            WearServiceManager.forceInit(getApplicationContext(), bindWearServiceCallback);
        }
    }

    /**
     * Requires a content view that contains R.id.toolbar; otherwise findViewById returns null and
     * setTitle throws.
     */
    public void initToolBar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void disableToolBarBack() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * The click time interval is less than 1s,that is doubly click
     * @param eventId The id of the click event
     * @return is it fast double click
     */
    public boolean isFastDoubleClick(final int eventId) {
        // Example with the same eventId: an accepted click at 1000 ms, then one at 1500 ms gives
        // 500 < 1000, so true; the stored time is not updated. A click at 2100 ms gives 1100 ≥
        // 1000, so false. A different eventId is never rejected.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (lastButtonId == eventId && lastClickTime > 0 && timeD < intervalTime) {
            TdLogUtil.i(TAG, "isFastDoubleClick repeat");
            return true;
        }
        lastClickTime = time;
        lastButtonId = eventId;
        return false;
    }

    public BindWearServiceCallback bindWearServiceCallback =
            new BindWearServiceCallback() {
                @Override
                public void onBind() {
                    TdLogUtil.i(TAG, "onBind register callback.");
                    registerStateCallBack();
                }
            };

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home id comes from the up arrow enabled in onCreate and initToolBar; finishing pops
        // back to the previous activity.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Default hook reached from the bind callback; it only logs.
     */
    public void registerStateCallBack() {
        TdLogUtil.i(TAG, "registerStateCallBack success ");
    }

}
