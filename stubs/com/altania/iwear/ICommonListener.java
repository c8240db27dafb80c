// Stand-in for the altania wear SDK: binder callback of a user-profile read: success or failure with the values.
package com.altania.iwear;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface ICommonListener extends IInterface {
    String DESCRIPTOR = "com.altania.iwear.ICommonListener";

    void onSuccess(int errorCode, List messages) throws RemoteException;

    void onFailure(int errorCode, List messages) throws RemoteException;

    abstract class Stub extends Binder implements ICommonListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
