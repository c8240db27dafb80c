/*
 * Backs a list view of Bluetooth device nodes, showing one name per row. A caller replaces the
 * whole list with addDevice or empties it with clear, and both then call notifyDataSetChanged so
 * the view redraws. getView reads mDevices by position and reuses each row's TextView through a
 * holder kept in the view's tag. Lookups cast the raw list elements to BluetoothDeviceNode, so the
 * list must hold only that type.
 */
package com.altania.wear.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altania.tdbtsdk.btdatatype.datatype.BluetoothDeviceNode;
import com.altania.tdlogsmodel.TdLogUtil;
import com.zenvolix.xintai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * device list adapter
 *
 */
public class DeviListAdapter extends BaseAdapter
{
    /**
     * Raw list; getDevice(int) and getView cast each element to BluetoothDeviceNode, so any other
     * element type fails with ClassCastException when it is read.
     */
    public ArrayList mDevices;

    public LayoutInflater layoutInflater;
    public Context context;

    /**
     * return device list
     *
     * @return device list
     */
    public List getDevice() {
        // Returns the backing field itself, so changes made through it skip notifyDataSetChanged
        // until addDevice or clear runs.
        return mDevices;
    }

    /**
     * return device for index
     * @param index index
     * @return device
     */
    public BluetoothDeviceNode getDevice(int index) {
        return (BluetoothDeviceNode) mDevices.get(index);
    }

    /**
     * DeviListAdapter
     *
     * @param context context
     */
    public DeviListAdapter(Context context) {
        super();
        this.context = context;
        mDevices = new ArrayList();
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * add new devices list
     *
     * @param devicelist devicelist
     */
    public void addDevice(List devicelist) {
        // devicelist must be non-null, or size() throws NullPointerException before the list is
        // touched.
        int size = devicelist.size();
        TdLogUtil.i("WearUI-DeviListAdapter", "addDevice method is excute,so size=" + size);
        // Clearing first makes this a replace, not an append: two calls with three devices each
        // leave three rows, not six.
        mDevices.clear();
        mDevices.addAll(devicelist);
        notifyDataSetChanged();
    }

    /**
     * clear
     */
    public void clear() {
        mDevices.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable after the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means no recycled row, so inflate one and cache its TextView in a holder;
        // recycled rows fetch that holder from the tag instead of calling findViewById again.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.tdwear_listitem_device, null);
            viewHolder.text_item_name = (TextView) view.findViewById(R.id.device_name);
            view.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) view.getTag();
        }
        BluetoothDeviceNode device = (BluetoothDeviceNode) mDevices.get(position);
        String name = null;
        // show the address when the device has no name
        BluetoothDevice btDevice = device.getBtDevice();
        if (btDevice != null) {
            name = btDevice.getName();
            String address = btDevice.getAddress();
            if (TextUtils.isEmpty(name)) {
                name = address;
            }
        }
        else {
            // A node without a BluetoothDevice gets an empty string, so a recycled row does not
            // keep the previous device's text.
            name = "";
        }
        viewHolder.text_item_name.setText(name);
        return view;
    }

    public class ViewHolder
    {
        public TextView text_item_name;
    }
}
