// Stand-in for the altania wear SDK: IWatchFaceResultAIDLCallback, binder callback with the progress and
// result of sending a watch face to the watch.
package com.altania.wear;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWatchFaceResultAIDLCallback extends IInterface {
    String DESCRIPTOR = "com.altania.wear.IWatchFaceResultAIDLCallback";

    void onFileRespond(int errorCode) throws RemoteException;

    void onFileTransferState(int percentage) throws RemoteException;

    void onResult(int errorCode, String result) throws RemoteException;

    void onUpgradeFailed(int errorCode, String message) throws RemoteException;

    abstract class Stub extends Binder implements IWatchFaceResultAIDLCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
