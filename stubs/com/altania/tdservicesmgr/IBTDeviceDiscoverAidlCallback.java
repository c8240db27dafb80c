// Stand-in for the altania wear SDK: IBTDeviceDiscoverAidlCallback, with the members the SDK's sources call.
package com.altania.tdservicesmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.altania.tdbtsdk.btdatatype.datatype.BluetoothDeviceNode;

public interface IBTDeviceDiscoverAidlCallback extends IInterface {
    String DESCRIPTOR = "com.altania.tdservicesmgr.IBTDeviceDiscoverAidlCallback";


    void onDeviceDiscovered(BluetoothDeviceNode device, int rssi, byte[] scanRecord) throws RemoteException;

    abstract class Stub extends Binder implements IBTDeviceDiscoverAidlCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The interface behind a binder of this process; null for any other binder. */
        public static IBTDeviceDiscoverAidlCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBTDeviceDiscoverAidlCallback ? (IBTDeviceDiscoverAidlCallback) local : null;
        }
    }
}
