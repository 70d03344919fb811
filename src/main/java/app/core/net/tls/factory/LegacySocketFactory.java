/*
 * Wraps another SSL socket factory and passes every createSocket call and cipher-suite query to
 * it. Each returned socket then goes through enable(), which sets the enabled protocol list on SSL
 * sockets. Plain sockets come back untouched, so the wrapper changes only the protocol versions,
 * not how or where sockets are made.
 */
package app.core.net.tls.factory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory for devices before API 22 that turns TLS 1.1 and 1.2 on for every socket it
 * makes.
 */
public final class LegacySocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public LegacySocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Replaces the enabled protocols rather than adding to them. It returns the same socket, so
     * each createSocket can wrap its delegate call in one expression.
     */
    public Socket enable(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1", "TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This layered form wraps an already connected socket s; autoClose decides whether closing
        // the SSL socket also closes s.
        return enable(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enable(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enable(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enable(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enable(delegate.createSocket(address, port, localAddress, localPort));
    }
}
