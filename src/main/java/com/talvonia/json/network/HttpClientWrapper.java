/*
 * Builds one DefaultHttpClient per instance. The client speaks HTTP/1.1 with UTF-8 content, uses
 * plain sockets on port 80 and EasySSLSocketFactory on 443, pools connections through a
 * thread-safe manager and has three-minute timeouts. executeHttpRequest runs each request through
 * a static HttpContext backed by PersistentCookieStore, so every instance shares one set of
 * cookies, and it keeps the response in a field. getResponse, getResponseStream and
 * getRedirectStream read that stored response, so they belong after a successful
 * executeHttpRequest and before the next one.
 */
package com.talvonia.json.network;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpClientWrapper {

	/**
	 * 3 * 60 * 1000 = 180000 ms, used as both the connect timeout and the socket read timeout.
	 */
	private static final int TIME_OUT = 3 * 60 * 1000;

	private DefaultHttpClient httpClient = null;
	/**
	 * Only the latest response is kept; each executeHttpRequest overwrites it.
	 */
	private HttpResponse httpResponse;
	private Context _context;
	private String credential = "";
	public HttpClientWrapper(Context context) {
		_context = context;
		httpClient = createHttpClient(context);
	}

	public final DefaultHttpClient createHttpClient(Context paramContext) {
		DefaultHttpClient localObject = null;
		try {
			// load(null, null) initializes an empty keystore, which the truststore constructor
			// then reads; a KeyStore that was never loaded throws KeyStoreException when read.
			KeyStore localKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			localKeyStore.load(null, null);
			EasySSLSocketFactory localEasySSLSocketFactory = new EasySSLSocketFactory(
					localKeyStore);
			// Browser-compatible matching lets a wildcard certificate cover subdomains at any
			// depth.
			localEasySSLSocketFactory
					.setHostnameVerifier(EasySSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			BasicHttpParams localBasicHttpParams = new BasicHttpParams();
			HttpProtocolParams.setVersion(localBasicHttpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(localBasicHttpParams, "UTF-8");

			SchemeRegistry localSchemeRegistry = new SchemeRegistry();
			localSchemeRegistry.register(
					new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			localSchemeRegistry.register(new Scheme("https", localEasySSLSocketFactory, 443));

			// Pooling through ThreadSafeClientConnManager lets this one client serve requests from
			// several threads.
			ThreadSafeClientConnManager localThreadSafeClientConnManager = new ThreadSafeClientConnManager(
					localBasicHttpParams, localSchemeRegistry);
			DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient(
					localThreadSafeClientConnManager, localBasicHttpParams);
			localDefaultHttpClient.getConnectionManager().closeIdleConnections(
					TIME_OUT, TimeUnit.MILLISECONDS);

			localDefaultHttpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, Integer.valueOf(TIME_OUT));
			localDefaultHttpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					Integer.valueOf(TIME_OUT));
			localDefaultHttpClient.getParams().setParameter("http.protocol.cookie-policy",
					CookiePolicy.BROWSER_COMPATIBILITY);
			localObject = localDefaultHttpClient;
		} catch (Exception localException1) {
			Logger.e("create HttpClient error %s", localException1.getMessage());
			localObject = new DefaultHttpClient();
		}
		return localObject;
	}

	public DefaultHttpClient getClient() {
		return httpClient;
	}

	/**
	 * Returns the Location header's value as bytes in the platform charset; if the response has no
	 * such header, getFirstHeader returns null and this call throws NullPointerException.
	 */
	public InputStream getRedirectStream() {
		Header headerLocation = httpResponse.getFirstHeader("location");
		InputStream localObject = new ByteArrayInputStream(headerLocation.getValue().getBytes());
		return localObject;
	}

	public HttpResponse getResponse() {
		return httpResponse;
	}

	/**
	 * The pooled connection is released only once this content is fully read or closed, so callers
	 * must consume the stream.
	 */
	public InputStream getResponseStream() throws Exception {
		InputStream localObject;
		HttpEntity localHttpEntity = httpResponse.getEntity();
		localObject = localHttpEntity.getContent();
		return localObject;
	}
	
	/**
	 * Static, so one context and one cookie store serve every wrapper; the context is created
	 * lazily on the first request.
	 */
	private static HttpContext _httpContext;
	
	public synchronized int executeHttpRequest(HttpRequestBase paramHttpRequestBase) throws IOException {
		// The result is not used: requests always go through the shared cookie context
		TextUtils.isEmpty(credential);
		try {
			if (_httpContext == null) {
				_httpContext = new BasicHttpContext();
				CookieStore cookieStore = PersistentCookieStore.getInstance(_context);
				_httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			}
			httpResponse = httpClient.execute(paramHttpRequestBase, _httpContext);
			return httpResponse.getStatusLine().getStatusCode();			
		} catch (Exception e) {
			// abort releases the connection back to the manager before the exception propagates to
			// the caller.
			paramHttpRequestBase.abort();
			throw e;
		}
	}

	public void setCredential(String privatePublicKey){
		this.credential = privatePublicKey;
	}
}
