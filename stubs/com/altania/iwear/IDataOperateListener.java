// Stand-in for the altania wear SDK: binder callback of a sample save/delete or an authorisation check: a code and its payload.
package com.altania.iwear;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IDataOperateListener extends IInterface {
    String DESCRIPTOR = "com.altania.iwear.IDataOperateListener";

    void onResult(int errorCode, List payload) throws RemoteException;

    abstract class Stub extends Binder implements IDataOperateListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
