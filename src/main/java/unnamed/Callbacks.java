/*
 * Declares four listener interfaces, each extending NetworkListener and adding one callback:
 * success with a ParcelableInputStream and response object, failure with a NetworkInfoProvider, a
 * redirect hook that receives the status code and headers and returns a boolean, and progress with
 * a NetworkInfoMarker.
 */
package unnamed;

import anetwork.channel.NetworkListener;
import anetwork.channel.aidl.ParcelableInputStream;

import java.util.List;
import java.util.Map;

public class Callbacks {

    public interface SuccessCallback extends NetworkListener {
        void onSuccess(ParcelableInputStream session, Object response);
    }

    public interface FailureCallback extends NetworkListener {
        void onFailure(NetworkInfo.NetworkInfoProvider provider, Object extra);
    }

    public interface RedirectCallback extends NetworkListener {
        boolean onRedirect(int statusCode, Map<String, List<String>> headers, Object extra);
    }

    public interface ProgressCallback extends NetworkListener {
        void onProgress(NetworkInfo.NetworkInfoMarker marker, Object extra);
    }


}
