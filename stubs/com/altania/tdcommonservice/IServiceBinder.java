// Stand-in for the altania wear SDK: IServiceBinder, with the members the SDK's sources call.
package com.altania.tdcommonservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceBinder extends IInterface {
    String DESCRIPTOR = "com.altania.tdcommonservice.IServiceBinder";


    IBinder getServiceBinder(String packageName, int type) throws RemoteException;

    abstract class Stub extends Binder implements IServiceBinder {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The interface behind a binder of this process; null for any other binder. */
        public static IServiceBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IServiceBinder ? (IServiceBinder) local : null;
        }
    }
}
