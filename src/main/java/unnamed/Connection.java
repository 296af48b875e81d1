/*
 * Declares a Binder interface for reading, across processes, a connection's input stream, status
 * code, address, headers and statistics, and for closing it. It also declares a server-side Stub.
 * A concrete subclass of Stub supplies the six methods. The Stub turns each transaction code into
 * one call and writes that call's result into the reply parcel. Codes 1 to 6 map to getSession,
 * getStatus, getAddress, getHeaders, getStatistic and close, and any other code falls through to
 * Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.statist.StatisticData;

import java.util.Map;

public abstract interface Connection
        extends IInterface {
    public abstract ParcelableInputStream getSession()
            throws RemoteException;

    public abstract int getStatus()
            throws RemoteException;

    public abstract String getAddress()
            throws RemoteException;

    public abstract Map getHeaders()
            throws RemoteException;

    public abstract void close();

    public abstract StatisticData getStatistic();

    /**
     * The constructor registers this object under the descriptor string, so queryLocalInterface
     * with that descriptor returns this object itself rather than a proxy.
     */
    public abstract class Stub
            extends Binder
            implements Connection {
        public Stub() {
            attachInterface(this, "anetwork.channel.aidl.Connection");
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each handled case checks the caller's interface token and then calls the local method.
         * It writes the no-exception header before any value, so the reading side can check the
         * status before it reads the result.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            boolean handled;
            switch (code) {
                // interface descriptor query
                case 1598968902: {
                    reply.writeString("anetwork.channel.aidl.Connection");
                    handled = true;
                    break;
                }
                case 1: {
                    data.enforceInterface("anetwork.channel.aidl.Connection");
                    ParcelableInputStream session = this.getSession();
                    reply.writeNoException();
                    // A null stream is sent as a null binder. Otherwise the stream's binder is
                    // sent, so the caller gets a live reference.
                    IBinder binder = session != null ? session.asBinder() : null;
                    reply.writeStrongBinder(binder);
                    handled = true;
                    break;
                }
                case 2: {
                    data.enforceInterface("anetwork.channel.aidl.Connection");
                    int status = this.getStatus();
                    reply.writeNoException();
                    reply.writeInt(status);
                    handled = true;
                    break;
                }
                case 3: {
                    data.enforceInterface("anetwork.channel.aidl.Connection");
                    String address = this.getAddress();
                    reply.writeNoException();
                    reply.writeString(address);
                    handled = true;
                    break;
                }
                case 4: {
                    data.enforceInterface("anetwork.channel.aidl.Connection");
                    Map headers = this.getHeaders();
                    reply.writeNoException();
                    // The headers go through Parcel.writeMap, so every key and value must be a
                    // type a Parcel can write, or the call throws at runtime.
                    reply.writeMap(headers);
                    handled = true;
                    break;
                }
                case 5: {
                    data.enforceInterface("anetwork.channel.aidl.Connection");
                    StatisticData statistic = this.getStatistic();
                    reply.writeNoException();
                    // A leading 1 or 0 tells the reader whether a serialized object follows. After
                    // a 0, nothing else is written.
                    if (statistic != null) {
                        reply.writeInt(1);
                        reply.writeSerializable(statistic);
                        handled = true;
                    } else {
                        reply.writeInt(0);
                        handled = true;
                    }
                    break;
                }
                case 6: {
                    data.enforceInterface("anetwork.channel.aidl.Connection");
                    // close returns nothing, so only the no-exception header goes into the reply.
                    this.close();
                    reply.writeNoException();
                    handled = true;
                    break;
                }
                default:
                    // Codes not listed above get Binder's default handling, which returns false
                    // for any code it does not recognize.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }
    }
}
