/*
 * Binder stub for a remote future. A subclass implements getResponse, isCancelled, isDone and
 * cancel, and onTransact decodes each incoming call by its transaction code, runs the matching
 * method and writes the answer into the reply. The constructor attaches the stub under its
 * descriptor, so a same-process query for that descriptor returns the object itself.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anetwork.channel.aidl.NetworkResponse;

/**
 * AIDL for Future.
 */
public interface ParcelableFuture extends IInterface {
    /**
     * Waits up to the given timeout for the response.
     *
     * @return the response, or null
     */
    public NetworkResponse getResponse(long timeout);


    /**
     * @return boolean if is Cancelled
     */
    public boolean isCancelled();

    /**
     * @return boolean if is completed
     */
    public boolean isDone();

    /**
     * @return boolean if is cancelled
     */
    public boolean cancel(boolean mayInterruptIfRunning);

    abstract class FutureStub extends Binder implements ParcelableFuture {

        private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableFuture";
        /**
         * The codes follow the order cancel, isDone, isCancelled, getResponse rather than the
         * order of the interface methods, and any caller must use these same numbers.
         */
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isDone = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isCancelled = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getResponse = IBinder.FIRST_CALL_TRANSACTION + 3;

        public FutureStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = true;
            switch (code) {
                case TRANSACTION_cancel:
                    data.enforceInterface(DESCRIPTOR);
                    // mayInterruptIfRunning arrives as an int, and any nonzero value means true.
                    int flag = data.readInt();
                    boolean bRet = cancel(flag != 0);
                    reply.writeNoException();
                    reply.writeInt(bRet ? 1 : 0);
                    break;
                case TRANSACTION_isDone:
                    data.enforceInterface(DESCRIPTOR);
                    boolean bDone = isDone();
                    reply.writeNoException();
                    reply.writeInt(bDone ? 1 : 0);
                    break;
                case TRANSACTION_isCancelled:
                    data.enforceInterface(DESCRIPTOR);
                    boolean bCancel = isCancelled();
                    reply.writeNoException();
                    reply.writeInt(bCancel ? 1 : 0);
                    break;
                case TRANSACTION_getResponse:
                    data.enforceInterface(DESCRIPTOR);
                    // The timeout is read as a long, so the caller must write a long at this
                    // position.
                    long timeout = data.readLong();
                    NetworkResponse _result = getResponse(timeout);
                    reply.writeNoException();
                    // A leading 1 or 0 tells the reader whether a NetworkResponse follows, so a
                    // null response is sent as the flag alone.
                    if (_result != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the
                        // object as a return value.
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;
                default:
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }

            return result;
        }
    }
}
