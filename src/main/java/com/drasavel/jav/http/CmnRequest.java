/*
 * Adds two calls on top of HttpRequest. Each prints a request summary to standard output, sends
 * the request, and reads the possibly gzip-compressed reply, either as a UTF-8 string or as a JSON
 * object that Gson maps onto a given class. Both then close the stream and disconnect, and swallow
 * any failure at that stage, including when the send failed before either was opened.
 */
package com.drasavel.jav.http;

import com.google.gson.Gson;
import com.drasavel.jav.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

public class CmnRequest extends HttpRequest {

	public <T> T requestJsonObj(boolean isPost, String urltext,
			Map<String, Object> headers, Map<String, Object> params,
			Class<T> responseClz) throws IOException {

		InputStream inputStream = null;
		HttpURLConnection httpConn = null;
		try {
			System.out.print(new CmnHttpInfo(urltext, isPost, headers, params));
			httpConn = sendRequest(isPost, urltext, headers, params);
			inputStream = getUnzipStream(httpConn);

			// Gson reads straight from the UTF-8 reader, so the body is parsed without first being
			// held as a whole string.
			return new Gson().fromJson(new InputStreamReader(inputStream, "UTF-8"),
					responseClz);
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
			}

			try {
				httpConn.disconnect();
			} catch (Exception e) {
			}
		}
	}

	public String requestStr(boolean isPost, String urltext,
			Map<String, Object> headers, Map<String, Object> params)
			throws IOException {

		InputStream inputStream = null;
		HttpURLConnection httpConn = null;
		try {
			System.out.print(new CmnHttpInfo(urltext, isPost, headers, params));
			httpConn = super.sendRequest(isPost, urltext, headers, params);
			inputStream = getUnzipStream(httpConn);

			return FileManager.getContent(inputStream, "UTF-8");
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
			}

			try {
				httpConn.disconnect();
			} catch (Exception e) {
			}
		}
	}
}
