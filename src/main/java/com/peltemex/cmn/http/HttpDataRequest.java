/*
 * Sends HTTP requests and turns their responses into strings or parsed objects. The static post
 * opens its own connection. sendRequest and sendMultiRequest instead take a connection from the
 * inherited request methods, read its unzipped stream, log the call and hand the stream to an
 * AbsParser with UTF-8. When parsing throws XmlPullParserException, xmlPCatch passes the headers,
 * the joined URL and the error to HttpErrorShow.xmlmsg before the exception is rethrown. Each path
 * closes its stream and disconnects in a finally block.
 */
package com.peltemex.cmn.http;

import com.drasavel.and.Logger;
import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.http.HttpRequest;
import com.peltemex.cmn.Logbug;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class HttpDataRequest extends HttpRequest {
	private static final String CHARSET = "UTF-8";
	private static final int RETRY_TIME = 0;
	private static final int DEFAULT_SOCKET_TIMEOUT = 10000;
	private static final int DEFAULT_CONNECTION_TIMEOUT = 10000;

	private final static String TAG = HttpDataRequest.class.getSimpleName();

	public HttpDataRequest() {
		init(30000, 30000, null);
	}

	/**
	 * Returns the whole response body decoded as UTF-8 when the status is 200. It returns null for
	 * any other status, and for an IOException, which is only printed.
	 */
	public static String post(String url) {
		DataOutputStream outStream = null;
		HttpURLConnection conn = null;
		try {
			URL url_post = new URL(url);
			conn = (HttpURLConnection) url_post.openConnection();
			conn.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
			conn.setReadTimeout(DEFAULT_SOCKET_TIMEOUT);
			// 如果启用缓存，遇到Http请求，如果条件满足，返回的是缓存中的数据。
			conn.setUseCaches(false);
			// 允许往外写数据。
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", CHARSET);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// Nothing is written to the body; the stream is only opened and flushed before the
			// response code is read.
			outStream = new DataOutputStream(conn.getOutputStream());
			outStream.flush();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = conn.getInputStream();
				StringBuffer resultBuffer = new StringBuffer();
				InputStreamReader inputCStreamReader = new InputStreamReader(
						inputStream, CHARSET);
				char[] tempbuffer = new char[1024];
				int temp = 0;
				// read returns -1 at end of stream, and only the count actually read is appended,
				// so a last chunk of 300 chars adds 300, not 1024.
				while ((temp = inputCStreamReader.read(tempbuffer)) > 0) {
					resultBuffer.append(tempbuffer, 0, temp);
				}
				return resultBuffer.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	/**
	 * Returns null when parser is null, but the response is still fetched and logged. An
	 * IOException from the request or the parser reaches the caller unchanged.
	 */
	public <T> T sendRequest(boolean havenoclear, String url,
			Map<String, Object> headers, Map<String, Object> params,
			AbsParser<T> parser) throws IOException, XmlPullParserException {
		InputStream is = null;
		HttpURLConnection response = null;
		T result = null;
		try {
			response = super.sendRequest(havenoclear, url, headers, params);
			is = getUnzipStream(response);

			Logbug.log(TAG, HttpRequest.joinUrl(url, params, null));
			Logbug.logJson(TAG, "headers", headers);
			Logbug.logJson(TAG, "params", params);

			if (parser != null) {
				result = parser.parse(is, CHARSET);
			}
		}catch (XmlPullParserException e) {
			xmlPCatch(headers, joinUrl(url, params, CHARSET), e);
			throw e;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
			if (response != null) {
				try {
					response.disconnect();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	public <T> T sendMultiRequest(String url, Map<String, Object> headers, Map<String, Object> files,
			Map<String, String> params, AbsParser<T> parser) throws IOException, XmlPullParserException {
		InputStream is = null;
		HttpURLConnection response = null;
		T result = null;
		try {
			Logger.log(TAG,url);
			response = super.sendMultiRequest(url, headers, files, params);
			is = getUnzipStream(response);

			Logbug.log(TAG, HttpRequest.joinUrl(url, files, CHARSET));
			Logbug.logJson(TAG, "headers", headers);
			Logbug.logJson(TAG, "params", files);
			Logbug.logJson(TAG, "files", params);

			is = Logbug.logIs(is);

			if (parser != null) {
				result = parser.parse(is, CHARSET);
			}
		}catch (XmlPullParserException e) {
			xmlPCatch(headers, joinUrl(url, files, CHARSET), e);
			throw e;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
			if (response != null) {
				try {
					response.disconnect();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	public void xmlPCatch(Map<String, Object> headers,final String url,final Exception e) {
		try {
			HttpErrorShow.xmlmsg(headers, url, e,headers!=null? headers.get("Authorization").toString():"");
		} catch (Exception e2) {
			Logger.log(TAG, e2);
		}
	}

}
