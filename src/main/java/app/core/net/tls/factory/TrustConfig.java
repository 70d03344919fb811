/*
 * Reads, from the folder keystorePath, an optional keystore (with the device id as its password)
 * and an optional pin list, then builds a trust manager factory and key managers from them. load()
 * runs from the constructor. A keystore file that fails to load is remembered and makes
 * createTrustManagerFactory throw. With no keystore file, trustStore stays null and the factory
 * trusts the platform's certificates.
 */
package app.core.net.tls.factory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The trust the engine's TLS connections use: the platform's trusted certificates, or the
 * keystore "truststore.bks" in the engine's keystore folder when one was placed there, and the
 * certificate pins listed one a line in "pins.txt" of that folder.
 */
public final class TrustConfig {
    public final String keystorePath;
    public final String deviceId;
    /**
     * Null means the platform's default certificates.
     */
    public KeyStore trustStore;
    public final List<String> pins = new ArrayList<>();
    /**
     * Set when truststore.bks exists but cannot be opened or loaded, for example with a wrong
     * password; cleared at the start of each load() that has a folder.
     */
    private Exception trustStoreError;

    public TrustConfig(String keystorePath, String deviceId) {
        this.keystorePath = keystorePath;
        this.deviceId = deviceId;
        load();
    }

    public void load() {
        // Without a folder nothing is read, so trustStore stays null and pins stays empty.
        if (keystorePath == null) {
            return;
        }
        File store = new File(keystorePath, "truststore.bks");
        trustStoreError = null;
        if (store.isFile()) {
            try (InputStream in = new FileInputStream(store)) {
                KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                // The device id is the keystore password; with a null id the store is loaded
                // without a password integrity check.
                ks.load(in, deviceId != null ? deviceId.toCharArray() : null);
                trustStore = ks;
            } catch (Exception e) {
                trustStore = null;
                trustStoreError = e;
            }
        }
        File pinFile = new File(keystorePath, "pins.txt");
        if (pinFile.isFile()) {
            try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(pinFile))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Blank lines are skipped and surrounding spaces trimmed, so "  abc=  " and
                    // "abc=" give the same pin.
                    if (!line.trim().isEmpty()) {
                        pins.add(line.trim());
                    }
                }
            } catch (Exception e) {
                // A read error drops every pin, including those read before the failure, so a
                // partial list is never used.
                pins.clear();
            }
        }
    }

    public TrustManagerFactory createTrustManagerFactory() throws Exception {
        if (trustStoreError != null) {
            // Throws instead of falling back to default trust when the keystore file was present
            // but unreadable.
            throw new KeyStoreException("truststore.bks could not be loaded", trustStoreError);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        return factory;
    }

    /**
     * No client certificate is configured; with {@code withClient} false nothing is offered.
     */
    public KeyManager[] getKeyManagers(boolean withClient) throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // Initialising with a null key store and password gives key managers that hold no client
        // key.
        kmf.init(null, null);
        return kmf.getKeyManagers();
    }
}
