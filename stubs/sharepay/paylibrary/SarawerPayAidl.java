// Stand-in for the sharepay pay-result AIDL (sharepay.paylibrary): the interface the calling app's SarawakPayResultService binds, written out as aidl would generate it.
package sharepay.paylibrary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SarawerPayAidl extends IInterface {

    void payResult(int code, String data) throws RemoteException;

    abstract class Stub extends Binder implements SarawerPayAidl {
        private static final String DESCRIPTOR = "sharepay.paylibrary.SarawerPayAidl";
        static final int TRANSACTION_payResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when in the same process, otherwise a proxy over the binder. */
        public static SarawerPayAidl asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof SarawerPayAidl) return (SarawerPayAidl) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_payResult) {
                data.enforceInterface(DESCRIPTOR);
                payResult(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements SarawerPayAidl {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void payResult(int code, String data) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(code);
                    in.writeString(data);
                    remote.transact(TRANSACTION_payResult, in, out, 0);
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
