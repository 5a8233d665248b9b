/*
 * Wraps another SSLSocketFactory: every createSocket overload delegates to it and then widens the
 * protocols of the resulting socket, while cipher-suite queries pass straight through.
 * WebServiceClient builds one around its SSLContext's factory and installs it on HTTPS
 * connections.
 */
package com.evnorix.zendroid.webservice;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Enables all TLS protocols supported by the sockets
 */
public final class TlsSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    public static void enableTlsProtocols(Socket socket) {
        // Sockets that are not SSLSockets are left untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> protocols = new ArrayList<>();
            for (String protocol : sslSocket.getSupportedProtocols()) {
                // A prefix match keeps names such as TLSv1.2 and drops SSLv3.
                if (protocol.startsWith("TLS")) {
                    protocols.add(protocol);
                }
            }
            // Replaces the enabled set as a whole, so every supported TLS version becomes enabled
            // and every other protocol is disabled.
            sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
        }
    }

    /**
     * Layers TLS over an existing socket; autoClose is passed to the delegate unchanged.
     */
    @Override public final Socket createSocket(Socket sock, String host, int port,
                                               boolean autoClose) throws IOException {
        final Socket socket = delegate.createSocket(sock, host, port, autoClose);
        enableTlsProtocols(socket);
        return socket;
    }

    /**
     * Cipher suites are not altered; only protocols are.
     */
    @Override public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * The remaining overloads follow the same delegate-then-enable pattern for host names and
     * addresses, with or without a local binding.
     */
    @Override public final Socket createSocket(String host, int port) throws IOException {
        final Socket socket = delegate.createSocket(host, port);
        enableTlsProtocols(socket);
        return socket;
    }

    @Override public final Socket createSocket(String host, int port, InetAddress localHost,
                                               int localPort) throws IOException {
        final Socket socket = delegate.createSocket(host, port, localHost, localPort);
        enableTlsProtocols(socket);
        return socket;
    }

    @Override public final Socket createSocket(InetAddress host, int port) throws IOException {
        final Socket socket = delegate.createSocket(host, port);
        enableTlsProtocols(socket);
        return socket;
    }

    @Override public final Socket createSocket(InetAddress address, int port,
                                               InetAddress localAddress, int localPort) throws IOException {
        final Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        enableTlsProtocols(socket);
        return socket;
    }
}
