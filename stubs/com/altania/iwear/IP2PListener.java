// Stand-in for the altania wear SDK: binder callback of a P2P message: its send result, then each message the watch pushes.
package com.altania.iwear;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IP2PListener extends IInterface {
    String DESCRIPTOR = "com.altania.iwear.IP2PListener";

    void onResult(int errorCode, String message) throws RemoteException;

    void onNotify(int errorCode, String message) throws RemoteException;

    abstract class Stub extends Binder implements IP2PListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
