/*
 * Binder IPC contract for passing body data in chunks. A caller turns an IBinder into a
 * ParcelableBodyHandler with asInterface and gets the local object when the binder offers one,
 * otherwise a proxy that marshals each call into a Parcel. The proxy and onTransact must agree on
 * the descriptor string, the transaction codes and the order of values in each Parcel. handleBody
 * returns an int and also sends the byte array back, so changes the handler makes to the chunk
 * reach the caller's array.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ParcelableBodyHandler extends IInterface {

    /**
     * Handles a chunk of body data.
     */
    public int handleBody(byte[] data) throws RemoteException;

    /**
     * Whether the body has been handled completely.
     */
    public boolean isComplete() throws RemoteException;

    /**
     * Receiving side: a subclass implements handleBody and isComplete, and onTransact unpacks each
     * incoming call and routes it to them.
     */
    abstract class BodyHandlerStub extends Binder implements ParcelableBodyHandler {

        static class BodyHandlerProxy implements ParcelableBodyHandler {

            private IBinder remote;

            /**
             * Wraps a remote binder; each method call becomes one transact on it.
             */
            BodyHandlerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int handleBody(byte[] data) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");

                    _data.writeByteArray(data);

                    // Flag 0 makes this a blocking two-way call that waits for the reply parcel.
                    remote.transact(BodyHandlerStub.TRANSACTION_handleBody, _data, _reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply, before any
                    // result value is read.
                    _reply.readException();
                    _result = _reply.readInt();

                    // Copies the returned bytes back into the caller's array; Parcel.readByteArray
                    // requires the returned length to equal data.length and throws otherwise.
                    _reply.readByteArray(data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isComplete() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");

                    remote.transact(BodyHandlerStub.TRANSACTION_isComplete, _data, _reply, 0);
                    _reply.readException();
                    // The boolean travels as an int, and any nonzero value means true, matching
                    // the 1 or 0 that onTransact writes.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableBodyHandler";

        /**
         * Codes start at FIRST_CALL_TRANSACTION; the proxy and onTransact read the same constants,
         * so renumbering here changes both sides together.
         */
        static final int TRANSACTION_handleBody = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isComplete = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static ParcelableBodyHandler asInterface(IBinder iBinder) {
            ParcelableBodyHandler result;
            if (null == iBinder) {
                result = null;
            } else {
                // queryLocalInterface returns non-null only when the binder lives in this process
                // and has an interface attached under this descriptor; in that case calls go
                // directly to the object without marshalling.
                IInterface internal = iBinder.queryLocalInterface(DESCRIPTOR);
                if (null == internal || !(internal instanceof ParcelableBodyHandler)) {
                    result = new BodyHandlerProxy(iBinder);
                } else {
                    result = (ParcelableBodyHandler) internal;
                }
            }
            return result;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = true;
            switch (code) {
                case TRANSACTION_handleBody:
                    // enforceInterface checks the token the proxy wrote and throws
                    // SecurityException if it does not match.
                    data.enforceInterface(DESCRIPTOR);
                    byte[] bodyData = data.createByteArray();

                    int event = handleBody(bodyData);
                    reply.writeNoException();
                    reply.writeInt(event);

                    // The array is written after the result int, the order in which the proxy
                    // reads them back.
                    reply.writeByteArray(bodyData);

                    break;
                case TRANSACTION_isComplete:
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = this.isComplete();
                    reply.writeNoException();
                    reply.writeInt(bRet ? 1 : 0);
                    break;
                // Answers the framework's interface query with the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;
                default:
                    // Unknown codes go to Binder's default handling, and its return value is
                    // passed through.
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }

            return result;
        }
    }

}
