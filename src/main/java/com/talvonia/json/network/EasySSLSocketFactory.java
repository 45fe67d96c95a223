/*
 * Apache HttpClient SSL socket factory whose sockets come from its own TLS SSLContext, initialized
 * with the platform default keys, trust managers and randomness, while the superclass supplies the
 * hostname verifier.
 */
package com.talvonia.json.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class EasySSLSocketFactory extends SSLSocketFactory {

	/**
	 * This field initializer runs before the constructor body, which is why the constructor
	 * declares NoSuchAlgorithmException.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public EasySSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		// Platform default trust managers verify the server certificate chain
		sslContext.init(null, null, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// The verifier throws on a host mismatch, so the layered socket is returned only when the
		// certificate matches the host.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

}
