// Stand-in for the altania wear SDK: binder callback that answers a wear-service request with a code and a text.
package com.altania.wear;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBaseCommonCallback extends IInterface {
    String DESCRIPTOR = "com.altania.wear.IBaseCommonCallback";

    void onResponse(int errorCode, String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements IBaseCommonCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
