/*
 * Returns whatever HttpsURLConnection's default verifier decides for the hostname and session.
 */
package app.vending;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The default verifier is read on each call, so a later change to it also changes this
        // result.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
