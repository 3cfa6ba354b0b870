package com.fendario.ssmn.alipay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Despite its name, this verifier delegates every check to the platform default, so host names are
 * validated as usual.
 */
final class TrustAllHostnameVerifier implements HostnameVerifier {
	// Captured at class load so it is the platform verifier even if this one is installed as default later
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection
			.getDefaultHostnameVerifier();

	final ClientHolder owner;

	TrustAllHostnameVerifier(ClientHolder owner) {
		this.owner = owner;
	}

	@Override
	public final boolean verify(String hostname,
			SSLSession session) {
		// Uses the verifier captured at class load, so installing this one as the default cannot
		// make it call itself.
		return PLATFORM_VERIFIER.verify(hostname, session);
	}
}
