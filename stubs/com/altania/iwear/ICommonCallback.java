// Stand-in for the altania wear SDK: binder callback that answers a kit request with a code and a message.
package com.altania.iwear;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICommonCallback extends IInterface {
    String DESCRIPTOR = "com.altania.iwear.ICommonCallback";

    void onResult(int errorCode, String message) throws RemoteException;

    abstract class Stub extends Binder implements ICommonCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
