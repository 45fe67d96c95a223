/*
 * Wraps an Apache HttpClient, supplied by the subclass through createHttpClient, to send GET,
 * form-encoded POST and multipart POST requests and to stream a response body into a file.
 * sendRequest and sendMultiRequest build a request, copy header entries onto it and execute it on
 * the one shared client. download builds on sendRequest and getUnzipStream. init changes timeouts
 * and proxy on that client, so the change applies to every later request. Checked exceptions from
 * these calls escape unwrapped and undeclared through sneakyThrow.
 */
package com.drasavel.jav.http;

import com.drasavel.jav.FileManager;
import com.drasavel.jav.FileManager.ProgressListener;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public abstract class AbsClient {

	public abstract DefaultHttpClient createHttpClient();

	private DefaultHttpClient httpClient;

	/**
	 * createHttpClient runs from this constructor, before the subclass's field initializers and
	 * constructor body, so an implementation must build the client without relying on its own
	 * instance state.
	 */
	public AbsClient() {
		httpClient = createHttpClient();
	}

	/**
	 * Returns the entity's content stream. It is wrapped in a GZIPInputStream only when the
	 * Content-Encoding value is gzip in any letter case, and a null entity gives null.
	 */
	public static InputStream getUnzipStream(HttpEntity httpEntity) {
		InputStream inputStream = null;

		if (null == httpEntity) {
			return inputStream;
		}

		try {
			inputStream = httpEntity.getContent();
			if (null != inputStream
					&& null != httpEntity.getContentEncoding()
					&& "gzip".equalsIgnoreCase(httpEntity.getContentEncoding()
							.getValue())) {
				inputStream = new GZIPInputStream(inputStream);
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}

		return inputStream;
	}

	/**
	 * Copies each entry with a non-null key and value onto the request as a string header;
	 * setHeader replaces any header of that name already on the request.
	 */
	public static <E> void setHeaders(HttpRequestBase httpRequestBase,
			Map<String, E> headers) {
		if (null == headers) {
			return;
		}

		for (String key : headers.keySet()) {
			E value = headers.get(key);
			if (null != key && null != value) {
				httpRequestBase.setHeader(key, value.toString());
			}
		}
	}

	public <E> void download(boolean isPost, String urltext,
			Map<String, E> headers, Map<String, E> params, String filePath,
			int bufSize, ProgressListener progressListener) {
		try {
			HttpResponse response = sendRequest(isPost, urltext, headers, params);
			InputStream inputStream = getUnzipStream(response.getEntity());

			// getContentLength is negative when the length is unknown, and that value reaches
			// writeToFile unchanged as the progress total.
			long total = response.getEntity().getContentLength();
			FileManager.writeToFile(inputStream, filePath, total, bufSize,
					progressListener);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Writes the timeouts and the route proxy into the client's shared parameters, so every
	 * request sent afterwards on this client uses them.
	 */
	public void init(int connectTimeout, int readTimeout, HttpHost proxy) {
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
		HttpConnectionParams.setSoTimeout(httpParams, readTimeout);
		httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		httpClient.setParams(httpParams);
	}

	public <E> HttpResponse sendMultiRequest(String urltext,
			Map<String, E> headers, Map<String, E> params,
			Map<String, String> files) {
		try {
			HttpPost httpPost = new HttpPost(urltext);
			setHeaders(httpPost, headers);

			MultipartEntity requestEntity = new MultipartEntity();

			if (null != params) {
				for (String key : params.keySet()) {
					E value = params.get(key);
					if (null != key && null != value) {
						StringBody body = new StringBody(value.toString(),
								Charset.forName("UTF-8"));
						requestEntity.addPart(key, body);
					}
				}
			}

			// A field whose path is null, missing or not a regular file is skipped without error,
			// so the request can carry fewer file parts than entries.
			if (null != files) {
				for (String field : files.keySet()) {
					String filePath = files.get(field);
					if (null == filePath) {
						filePath = "";
					}
					File file = new File(filePath);
					if (file.exists() && file.isFile()) {
						FileBody body = new FileBody(file);
						requestEntity.addPart(field, body);
					}
				}
			}
			httpPost.setEntity(requestEntity);

			return httpClient.execute(httpPost);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public <E> HttpResponse sendRequest(boolean isPost, String urltext,
			Map<String, E> headers, Map<String, E> params) {
		try {
			HttpRequestBase request = null;

			// GET puts the params into the URL through HttpRequest.joinUrl with UTF-8 value
			// encoding; POST leaves the URL as given and sends them as a UTF-8 form body.
			if (!isPost) {
				request = new HttpGet(
						HttpRequest.joinUrl(urltext, params, "UTF-8"));
			} else {
				HttpPost httpPost = new HttpPost(urltext);
				request = httpPost;

				// 填入各个表单域的值
				if (null != params) {
					ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
					for (String key : params.keySet()) {
						E value = params.get(key);
						if (null != key && null != value) {
							NameValuePair nvp = new BasicNameValuePair(key,
									value.toString());
							nvps.add(nvp);
						}
					}
					httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
				}
			}
			setHeaders(request, headers);

			return httpClient.execute(request);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		throw (T) thrown;
	}
}
