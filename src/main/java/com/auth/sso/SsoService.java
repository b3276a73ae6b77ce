/*
 * Defines a Binder IPC contract with two calls that each return a String. A service subclasses
 * Stub, and onTransact routes each incoming transaction code to the matching abstract method. A
 * client calls asInterface. In the same process it gets the Stub object back directly. Across
 * processes it gets a Proxy that writes the interface token, transacts, then reads the exception
 * status and the string. Both sides must agree on DESCRIPTOR and on the transaction-code
 * numbering.
 */
package com.auth.sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SsoService extends IInterface {
    public static abstract class Stub extends Binder implements SsoService {
        private static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
         * in-process, so local callers skip parceling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Codes are fixed offsets from FIRST_CALL_TRANSACTION, and the remote side must use the
         * same numbering, so reordering or inserting codes breaks existing peers.
         */
        static final int TRANSACTION_getAccessToken = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getUid = IBinder.FIRST_CALL_TRANSACTION + 1;
        /**
         * A null binder gives null. A local Stub registered under DESCRIPTOR is returned as is.
         * Anything else is wrapped in a new Proxy.
         */
        public static SsoService asInterface(IBinder obj) {
           if (obj == null) return null;
           IInterface iif = obj.queryLocalInterface(DESCRIPTOR);
           if (iif != null && iif instanceof SsoService) return (SsoService)iif;
           return new Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
           return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            // Answers the framework's descriptor query, which is how a peer can learn which
            // interface this binder serves.
            case INTERFACE_TRANSACTION:
              reply.writeString(DESCRIPTOR);
              return true;
            case TRANSACTION_getAccessToken:
              // Checks the token the Proxy wrote with writeInterfaceToken, and throws
              // SecurityException when a caller sent a different descriptor.
              data.enforceInterface(DESCRIPTOR);
              String ret = getAccessToken();
              // The status is written before the value so that the Proxy's readException followed
              // by readString reads them back in the same order.
              reply.writeNoException();
              reply.writeString(ret);
              return true;
            case TRANSACTION_getUid:
              data.enforceInterface(DESCRIPTOR);
              ret = getUid();
              reply.writeNoException();
              reply.writeString(ret);
              return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        private static class Proxy implements SsoService {
            private IBinder remote;
            Proxy(IBinder obj) {
               remote = obj;
            }

            @Override
            public IBinder asBinder() {
               return remote;
            }
            public String getDescriptor() {
               return DESCRIPTOR;
            }
            @Override
            public String getAccessToken() throws RemoteException {
               // Parcels come from a shared pool, and the finally block returns both even when
               // transact or readException throws.
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               String ret;
               try {
                  data.writeInterfaceToken(DESCRIPTOR);
                  remote.transact(TRANSACTION_getAccessToken, data, reply, 0);
                  // Rethrows an exception that the remote side reported, before any value is read.
                  reply.readException();
                  ret = reply.readString();
               } finally {
                  reply.recycle();
                  data.recycle();
               }
               return ret;
            }

            @Override
            public String getUid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String ret;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getUid, data, reply, 0);
                    reply.readException();
                    ret = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return ret;
            }
        }
    }

    public String getAccessToken() throws RemoteException;
    public String getUid() throws RemoteException;
}
