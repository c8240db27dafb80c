/*
 * Defines a binder interface through which a client sends a map-based wear task, together with a
 * callback, and exchanges API levels with a service. Stub.asInterface turns an IBinder into this
 * interface. It returns the local object when the binder lives in the same process and otherwise
 * wraps it in Proxy. Proxy writes the interface token and the arguments into a Parcel and calls
 * transact with a transaction code. Stub.onTransact checks the token, reads the arguments in the
 * same order, calls the abstract methods and writes back the reply. Parcels carry no field names,
 * so both sides must keep the same codes and argument order.
 */
package com.huawei.health.industry.service;

import android.os.RemoteException;

import com.huawei.health.industry.service.callback.IServiceCallback;

import java.util.Map;

/**
 * Industry wearable public api interface
 */
public interface IndustryWearInterface extends android.os.IInterface {
    /**
     * Used as the interface token that Proxy writes and enforceInterface checks, as the answer to
     * INTERFACE_TRANSACTION, and as the key for attachInterface and queryLocalInterface. Peers
     * built with a different value fail the token check.
     */
    String DESCRIPTOR = "com.huawei.health.industry.service.IndustryWearInterface";

    /**
     * Default implementation for IndustryWearInterface.
     */
    class Default implements com.huawei.health.industry.service.IndustryWearInterface {
        /**
         * Does nothing and never calls the callback, so a caller waiting for onResult gets no
         * answer.
         */
        @Override
        public void requestWearTask(Map request, IServiceCallback callback) {
        }

        @Override
        public int exchangeApiLevel(int clientApiLevel) {
            return 0;
        }

        @Override
        public android.os.IBinder asBinder() {
            // With a null binder this object cannot be written into a Parcel as a remote
            // interface.
            return null;
        }
    }

    /**
     * Abstract Stub for IndustryWearInterface.
     */
    abstract class Stub extends android.os.Binder implements com.huawei.health.industry.service.IndustryWearInterface {
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface on the same binder
            // return it, so in-process callers of asInterface get the object itself and skip
            // Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an com.huawei.health.industry.service.IndustryWearInterface object into an
         * com.huawei.health.industry.service.IndustryWearInterface interface,
         * generating a proxy if needed.
         */
        public static com.huawei.health.industry.service.IndustryWearInterface asInterface(
            android.os.IBinder obj) {
            // A null binder maps to null rather than to a Proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // Returns the registered Stub only when the binder is local; for a binder from another
            // process it yields null and the method falls through to Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.huawei.health.industry.service.IndustryWearInterface))) {
                return ((com.huawei.health.industry.service.IndustryWearInterface) iin);
            }
            return new com.huawei.health.industry.service.IndustryWearInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * FIRST_CALL_TRANSACTION is 1, so the codes are 1 and 2; Proxy and onTransact must agree
         * on them.
         */
        public static final int TRANSACTION_requestWearTask = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_exchangeApiLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            // Only user-range codes carry the interface token. System codes such as
            // INTERFACE_TRANSACTION have none and would fail the check.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            if (code == TRANSACTION_requestWearTask) {
                java.util.Map request;
                // The map is read before the binder because Proxy writes it first. This class's
                // loader is passed so that Parcelable values inside the map can be resolved.
                request = data.readHashMap(getClass().getClassLoader());
                com.huawei.health.industry.service.callback.IServiceCallback callback;
                // A callback from another process becomes an IServiceCallback Proxy, and a null
                // binder becomes a null callback.
                callback = com.huawei.health.industry.service.callback.IServiceCallback.Stub.asInterface(data.readStrongBinder());
                this.requestWearTask(request, callback);
                // The no-exception header is what Proxy's readException consumes before it reads
                // any result.
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_exchangeApiLevel) {
                int clientApiLevel;
                clientApiLevel = data.readInt();
                int result = this.exchangeApiLevel(clientApiLevel);
                reply.writeNoException();
                // Written after the header, which matches Proxy reading readException and then
                // readInt.
                reply.writeInt(result);
                return true;
            }
            // Codes not handled here go to Binder's default handling of system transactions.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy for IndustryWearInterface.
         */
        public static class Proxy implements com.huawei.health.industry.service.IndustryWearInterface {
            /**
             * Every proxied call is sent through this binder, and asBinder hands it out.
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
            public void requestWearTask(Map request, IServiceCallback callback) throws RemoteException {
                // The parcels come from a pool and are recycled in finally, so they go back to the
                // pool even when transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeMap(request);
                    data.writeStrongInterface(callback);
                    // Flags 0 make the call synchronous: it blocks until the service side has run
                    // requestWearTask and replied.
                    this.mRemote.transact(TRANSACTION_requestWearTask, data, reply, 0);
                    // Rethrows in the caller any exception the service side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int exchangeApiLevel(int clientApiLevel) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                // Declared outside try so the value is still available after finally has recycled
                // the reply parcel.
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(clientApiLevel);
                    this.mRemote.transact(TRANSACTION_exchangeApiLevel, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

    /**
     * @param parameters Sdk request parameters
     * @param callback   Sdk report method by client implement.
     * @throws RemoteException if the remote call fails
     */
    void requestWearTask(Map parameters, IServiceCallback callback) throws android.os.RemoteException;

    /**
     * Exchange the api level with the service
     *
     * @param clientApiLevel api level of the client
     * @return api level of the service
     */
    int exchangeApiLevel(int clientApiLevel) throws android.os.RemoteException;
}
