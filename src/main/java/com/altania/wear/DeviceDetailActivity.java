/*
 * Lists the product types of one category, either watches or bands, chosen by the "type" extra,
 * and turns a tapped row into a device-add request on the wear service binder. onCreate sets the
 * layout, checks the intent, sets up the toolbar, makes sure the binder is initialised, reads the
 * type and then calls init. init picks the title and label array, fills the list view and installs
 * a click listener. The listener matches the row's label against string resources, fills the
 * shared mDeviceNameFilterList with name prefixes and passes it to addDevice with a pair of
 * integer codes.
 */
package com.altania.wear;

import com.zenvolix.xintai.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.manager.WearServiceManager;
import com.altania.wear.adapter.ProductTypeAdapter;

import java.util.ArrayList;

public class DeviceDetailActivity extends BaseActivity {

    /**
     * One list object is reused for every tap. It is cleared at the start of each item click,
     * refilled, and handed to the binder as the list argument of addDevice.
     */
    public ArrayList mDeviceNameFilterList = new ArrayList();

    /**
     * Found by id product_type in init, so it is only usable after setContentView in onCreate.
     */
    public ListView prodouctTypeListView;

    /**
     * Holds the "type" extra. In init only "watch" and "band" select a title and a data set.
     */
    public String chooseType;

    /**
     * Set from getIntent in onCreate. A null value ends the activity before anything else is set
     * up.
     */
    public Intent intent;

    /**
     * Passes the list, manufactureType and productType to the wear service binder, with an empty
     * string and three nulls for the other arguments. If the binder is still null after one
     * initWearService attempt, the call is skipped silently. A RemoteException is logged and the
     * user is shown an error toast.
     */
    public final void addDevice(ArrayList list, int manufactureType,int productType) {
        try {
            if (WearServiceManager.getWearServiceBinder() == null) {
                TdLogUtil.i("DeviceDetailActivity", "wear service binder is null");
                initWearService();
            }
            // The getter is called again instead of reusing the first result, so a binder that is
            // available once initWearService returns is still used.
            if(WearServiceManager.getWearServiceBinder() != null){
                // Arguments are passed in the order manufactureType, productType, empty string,
                // list, then three nulls. For the first label in init the call becomes
                // addDevice(1, 34, "", two prefixes, null, null, null).
                WearServiceManager.getWearServiceBinder().addDevice(
                        manufactureType,
                        productType,
                        "",
                        list,
                        null,
                        null,
                        null);
            }
        } catch (RemoteException e) {
            // addDevice is called from the item click listener, so the toast is shown from the UI
            // thread.
            TdLogUtil.i("DeviceDetailActivity", "RemoteException: " + e.getMessage());
            Toast.makeText(DeviceDetailActivity.this,
                    getResources().getString(R.string.td_unknown_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Needs setContentView and initToolBar to have run, which onCreate does first. Chooses a title
     * and a string array from chooseType, builds the adapter, then installs the click listener
     * that maps labels to device codes.
     */
    public final void init() {
        prodouctTypeListView = (ListView) findViewById(R.id.product_type);

        String[] data = null;
        // The comparison calls equals on the literal, so a null chooseType does not throw and
        // falls through to the else branch.
        if("watch".equals(chooseType)){
            // actionBar is inherited from the base class. onCreate calls initToolBar before init,
            // and the null check covers the case where no bar was set.
            if(actionBar != null) {
                actionBar.setTitle(R.string.td_product_type_watch);
            }
            data = getResources().getStringArray(R.array.td_watch);
        }else if("band".equals(chooseType)){
            if(actionBar != null) {
                actionBar.setTitle(R.string.td_product_type_band);
            }
            data = getResources().getStringArray(R.array.td_band);
        }else{
            // Any other value, including a missing extra, is logged and finish is requested.
            TdLogUtil.i("DeviceDetailActivity","choose type is error");
            finish();
        }

        // The listener below reads each row's label from that row's product_type_name view, so the
        // array entries are the texts being matched.
        ProductTypeAdapter adapter = new ProductTypeAdapter(this, data);
        prodouctTypeListView.setAdapter(adapter);

        prodouctTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Clearing first keeps prefixes from an earlier tap out of this request, because
                // the same list object is sent to the binder every time.
                mDeviceNameFilterList.clear();
                TextView textview = (TextView) view.findViewById(R.id.product_type_name);
                // A row without the label view, or with empty text, is only logged. No toast is
                // shown and addDevice is not called.
                if (null == textview || TextUtils.isEmpty(textview.getText())) {
                    TdLogUtil.i("DeviceDetailActivity", "do not get item text");
                    return;
                }
                // Labels are matched by comparing the localized resource string with the displayed
                // text using contentEquals, so matching follows the current locale's strings and
                // the first equal branch wins. Each branch adds one or more prefixes and then
                // calls addDevice. For example, a tap on the td_band6 label sends a one-prefix
                // list with (1, 58).
                if (getResources().getString(R.string.td_watch_gt2).contentEquals(textview.getText())) {
                    mDeviceNameFilterList.add("HUAWEI WATCH GT 2-");
                    mDeviceNameFilterList.add("HUAWEI WATCH GT 2 Pro-");
                    addDevice(mDeviceNameFilterList, 1, 34);
                } else if (getResources().getString(R.string.td_band6).contentEquals(textview.getText())) {
                    mDeviceNameFilterList.add("HUAWEI B6-");
                    addDevice(mDeviceNameFilterList, 1, 58);
                } else if(getResources().getString(R.string.td_band_b7).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI B7-");
                    addDevice(mDeviceNameFilterList, 1, 88);
                }else if(getResources().getString(R.string.td_watch_fit).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH FIT-");
                    addDevice(mDeviceNameFilterList, 2, 61);
                }else if(getResources().getString(R.string.td_band_4pro).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI Band 4 Pro-");
                    addDevice(mDeviceNameFilterList, 2, 19);
                }else if(getResources().getString(R.string.td_band4).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI Band 4-");
                    addDevice(mDeviceNameFilterList, 2, 45);
                }else if(getResources().getString(R.string.td_band_6).contentEquals(textview.getText())) {
                    mDeviceNameFilterList.add("HUAWEI Band 6-");
                    addDevice(mDeviceNameFilterList, 2, 71);
                }else if(getResources().getString(R.string.td_band_7).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI Band 7");
                    mDeviceNameFilterList.add("HUAWEI Band BA-570");
                    mDeviceNameFilterList.add("CMB590644");
                    mDeviceNameFilterList.add("CMB590423");
                    addDevice(mDeviceNameFilterList, 2, 71);
                }else if(getResources().getString(R.string.td_band_8).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI Band 8");
                    mDeviceNameFilterList.add("HUAWEI Band BA-580");
                    mDeviceNameFilterList.add("CMB590659");
                    mDeviceNameFilterList.add("HUAWEI Band HA580");
                    mDeviceNameFilterList.add("HUAWEI HAY10-");
                    addDevice(mDeviceNameFilterList, 2, 71);
                }else if(getResources().getString(R.string.td_watch_d).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH D-");
                    mDeviceNameFilterList.add("HUAWEI WATCH B9-D10");
                    mDeviceNameFilterList.add("CMB590422");
                    addDevice(mDeviceNameFilterList, 2, 73);
                } else if(getResources().getString(R.string.td_watch_gt3).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH GT 3");
                    mDeviceNameFilterList.add("HUAWEI WATCH B5");
                    addDevice(mDeviceNameFilterList, 1, 72);
                }else if(getResources().getString(R.string.td_watch_gt3_ble).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH GT 3");
                    mDeviceNameFilterList.add("HUAWEI WATCH B5");
                    addDevice(mDeviceNameFilterList, 2, 72);
                }else if(getResources().getString(R.string.td_watch_3).contentEquals(textview.getText())) {
                    mDeviceNameFilterList.add("HUAWEI WATCH 3-");
                    mDeviceNameFilterList.add("HUAWEI WATCH B7-536-");
                    addDevice(mDeviceNameFilterList, 1, 57);
                }else if(getResources().getString(R.string.td_watch_buds).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH Buds");
                    addDevice(mDeviceNameFilterList, 1, 80);
                }else if(getResources().getString(R.string.td_watch_gt4).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH GT4");
                    mDeviceNameFilterList.add("HUAWEI WATCH GT 4");
                    mDeviceNameFilterList.add("HUAWEI WATCH H5546");
                    addDevice(mDeviceNameFilterList, 1, 72);
                }else if(getResources().getString(R.string.td_watch_gt4_ble).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH GT4");
                    mDeviceNameFilterList.add("HUAWEI WATCH GT 4");
                    mDeviceNameFilterList.add("HUAWEI WATCH H5546");
                    addDevice(mDeviceNameFilterList, 2, 72);
                }else if(getResources().getString(R.string.td_watch_4).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH 4");
                    mDeviceNameFilterList.add("HUAWEI WATCH H7546");
                    addDevice(mDeviceNameFilterList, 1, 85);
                }else if(getResources().getString(R.string.td_watch_fit3).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH FIT 3");
                    mDeviceNameFilterList.add("HUAWEI WATCH FIT 3");
                    mDeviceNameFilterList.add("HUAWEI SOLO");
                    mDeviceNameFilterList.add("HUAWEI WATCH H3Y10-");
                    mDeviceNameFilterList.add("au Smart Watch");
                    addDevice(mDeviceNameFilterList, 1, 94);
                }else if(getResources().getString(R.string.td_watch_d2).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH D2-");
                    mDeviceNameFilterList.add("HUAWEI WATCH H9-D20");
                    mDeviceNameFilterList.add("HUAWEI WATCH H9D20");
                    addDevice(mDeviceNameFilterList, 1, 86);
                }else if(getResources().getString(R.string.td_watch_d2_ble).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH D2-");
                    mDeviceNameFilterList.add("HUAWEI WATCH H9-D20");
                    mDeviceNameFilterList.add("HUAWEI WATCH H9D20");
                    addDevice(mDeviceNameFilterList, 2, 86);
                }else if(getResources().getString(R.string.td_band_10).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI Band 10");
                    mDeviceNameFilterList.add("HUAWEI Band HAY20-");
                    addDevice(mDeviceNameFilterList, 2, 101);
                }else if(getResources().getString(R.string.td_watch_5).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH 5");
                    mDeviceNameFilterList.add("HUAWEI WATCH H7556");
                    addDevice(mDeviceNameFilterList, 1, 99);
                }else if(getResources().getString(R.string.td_watch_fit4).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH FIT 4");
                    mDeviceNameFilterList.add("HUAWEI WATCH H3540-");
                    addDevice(mDeviceNameFilterList, 1, 100);
                }else if(getResources().getString(R.string.td_watch_fit4_ble).contentEquals(textview.getText())){
                    mDeviceNameFilterList.add("HUAWEI WATCH FIT 4");
                    mDeviceNameFilterList.add("HUAWEI WATCH H3540-");
                    addDevice(mDeviceNameFilterList, 2, 100);
                } else {
                    TdLogUtil.i("DeviceDetailActivity", "do not have text:" + textview.getText());
                    Toast.makeText(DeviceDetailActivity.this,
                            getResources().getString(R.string.td_unknown_error),Toast.LENGTH_LONG ).show();
                }
            }
        });
    }

    /**
     * Steps run in a fixed order. The layout is set first so init can find its views, a null
     * intent ends the activity early, and initToolBar runs before init so actionBar can be given a
     * title.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_activity_device_detail);
        intent = getIntent();
        if(null == intent){
            TdLogUtil.e("DeviceDetailActivity", "do not get intent so finish");
            finish();
            return;
        }

        initToolBar();

        // A first attempt to initialise the binder is made here. addDevice checks it again when a
        // row is tapped.
        if (WearServiceManager.getWearServiceBinder() == null) {
            TdLogUtil.i("DeviceDetailActivity", "wear service binder is null");
            initWearService();
        }

        // Read after the intent null check, so getStringExtra runs only on a non-null intent. It
        // may still return null when the extra is absent.
        chooseType = intent.getStringExtra("type");
        TdLogUtil.i("DeviceDetailActivity","choose type "+chooseType);
        init();
    }
}
