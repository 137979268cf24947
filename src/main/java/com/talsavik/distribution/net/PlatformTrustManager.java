/*
 * Checks X.509 certificate chains by handing every check to the platform's default trust manager.
 * The constructor asks TrustManagerFactory for its default algorithm and initialises it with a
 * null KeyStore, so the system trust store is loaded, then keeps the first X509TrustManager
 * offered. If none is offered, construction fails with KeyStoreException.
 */
package com.talsavik.distribution.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class PlatformTrustManager implements X509TrustManager {
    final PlatformTrustSocketFactory factory;

    // 系统默认的证书校验器
    private final X509TrustManager defaultTrustManager;

    PlatformTrustManager(PlatformTrustSocketFactory factory)
	    throws NoSuchAlgorithmException, KeyStoreException {
	this.factory = factory;

	TrustManagerFactory tmf = TrustManagerFactory.getInstance(
		TrustManagerFactory.getDefaultAlgorithm());
	tmf.init((KeyStore) null);
	X509TrustManager found = null;
	for (TrustManager manager : tmf.getTrustManagers()) {
	    if (manager instanceof X509TrustManager) {
		found = (X509TrustManager) manager;
		break;
	    }
	}
	if (found == null) {
	    throw new KeyStoreException("No X509TrustManager available");
	}
	this.defaultTrustManager = found;
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
	return defaultTrustManager.getAcceptedIssuers();
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType)
	    throws CertificateException {
	defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType)
	    throws CertificateException {
	// Throws CertificateException exactly when the default manager rejects the server chain, and
	// that exception makes the TLS handshake fail.
	defaultTrustManager.checkServerTrusted(chain, authType);
    }
}
