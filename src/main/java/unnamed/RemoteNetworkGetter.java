/*
 * Binder interface with one method that returns a RemoteNetwork for an integer type, plus a
 * server-side Stub. The Stub reads the int from the request parcel and calls getNetwork. It
 * replies with the result's binder, or null when the result is null. The descriptor-query code
 * returns the descriptor string, and other codes go to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anetwork.channel.aidl.RemoteNetwork;

public abstract interface RemoteNetworkGetter
  extends IInterface
{
  public abstract RemoteNetwork getNetwork(int type);
  
  public static abstract class Stub
    extends Binder
    implements RemoteNetworkGetter
  {
    public Stub()
    {
      attachInterface(this, "anetwork.channel.aidl.IRemoteNetworkGetter");
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean handled;
      switch (code)
      {
      case 1:
        data.enforceInterface("anetwork.channel.aidl.IRemoteNetworkGetter");
        // The int is read with no range check, so getNetwork has to accept any value a caller
        // sends.
        RemoteNetwork connection = getNetwork(data.readInt());
        reply.writeNoException();
        reply.writeStrongBinder(connection != null ? connection.asBinder() : null);
        handled = true;
        break;
      // interface descriptor query
      case 1598968902:
        reply.writeString("anetwork.channel.aidl.IRemoteNetworkGetter");
        handled = true;
        break;
      default: 
        handled = super.onTransact(code, data, reply, flags);
        break;
      }
      return handled;
    }
  }
}
