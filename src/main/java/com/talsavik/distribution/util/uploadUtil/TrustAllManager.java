/*
 * Implements X509TrustManager with no checks: both check methods return without throwing for any
 * chain and auth type, and getAcceptedIssuers returns null rather than an array.
 */
package com.talsavik.distribution.util.uploadUtil;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * TrustAllManager
 */
final class TrustAllManager implements X509TrustManager {

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	@Override
	public final void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
	}

	@Override
	public final void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
	}
}
