package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS settings of the HTTP client: the platform's default socket factory and hostname verifier,
 * which trust only the system's certificate authorities.
 */
public class SslConfig {

    public static SSLSocketFactory socketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    public static HostnameVerifier hostnameVerifier() {
        // The default verifier checks that the certificate names the requested host.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
