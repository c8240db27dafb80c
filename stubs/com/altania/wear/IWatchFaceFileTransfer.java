// Stand-in for the altania wear SDK: IWatchFaceFileTransfer, with the members the SDK's sources call.
package com.altania.wear;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWatchFaceFileTransfer extends IInterface {
    String DESCRIPTOR = "com.altania.wear.IWatchFaceFileTransfer";


    void registerListener(IWatchFaceResultAIDLCallback listener) throws RemoteException;

    void transferWatchFaceFile(String filePath, Uri uri) throws RemoteException;

    void unregisterListener(IWatchFaceResultAIDLCallback listener) throws RemoteException;

    abstract class Stub extends Binder implements IWatchFaceFileTransfer {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The interface behind a binder of this process; null for any other binder. */
        public static IWatchFaceFileTransfer asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWatchFaceFileTransfer ? (IWatchFaceFileTransfer) local : null;
        }
    }
}
