// Stand-in for the altania wear SDK: IAddDeviceStateAIDLCallback, binder callback with the state of adding a watch.
package com.altania.tdservicesmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAddDeviceStateAIDLCallback extends IInterface {
    String DESCRIPTOR = "com.altania.tdservicesmgr.IAddDeviceStateAIDLCallback";

    void onAddDeviceState(int state) throws RemoteException;

    abstract class Stub extends Binder implements IAddDeviceStateAIDLCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
