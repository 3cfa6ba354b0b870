/*
 * Stand-in for the UnionPay payment plug-in's HTTPS socket factory (com.unionpay.uppay.net.HttpsSocketFactory):
 * hands every call to HttpClient's own SSL socket factory, which checks certificates and host names.
 */
package com.unionpay.uppay.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

public final class HttpsSocketFactory implements LayeredSocketFactory {
	private final SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();

	@Override
	public Socket createSocket() throws IOException {
		return factory.createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return factory.createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort,
			HttpParams params) throws IOException {
		return factory.connectSocket(socket, host, port, localAddress, localPort, params);
	}

	@Override
	public boolean isSecure(Socket socket) {
		return factory.isSecure(socket);
	}
}
