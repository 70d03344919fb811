/*
 * Implements X509TrustManager by passing every check to the platform's default trust manager,
 * taken once per instance from the default TrustManagerFactory. Client and server chains are
 * accepted or rejected exactly as that default manager decides, and it supplies the accepted
 * issuers.
 */
package app.vending;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCertificatesManager implements X509TrustManager {

    /**
     * Resolved when the object is constructed, so a lookup failure throws IllegalStateException
     * out of the constructor.
     */
    private final X509TrustManager delegate = platformTrustManager();

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {

        return delegate.getAcceptedIssuers();
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the factory's list is used; any others are ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the factory offers no X509 manager at all.
        throw new IllegalStateException("No X509TrustManager available");
    }
}
