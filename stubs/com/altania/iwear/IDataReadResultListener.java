// Stand-in for the altania wear SDK: binder callback of a data query: the JSON list, its size and the code.
package com.altania.iwear;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IDataReadResultListener extends IInterface {
    String DESCRIPTOR = "com.altania.iwear.IDataReadResultListener";

    void onResult(String jsonList, int size, int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements IDataReadResultListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
