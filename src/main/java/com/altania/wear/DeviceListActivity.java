/*
 * Shows a screen with a watch row and a wristband row. Tapping either one opens
 * DeviceDetailActivity with the extra "type" set to "watch" or "band", unless the base class
 * reports the tap as a fast repeat for that view id. onCreate sets the layout, makes sure the wear
 * service binder is initialised, and then calls initView to wire up both listeners.
 */
package com.altania.wear;

import com.zenvolix.xintai.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.manager.WearServiceManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseActivity {
    /**
     * Cleared on every button tap.
     */
    public List mDeviceNameFilterList  = new ArrayList();

    public RelativeLayout watchButton;

    public RelativeLayout wristbandButton;

    /**
     * Must run after setContentView, which onCreate calls first, because the toolbar and both rows
     * are looked up from that layout.
     */
    public void initView() {
        initToolBar();
        watchButton = (RelativeLayout) findViewById(R.id.watch);
        wristbandButton = (RelativeLayout) findViewById(R.id.wristband);
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TdLogUtil.i("WearUI-DeviceListActivity", "watchButton on click ");
                mDeviceNameFilterList.clear();
                // The repeat check is keyed by the view id, so the watch and wristband rows are
                // tracked separately. A tap flagged as a repeat is only logged and opens nothing.
                if (!isFastDoubleClick(R.id.watch)) {
                    jumpAddDeviceActivity("watch");
                }else{
                    TdLogUtil.i("WearUI-DeviceListActivity", "watchButton click repeat");
                }

            }
        });
        wristbandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TdLogUtil.i("WearUI-DeviceListActivity", "wristbandButton on click");
                mDeviceNameFilterList.clear();

                if (!isFastDoubleClick(R.id.wristband)) {
                    jumpAddDeviceActivity("band");
                }else{
                    TdLogUtil.i("WearUI-DeviceListActivity", "wristbandButton click repeat");
                }
            }
        });
    }

    /**
     * The type string must be "watch" or "band" for DeviceDetailActivity.init to pick a data set.
     * Any other value makes that screen finish.
     */
    public final void jumpAddDeviceActivity(String type) {
        Intent intent = new Intent(this, DeviceDetailActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tdwear_devicelist_layout);
        // Initialises the binder only when none exists yet. The detail screen checks it again.
        if (WearServiceManager.getWearServiceBinder() == null) {
            TdLogUtil.i("WearUI-DeviceListActivity", "wear service binder is null");
            initWearService();
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TdLogUtil.i("WearUI-DeviceListActivity", "onDestroy method excute");
    }

    @Override
    public void onStop() {
        super.onStop();
        TdLogUtil.i("WearUI-DeviceListActivity", "onStop method excute");
    }
}
