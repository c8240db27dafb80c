// Stand-in for the altania wear SDK: binder callback of a real-time measurement: its start result, then each reading.
package com.altania.iwear;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRealTimeDataCallback extends IInterface {
    String DESCRIPTOR = "com.altania.iwear.IRealTimeDataCallback";

    void onResult(int errorCode) throws RemoteException;

    void onChange(int errorCode, String value) throws RemoteException;

    abstract class Stub extends Binder implements IRealTimeDataCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
