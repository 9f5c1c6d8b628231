/*
 * Carries one call, onFunctionSelecte(message, data), between processes over Binder. The receiving
 * side subclasses Stub, whose onTransact unpacks the two strings and calls the implementation. The
 * calling side gets an instance from asInterface: the local object when the binder lives in this
 * process, otherwise a Proxy that writes the same two strings in the same order and transacts.
 * Both sides must agree on DESCRIPTOR and on the transaction code.
 */
package cn.syvefen.android.miniprogram;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The answer to a command that the mini program's process sent to the app's process
 * (IMyAidlInterface): the command's name and its result as JSON. A Binder interface written as
 * aidl would make it.
 */
public interface IFunctionAidlInterface extends IInterface {
    String DESCRIPTOR = "cn.syvefen.android.miniprogram.IFunctionAidlInterface";
    /**
     * This is the only code handled here; onTransact passes any other code to Binder's default
     * handling.
     */
    int TRANSACTION_onFunctionSelecte = IBinder.FIRST_CALL_TRANSACTION;

    void onFunctionSelecte(String message, String data) throws RemoteException;

    abstract class Stub extends Binder implements IFunctionAidlInterface {
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in the same process return
            // this object directly instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /** The binder's own object in this process, else a proxy that calls it across processes. */
        public static IFunctionAidlInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IFunctionAidlInterface) return (IFunctionAidlInterface) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onFunctionSelecte) {
                // Rejects a parcel whose interface token is not DESCRIPTOR, matching
                // writeInterfaceToken in Proxy; the strings are then read in the order Proxy wrote
                // them, message first.
                data.enforceInterface(DESCRIPTOR);
                onFunctionSelecte(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IFunctionAidlInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onFunctionSelecte(String message, String data) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(message);
                    in.writeString(data);
                    // Flags 0 makes this a blocking call; readException rethrows here an exception
                    // that the other side wrote into the reply.
                    remote.transact(TRANSACTION_onFunctionSelecte, in, out, 0);
                    out.readException();
                } finally {
                    // Both parcels come from a pool, so they are recycled even when transact
                    // throws.
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
