// Stand-in for the altania wear SDK: binder callback of the real-time sport data: its start result, then each change.
package com.altania.iwear;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface ISportDataCallback extends IInterface {
    String DESCRIPTOR = "com.altania.iwear.ISportDataCallback";

    void onResult(int errorCode) throws RemoteException;

    void onDataChanged(int sportState, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements ISportDataCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
