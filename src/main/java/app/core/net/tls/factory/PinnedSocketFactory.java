/*
 * Builds an SSLContext whose only trust manager first runs the standard checks of a manager made
 * from the given store, then requires a public-key pin match. Server chains go through both steps;
 * client chains get only the standard check. The key managers go straight to the context, and the
 * pin list is consulted on every server check.
 */
package app.core.net.tls.factory;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import android.util.Base64;

/**
 * TLS context that trusts a chain only when it is trusted by the store given and one of its
 * certificates' public keys hashes (SHA-256, Base64) to one of the pins.
 */
public final class PinnedSocketFactory {
    public final SSLContext sslContext;

    public PinnedSocketFactory(KeyStore trustStore, KeyManager[] keyManagers, final List<String> pins) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null store makes the factory use the platform's default trusted certificates.
        factory.init(trustStore);
        X509TrustManager base = null;
        // If the factory yields several X509 managers, the last one is kept.
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                base = (X509TrustManager) tm;
            }
        }
        final X509TrustManager trusted = base;
        X509TrustManager pinned = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                trusted.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Runs first, so an untrusted chain fails with the standard exception before any
                // pin is computed.
                trusted.checkServerTrusted(chain, authType);
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    for (X509Certificate cert : chain) {
                        // A certificate's pin is the SHA-256 of its encoded public key, Base64
                        // without line breaks: a 44-character string ending in '=' that must equal
                        // a pins entry exactly. digest() resets the digest after each call, so one
                        // instance serves the whole chain.
                        String pin = Base64.encodeToString(digest.digest(cert.getPublicKey().getEncoded()), Base64.NO_WRAP);
                        if (pins.contains(pin)) {
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Algorithm or encoding failures are wrapped so callers only ever see
                    // CertificateException.
                    throw new CertificateException(e);
                }
                // Reached when the chain passed the standard check but no certificate's key
                // matched, which is always the case when pins is empty.
                throw new CertificateException("no pinned key in the chain");
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return trusted.getAcceptedIssuers();
            }
        };
        sslContext = SSLContext.getInstance("TLS");
        // A null SecureRandom lets the provider use its default source.
        sslContext.init(keyManagers, new TrustManager[]{pinned}, null);
    }
}
