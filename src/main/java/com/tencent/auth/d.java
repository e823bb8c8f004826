/*
 * Apache HttpClient socket factory that makes TLS sockets from its own SSLContext, initialized
 * with the default key and trust managers and a new SecureRandom. Both connecting paths run the
 * hostname verifier inherited from the superclass, closing the socket before rethrowing if
 * verification fails. connectSocket also binds a local address when asked and applies the connect
 * and read timeouts from the HttpParams.
 */
package com.tencent.auth;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.HostNameResolver;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class d extends SSLSocketFactory {

    public d() throws KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException {
        // The superclass is built from the protocol name alone; sockets come from this class's own
        // factory b instead.
        super("TLS", null, null, null, null, null);
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null,
                null,
                new SecureRandom());
        b = sslContext.getSocketFactory();
        // c is only ever null, so connectSocket always builds its address from the host name and
        // leaves resolution to InetSocketAddress.
        c = null;
        this.a = sslContext;
    }

    @Override
    public final Socket connectSocket(final Socket socket, final String host,
            final int port, final InetAddress localAddress, int localPort,
            final HttpParams params) throws IOException {
        if (host == null) {
            throw new IllegalArgumentException(
                    "Target host may not be null.");
        }
        if (params == null) {
            throw new IllegalArgumentException(
                    "Parameters may not be null.");
        }
        SSLSocket sslSocket = (SSLSocket) ((socket != null) ? socket : createSocket());
        // Binds only when a local address or a positive port is given; a local port of -1 paired
        // with an address becomes 0, letting the system pick one.
        if (localAddress != null || localPort > 0) {
            final SSLSocket ssl_socket = sslSocket;
            final InetSocketAddress localaddr = new InetSocketAddress(
                    localAddress, localPort >= 0 ? localPort : 0);
            ssl_socket.bind(localaddr);
        }
        final int connectionTimeout = HttpConnectionParams.getConnectionTimeout(params);
        final int soTimeout = HttpConnectionParams.getSoTimeout(params);
        final InetSocketAddress remoteaddr = (c != null) ? new InetSocketAddress(
                c.resolve(host), port) : new InetSocketAddress(
                host, port);
        // A connection timeout of 0 from the params means waiting without limit; the read timeout
        // is set only after connecting.
        sslSocket.connect(remoteaddr, connectionTimeout);
        sslSocket.setSoTimeout(soTimeout);
        verifyHost(host, sslSocket);
        return sslSocket;
    }

    @Override
    public final Socket createSocket() throws IOException {
        final SSLSocket sslSocket = (SSLSocket) b
                .createSocket();
        return sslSocket;
    }

    @Override
    public final Socket createSocket(final Socket socket, final String host,
            int port, final boolean autoClose) throws IOException {
        SSLSocket sslSocket;
        // A port of -1 means the default HTTPS port 443; both branches then create the layered
        // socket the same way.
        if (port == -1) {
            port = 443;
            sslSocket = (SSLSocket) b.createSocket(socket, host,
                    port, autoClose);
        } else {
            sslSocket = (SSLSocket) b.createSocket(socket, host,
                    port, autoClose);
        }
        verifyHost(host, sslSocket);
        return sslSocket;
    }

    private void verifyHost(final String host, final SSLSocket sslSocket)
            throws IOException {
        try {
            getHostnameVerifier().verify(host, sslSocket);
        } catch (IOException e) {
            try {
                // Close errors are ignored, so the verifier's IOException is the one the caller
                // sees.
                sslSocket.close();
            } catch (Exception ignored) {
            }
            throw e;
        }
    }

    private final SSLContext a;
    private final javax.net.ssl.SSLSocketFactory b;
    private final HostNameResolver c;
}
