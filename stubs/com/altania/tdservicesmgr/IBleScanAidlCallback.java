// Stand-in for the altania wear SDK: IBleScanAidlCallback, with the members the SDK's sources call.
package com.altania.tdservicesmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IBleScanAidlCallback extends IInterface {
    String DESCRIPTOR = "com.altania.tdservicesmgr.IBleScanAidlCallback";



    void startBleScan(List<String> names, int scanMode, IBTDeviceDiscoverAidlCallback callback) throws RemoteException;

    void stopBleScan() throws RemoteException;

    abstract class Stub extends Binder implements IBleScanAidlCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The interface behind a binder of this process; null for any other binder. */
        public static IBleScanAidlCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBleScanAidlCallback ? (IBleScanAidlCallback) local : null;
        }
    }
}
