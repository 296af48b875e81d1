/*
 * Nests two interfaces: an empty marker, and a provider of an error message, a status code and
 * statistics.
 */
package unnamed;

import anetwork.channel.statist.StatisticData;

public class NetworkInfo {
    public interface NetworkInfoMarker {}

    public interface NetworkInfoProvider {
        String getErrorMessage();
        int getStatusCode();
        StatisticData getStatistics();
    }
}
