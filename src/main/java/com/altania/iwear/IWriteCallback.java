/*
 * Carries a result report, an int code plus an optional error string, between processes over
 * binder in the standard AIDL shape. Stub.asInterface returns the local receiver in the same
 * process, else a Proxy that writes the int then the string under call code 1, which
 * Stub.onTransact reads back in that order before calling onResult.
 */
package com.altania.iwear;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWriteCallback extends IInterface {
    /**
     * Interface token that the Proxy writes and Stub checks; both ends must hold the identical
     * string.
     */
    String DESCRIPTOR = "com.altania.iwear.IWriteCallback";

    public void onResult(int code, String error) throws RemoteException;

    public static class Default implements IWriteCallback {
        @Override // com.altania.iwear.IWriteCallback
        public void onResult(int code, String error) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IWriteCallback {
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so asInterface finds it locally and skips the
            // Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWriteCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IWriteCallback)) {
                return new Proxy(binder);
            }
            return (IWriteCallback) iin;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only user call codes, 1 through 16777215, carry an interface token to verify.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            // This is IBinder.INTERFACE_TRANSACTION, which replies with the descriptor instead of
            // dispatching.
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Reads in the Proxy's write order; a null error comes back as null.
                onResult(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements IWriteCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.altania.iwear.IWriteCallback
            public void onResult(int code, String error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(code);
                    data.writeString(error);
                    // Flags 0 make the call block until onTransact returns; readException then
                    // rethrows any exception the receiver recorded.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
