/*
 * Client side of a Binder interface identified by the descriptor
 * "com.android.creator.IdsSupplier", with four string getters and a support check. asInterface
 * returns a same-process implementation when one is registered under that descriptor, and
 * otherwise wraps the binder in Proxy2. Each Proxy2 method writes the interface token and any
 * argument into a pooled Parcel and sends it under a fixed transaction code. It then reads a
 * possible remote exception followed by the result. When transact returns false and a static
 * fallback implementation is set, the call is forwarded to that fallback instead.
 */
package cn.quadavan.android.aidl.android.creator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdsSupplier extends IInterface {

    abstract class Stub extends Binder implements IdsSupplier {

        public static IdsSupplier asInterface(IBinder asBinder) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (asBinder == null) return null;
            // queryLocalInterface is non-null only when the binder is a local object in this
            // process registered under this descriptor; otherwise calls are marshalled through
            // Proxy2.
            IInterface iInterface = asBinder.queryLocalInterface("com.android.creator.IdsSupplier");
            if (iInterface == null || !(iInterface instanceof IdsSupplier)) return new Proxy2(asBinder);
            return (IdsSupplier) iInterface;
        }

        public static IdsSupplier getDefault() {
            return Proxy2.fallbackService;
        }

        private static class Proxy2 implements IdsSupplier {
            /**
             * Static, so one fallback is shared by every proxy; while it is null, a false transact
             * still falls through to reading the reply.
             */
            public static IdsSupplier fallbackService;
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Uses transaction code 5; the token must be written before the argument, matching the
             * order the service reads them.
             */
            public String getAAID(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    data.writeString(str);
                    // transact returns false when the remote side did not handle the code;
                    // readException rethrows any exception the service wrote into the reply before
                    // the string is read.
                    if (this.remote.transact(5, data, reply, 0) || Stub.getDefault() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefault().getAAID(str);
                } finally {
                    // Both parcels go back to the pool even when an exception is thrown, so
                    // neither may be touched after this method returns.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Uses transaction code 3 and sends only the interface token.
             */
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    if (this.remote.transact(3, data, reply, 0) || Stub.getDefault() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefault().getOAID();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Uses transaction code 2 with one string argument after the token.
             */
            public String getUDID(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    data.writeString(str);
                    if (this.remote.transact(2, data, reply, 0) || Stub.getDefault() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefault().getUDID(str);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Uses transaction code 4 and sends only the interface token.
             */
            public String getVAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    if (this.remote.transact(4, data, reply, 0) || Stub.getDefault() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefault().getVAID();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean supported = false;
                try {
                    data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    // The same fallback rule as the getters, written with an inverted condition:
                    // the fallback is used only when transact fails and a fallback exists.
                    if (!this.remote.transact(1, data, reply, 0)) {
                        if (Stub.getDefault() != null) {
                            return Stub.getDefault().isSupported();
                        }
                    }
                    reply.readException();
                    // Any non-zero int means supported, for example 1 gives true and 0 gives
                    // false.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    return supported;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Each call may throw RemoteException, for example when the remote process holding the binder
     * has died.
     */
    String getAAID(String str) throws RemoteException;

    String getOAID() throws RemoteException;

    String getUDID(String str) throws RemoteException;

    String getVAID() throws RemoteException;

    boolean isSupported() throws RemoteException;
}
