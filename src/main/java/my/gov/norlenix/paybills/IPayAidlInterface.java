/*
 * Declares a one-method Binder interface that returns a string across process boundaries. Stub is
 * the receiving side: its onTransact checks the interface token, calls getTargetPackName and
 * writes the result into the reply. Proxy is the calling side: it writes the token, sends the
 * transaction and reads back an exception marker and then the string. asInterface returns the
 * local object when caller and implementation share a process and wraps the binder in a Proxy
 * otherwise. A fallback implementation registered through setDefaultImpl answers only when the
 * remote side reports the call as unhandled.
 */
package my.gov.norlenix.paybills;

public interface IPayAidlInterface extends android.os.IInterface {
    /**
     * No-op implementation whose methods both return null, usable as a placeholder or as the
     * fallback passed to setDefaultImpl.
     */
    public static class Default implements my.gov.norlenix.paybills.IPayAidlInterface {
        @Override
        public java.lang.String getTargetPackName() throws android.os.RemoteException {
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends android.os.Binder implements my.gov.norlenix.paybills.IPayAidlInterface {
        private static final java.lang.String DESCRIPTOR = "my.gov.norlenix.paybills.IPayAidlInterface";

        /**
         * Attaching under DESCRIPTOR makes queryLocalInterface return this object, so asInterface
         * hands in-process callers the object itself with no parceling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static my.gov.norlenix.paybills.IPayAidlInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local interface of another type, or none at all, means the binder lives elsewhere
            // and every call must go through a Proxy.
            if (((iin != null) && (iin instanceof my.gov.norlenix.paybills.IPayAidlInterface))) {
                return ((my.gov.norlenix.paybills.IPayAidlInterface) iin);
            }
            return new my.gov.norlenix.paybills.IPayAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Each transaction code must match TRANSACTION_getTargetPackName on both sides; unknown
         * codes fall through to Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getTargetPackName: {
                    // Throws if the caller did not write the same DESCRIPTOR token first, which
                    // Proxy does with writeInterfaceToken.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getTargetPackName();
                    // The no-exception marker must come before the result, because Proxy reads
                    // readException and then readString in that order.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements my.gov.norlenix.paybills.IPayAidlInterface {
            public android.os.IBinder binder;

            public Proxy(android.os.IBinder binder) {
                this.binder = binder;
            }

            @Override
            public android.os.IBinder asBinder() {
                return binder;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Parcels are taken from the pool and recycled in finally, so they go back even when
             * transact or readException throws.
             */
            @Override
            public java.lang.String getTargetPackName() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = binder.transact(Stub.TRANSACTION_getTargetPackName, _data, _reply, 0);
                    // A false status means the remote did not handle the code; the default
                    // implementation answers only if one is registered, otherwise the empty reply
                    // is read as usual.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getTargetPackName();
                    }
                    // Rethrows here any exception the remote side recorded in the reply, before
                    // the result string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static my.gov.norlenix.paybills.IPayAidlInterface sDefaultImpl;
        }

        public static final int TRANSACTION_getTargetPackName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Can be set once: any later call throws, even one passing null; a null argument on the
         * first call returns false and leaves nothing registered.
         */
        public static boolean setDefaultImpl(my.gov.norlenix.paybills.IPayAidlInterface impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static my.gov.norlenix.paybills.IPayAidlInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    public java.lang.String getTargetPackName() throws android.os.RemoteException;
}
