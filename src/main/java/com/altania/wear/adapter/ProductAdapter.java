/*
 * Renders saved devices as rows with a product picture, a Bluetooth icon, a name and a
 * connection-state text. addDevice replaces the list and triggers a redraw; getView then derives
 * all four views from the DeviceInfo at that position. Connect states 1 and 2 count as active (on
 * icons, primary name colour) and any other value as disconnected. The product picture is chosen
 * by whether the stored device name contains a fixed watch prefix.
 */
package com.altania.wear.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdlogsmodel.TdLogUtil;
import com.zenvolix.xintai.R;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {

    /**
     * Raw list whose elements getDevice and getView cast to DeviceInfo.
     */
    public ArrayList deviceInfos;
    public LayoutInflater layoutInflater;
    public Context context;

    public ProductAdapter(Context context) {
        this.context = context;
        deviceInfos = new ArrayList();
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * add new devices list
     *
     * @param devicelist devicelist
     */
    public void addDevice(List devicelist) {
        // devicelist must be non-null; the size lookup throws otherwise.
        int size = devicelist.size();
        TdLogUtil.i("WearUI-ProductAdapter", "addDevice method is excute,so size=" + size);
        // Clearing before addAll makes this a full replacement of the rows.
        deviceInfos.clear();
        deviceInfos.addAll(devicelist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * return device for index
     *
     * @param index index
     * @return device
     */
    public DeviceInfo getDevice(int index) {
        return (DeviceInfo) deviceInfos.get(index);
    }

    @Override
    public View getView(int position, View view, ViewGroup view_group) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.tdwear_product_item, null);

            // Cache all four child views in the holder so recycled rows skip the lookups.
            viewHolder.imgItemPic = (ImageView) view.findViewById(R.id.product_img);
            viewHolder.imgBluStatePic = (ImageView) view.findViewById(R.id.bluetooth_img);
            viewHolder.textItemName = (TextView) view.findViewById(R.id.product_text);
            viewHolder.textConnectState = (TextView) view.findViewById(R.id.text_connect_state);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        DeviceInfo deviceInfo = (DeviceInfo) deviceInfos.get(position);

        // A null entry leaves the row's views as they are, so a recycled row would keep the
        // previous device's content.
        if (null != deviceInfo) {
            // 1: connecting, 2: connected
            int connectState = deviceInfo.getDeviceConnectState() ;
            String deviceName = deviceInfo.getDeviceName();
            // An empty or null name falls back to the device identifier for display.
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = deviceInfo.getDeviceIdentify() ;
            }
            // The check uses the raw stored name, not the fallback, so a device with no name
            // always gets the band pictures; the prefix ends in a space, so a name equal to the
            // prefix without it does not match.
            if (deviceInfo.getDeviceName() != null && deviceInfo.getDeviceName().contains("HUAWEI WATCH ")) {
                // States 1 and 2 both show the on icons; e.g. state 0 or 3 shows the off icons.
                if (connectState == 2 ||
                        connectState == 1) {
                    viewHolder.imgItemPic.setImageDrawable(context.getDrawable(R.mipmap.watch_on));
                    viewHolder.imgBluStatePic.setImageDrawable(context.getDrawable(R.mipmap.bluetooth_on));
                } else {
                    viewHolder.imgItemPic.setImageDrawable(context.getDrawable(R.mipmap.watch_off));
                    viewHolder.imgBluStatePic.setImageDrawable(context.getDrawable(R.mipmap.bluetooth_off));
                }
            } else {
                if (connectState == 2 ||
                        connectState == 1) {
                    viewHolder.imgItemPic.setImageDrawable(context.getDrawable(R.mipmap.band_on));
                    viewHolder.imgBluStatePic.setImageDrawable(context.getDrawable(R.mipmap.bluetooth_on));
                } else {
                    viewHolder.imgItemPic.setImageDrawable(context.getDrawable(R.mipmap.band_off));
                    viewHolder.imgBluStatePic.setImageDrawable(context.getDrawable(R.mipmap.bluetooth_off));
                }
            }
            viewHolder.textItemName.setText(deviceName);

            // The name colour follows the same active rule as the icons.
            if (connectState == 2 ||
                    connectState == 1) {
                viewHolder.textItemName.setTextColor(context.getColor(R.color.colorPrimary));
            } else {
                viewHolder.textItemName.setTextColor(context.getColor(R.color.colorDisConProName));
            }

            // Unlike the icons, the status text tells the two active states apart: 1 shows the
            // connecting string, 2 the success string, and every other value the interrupted
            // string in the disconnected colour.
            if (connectState == 1) {
                viewHolder.textConnectState.setText(context.getResources().getString(R.string.device_connect_onging));
                viewHolder.textConnectState.setTextColor(context.getColor(R.color.colorConDefault));
            } else if (connectState == 2) {
                viewHolder.textConnectState.setText(context.getResources().getString(R.string.device_connect_success));
                viewHolder.textConnectState.setTextColor(context.getColor(R.color.colorConDefault));
            } else {
                viewHolder.textConnectState.setText(context.getResources().getString(R.string.device_connect_interput));
                viewHolder.textConnectState.setTextColor(context.getColor(R.color.colorDisConProName));
            }
        }
        return view;
    }

    public class ViewHolder {
        public ImageView imgItemPic;
        public ImageView imgBluStatePic;
        public TextView textItemName;
        public TextView textConnectState;
    }
}
