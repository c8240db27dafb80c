// Stand-in for the altania wear SDK: IDeviceStateAIDLCallback, with the members the SDK's sources call.
package com.altania.tdservicesmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;

public interface IDeviceStateAIDLCallback extends IInterface {
    String DESCRIPTOR = "com.altania.tdservicesmgr.IDeviceStateAIDLCallback";


    void onAckReceived(DeviceInfo deviceInfo, int model, byte[] data) throws RemoteException;

    void onDataReceived(DeviceInfo deviceInfo, int subtype, byte[] data) throws RemoteException;

    void onDatasReceived(DeviceInfo deviceInfo, int model, String data) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceStateAIDLCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The interface behind a binder of this process; null for any other binder. */
        public static IDeviceStateAIDLCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDeviceStateAIDLCallback ? (IDeviceStateAIDLCallback) local : null;
        }
    }
}
