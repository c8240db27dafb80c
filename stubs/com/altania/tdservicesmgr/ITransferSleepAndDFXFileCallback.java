// Stand-in for the altania wear SDK: ITransferSleepAndDFXFileCallback, with the members the SDK's sources call.
package com.altania.tdservicesmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITransferSleepAndDFXFileCallback extends IInterface {
    String DESCRIPTOR = "com.altania.tdservicesmgr.ITransferSleepAndDFXFileCallback";


    void onFailure(int errorCode, String errorMessage) throws RemoteException;

    void onProgress(int progress, String message) throws RemoteException;

    void onSuccess(int code, String filePath, String message) throws RemoteException;

    abstract class Stub extends Binder implements ITransferSleepAndDFXFileCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The interface behind a binder of this process; null for any other binder. */
        public static ITransferSleepAndDFXFileCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITransferSleepAndDFXFileCallback ? (ITransferSleepAndDFXFileCallback) local : null;
        }
    }
}
