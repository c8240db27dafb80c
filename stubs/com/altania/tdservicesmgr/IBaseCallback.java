// Stand-in for the altania wear SDK: IBaseCallback, with the members the SDK's sources call.
package com.altania.tdservicesmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBaseCallback extends IInterface {
    String DESCRIPTOR = "com.altania.tdservicesmgr.IBaseCallback";


    void onResponse(int errorCode, String message) throws RemoteException;

    abstract class Stub extends Binder implements IBaseCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The interface behind a binder of this process; null for any other binder. */
        public static IBaseCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBaseCallback ? (IBaseCallback) local : null;
        }
    }
}
