/*
 * Defines the reverse channel, through which a result code and message are delivered to whoever
 * implements Stub. IndustryWearInterface.Stub passes each received callback binder through this
 * Stub.asInterface. A service in another process therefore holds a Proxy here, and its onResult
 * call transacts back into the client's Stub.onTransact. The call uses flags 0, so the reporting
 * side blocks until the client's onResult returns. A failure in the client process reaches the
 * reporting side as RemoteException.
 */
package com.huawei.health.industry.service.callback;

import android.os.RemoteException;

/**
 * Service callback interface
 */
public interface IServiceCallback extends android.os.IInterface {
    /**
     * Must match on both sides: Proxy writes it as the token and onTransact enforces it.
     */
    String DESCRIPTOR = "com.huawei.health.industry.service.callback.IServiceCallback";

    /**
     * Default implementation for IServiceCallback.
     */
    class Default implements com.huawei.health.industry.service.callback.IServiceCallback {
        /**
         * Silently drops every result.
         */
        @Override
        public void onResult(int resultCode, String message) {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Abstract Stub for IServiceCallback.
     */
    abstract class Stub extends android.os.Binder implements com.huawei.health.industry.service.callback.IServiceCallback {
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Lets asInterface return this object directly for in-process callers instead of
            // wrapping it in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an com.huawei.health.industry.service.callback.IServiceCallback object into an
         * com.huawei.health.industry.service.callback.IServiceCallback interface,
         * generating a proxy if needed.
         */
        public static com.huawei.health.industry.service.callback.IServiceCallback asInterface(
            android.os.IBinder obj) {
            // A null binder gives a null callback, which is also what IndustryWearInterface.Stub
            // passes on when no callback was sent.
            if ((obj == null)) {
                return null;
            }
            // Non-null only for a local binder registered under this DESCRIPTOR; otherwise a Proxy
            // is built.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.huawei.health.industry.service.callback.IServiceCallback))) {
                return ((com.huawei.health.industry.service.callback.IServiceCallback) iin);
            }
            return new com.huawei.health.industry.service.callback.IServiceCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Same numeric value, 1, as TRANSACTION_requestWearTask. That is harmless, because each
         * binder checks its own descriptor before dispatching.
         */
        public static final int TRANSACTION_onResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            // System codes carry no token, so only user-range codes are checked.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            if (code == TRANSACTION_onResult) {
                int resultCode;
                resultCode = data.readInt();
                String message;
                // Read in the order Proxy wrote, int first and then string. The string can be
                // null, since writeString accepts null.
                message = data.readString();
                this.onResult(resultCode, message);
                // Gives the Proxy caller a success header for its readException.
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy for IServiceCallback.
         */
        public static class Proxy implements com.huawei.health.industry.service.callback.IServiceCallback {
            /**
             * The client-side binder that all onResult calls are sent to.
             */
            public android.os.IBinder mRemote;

            /**
             * Construct the proxy.
             */
            public Proxy(android.os.IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onResult(int resultCode, String message) throws RemoteException {
                // Both parcels are pooled and returned in finally even if transact throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Argument order must stay int then string to match onTransact.
                    data.writeInt(resultCode);
                    data.writeString(message);
                    // Synchronous call: the reporting thread waits here until the client has
                    // handled the result.
                    this.mRemote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * @param resultCode Sdk result code
     * @param message    Sdk result message
     * @throws RemoteException if the remote call fails
     */
    void onResult(int resultCode, String message) throws android.os.RemoteException;
}
