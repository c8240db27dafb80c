// Stand-in for the altania wear SDK: the binder the kit service hands out first; it gives the caller the kit's own binder.
package com.altania.iwear;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBinderInterceptor extends IInterface {
    String DESCRIPTOR = "com.altania.iwear.IBinderInterceptor";

    IBinder getServiceBinder(String name) throws RemoteException;

    abstract class Stub extends Binder implements IBinderInterceptor {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBinderInterceptor asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBinderInterceptor ? (IBinderInterceptor) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
