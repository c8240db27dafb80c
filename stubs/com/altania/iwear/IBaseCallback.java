// Stand-in for the altania wear SDK: binder callback of the authorisation request: a code and the result map.
package com.altania.iwear;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IBaseCallback extends IInterface {
    String DESCRIPTOR = "com.altania.iwear.IBaseCallback";

    void onResult(int errorCode, Map result) throws RemoteException;

    abstract class Stub extends Binder implements IBaseCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
