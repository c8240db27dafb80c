// Stand-in for the altania wear SDK: IOTAResultAIDLCallback, with the members the SDK's sources call.
package com.altania.tdservicesmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOTAResultAIDLCallback extends IInterface {
    String DESCRIPTOR = "com.altania.tdservicesmgr.IOTAResultAIDLCallback";


    void onFileRespond(String deviceIdentify, int result) throws RemoteException;

    void onFileTransferState(String deviceIdentify, int progress) throws RemoteException;

    void onUpgradeFailed(String deviceIdentify, int errorCode, String errorMessage) throws RemoteException;

    abstract class Stub extends Binder implements IOTAResultAIDLCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The interface behind a binder of this process; null for any other binder. */
        public static IOTAResultAIDLCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOTAResultAIDLCallback ? (IOTAResultAIDLCallback) local : null;
        }
    }
}
