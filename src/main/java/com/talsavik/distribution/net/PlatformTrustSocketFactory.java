/*
 * Supplies TLS sockets to Apache HttpClient from an SSLContext whose only trust manager is a
 * PlatformTrustManager, so server chains are checked against the platform's default trust store.
 * Both createSocket overrides take their sockets from that context.
 */
package com.talsavik.distribution.net;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 *  使用系统默认证书校验的 SSL socket 工厂
 */
public final class PlatformTrustSocketFactory extends SSLSocketFactory {
    /**
     * Initialised after super(truststore) returns but before the constructor body runs, so it is
     * ready when the trust manager is installed. getInstance can throw NoSuchAlgorithmException,
     * which the constructor therefore declares.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public PlatformTrustSocketFactory(KeyStore truststore) throws 
	NoSuchAlgorithmException, KeyManagementException, 
	KeyStoreException, UnrecoverableKeyException {
	super(truststore);

	TrustManager trustManager = new PlatformTrustManager(this);
	sslContext.init(null, new TrustManager[] { trustManager }, null);
    }

    @Override
    public final Socket createSocket(Socket socket, String host, 
	    int port, boolean autoClose) throws IOException, 
	    UnknownHostException {
	// Layers TLS over an already connected socket. autoClose decides whether closing the TLS
	// socket also closes the underlying one.
	return sslContext.getSocketFactory().createSocket(socket, host, port,
		autoClose);
    }

    @Override
    public final Socket createSocket() throws IOException {
	return sslContext.getSocketFactory().createSocket();
    }
}
