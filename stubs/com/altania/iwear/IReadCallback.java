// Stand-in for the altania wear SDK: binder callback of a read from the wearable: code, message and the bytes read.
package com.altania.iwear;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IReadCallback extends IInterface {
    String DESCRIPTOR = "com.altania.iwear.IReadCallback";

    void onResult(int errCode, String errorMsg, byte[] bytes) throws RemoteException;

    abstract class Stub extends Binder implements IReadCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
