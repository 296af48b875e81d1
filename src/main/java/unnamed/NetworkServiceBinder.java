/*
 * Exposes a NetworkService through a binder stub, choosing between two of its accessors by channel
 * type.
 */
package unnamed;

import anetwork.channel.aidl.NetworkService;
import anetwork.channel.aidl.RemoteNetwork;

public class NetworkServiceBinder extends RemoteNetworkGetter.Stub {

    final NetworkService service;

    public NetworkServiceBinder(NetworkService service) {
        this.service = service;
    }

    @Override
    public RemoteNetwork getNetwork(int channelType) {
        // Only 1 selects the first accessor; any other value, including 0, selects the second.
        if (channelType == 1) {
            return NetworkService.a(service);
        } else {
            return NetworkService.b(service);
        }
    }
}
