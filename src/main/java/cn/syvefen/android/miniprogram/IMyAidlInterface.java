/*
 * Carries one call, handleCommand(action, params, callback), between processes over Binder. The
 * callback travels as a binder object, so the receiving side can call it back through
 * IFunctionAidlInterface. Stub's onTransact reads the two strings, turns the received binder into
 * a callback and invokes the implementation. Proxy writes the same fields in the same order.
 * asInterface returns the local object in the same process and a Proxy otherwise.
 */
package cn.syvefen.android.miniprogram;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app process's command service as the mini program's process sees it: a named command with
 * its JSON parameters, answered through the callback. A Binder interface written as aidl would
 * make it.
 */
public interface IMyAidlInterface extends IInterface {
    String DESCRIPTOR = "cn.syvefen.android.miniprogram.IMyAidlInterface";
    int TRANSACTION_handleCommand = IBinder.FIRST_CALL_TRANSACTION;

    void handleCommand(String action, String params, IFunctionAidlInterface callback) throws RemoteException;

    abstract class Stub extends Binder implements IMyAidlInterface {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The binder's own object in this process, else a proxy that calls it across processes. */
        public static IMyAidlInterface asInterface(IBinder binder) {
            // A null binder gives a null interface, so a caller must check the result.
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMyAidlInterface) return (IMyAidlInterface) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_handleCommand) {
                data.enforceInterface(DESCRIPTOR);
                // The fields are read in the order Proxy writes them: action, params, then the
                // callback binder. A null binder becomes a null callback, because asInterface
                // returns null for null, so the implementation must allow for that.
                handleCommand(data.readString(), data.readString(),
                        IFunctionAidlInterface.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMyAidlInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void handleCommand(String action, String params, IFunctionAidlInterface callback) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(action);
                    in.writeString(params);
                    // A null callback goes over as a null binder and arrives as null on the other
                    // side.
                    in.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Waits for the remote handleCommand to return. The reply holds only the
                    // exception status, so any result comes back through callback.
                    remote.transact(TRANSACTION_handleCommand, in, out, 0);
                    out.readException();
                } finally {
                    // Recycled in finally so the pooled parcels are returned even when transact or
                    // readException throws.
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
