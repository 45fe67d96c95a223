/*
 * Sends HTTP requests through HttpURLConnection using per-instance timeouts and proxy: GET with
 * parameters in the query string, form-style POST, multipart POST with files, and a download into
 * a file. Static helpers encode parameter maps, join them onto URLs, parse query strings, copy
 * headers and unwrap gzip responses. sendRequest and sendMultiRequest return the connection with
 * the request already written, leaving the caller to read the response and disconnect. init must
 * run before a send for its settings to apply; otherwise both timeouts are 60000 ms and no proxy
 * is used.
 */
package com.drasavel.jav.http;

import com.drasavel.jav.FileManager;
import com.drasavel.jav.FileManager.ProgressListener;
import com.drasavel.jav.Str;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpRequest {
	private Proxy proxy;
	private int connTimeout = 60000;
	/**
	 * Fields initialize in declaration order, so readTimeout starts from connTimeout's initial
	 * value.
	 */
	private int readTimeout = connTimeout;

	private static HttpURLConnection createHttpConn(String urltext, Proxy proxy)
			throws IOException {

		URL url = new URL(urltext);
		return (HttpURLConnection) (proxy == null ? url.openConnection() : url
				.openConnection(proxy));
	}

	/**
	 * Treats '?' like '&', so a whole URL or a bare query can be passed. Only pieces that split
	 * into exactly two parts around '=' are kept, values are not URL-decoded, and a repeated key
	 * keeps its last value. For example "p?b=1&c=2&d&e=" gives {b=1, c=2}, because "p", "d" and
	 * "e=" each split into one part.
	 */
	public static Map<String, String> getParams(String queryStr) {
		Map<String, String> map = new HashMap<String, String>();

		if (Str.nil(queryStr)) {
			return map;
		}

		queryStr = queryStr.replace("?", "&");
		String[] arr = queryStr.split("&");
		for (int i = 0; i < arr.length; i++) {
			String[] params = arr[i].split("=");
			if (params.length == 2) {
				map.put(params[0], params[1]);
			}
		}

		return map;
	}

	public static InputStream getUnzipStream(HttpURLConnection httpConn)
			throws IOException {
		InputStream inputStream = null;

		if (null == httpConn) {
			return inputStream;
		}

		inputStream = httpConn.getInputStream();
		if (null != inputStream
				&& "gzip".equalsIgnoreCase(httpConn.getContentEncoding())) {
			inputStream = new GZIPInputStream(inputStream);
		}

		return inputStream;
	}

	/**
	 * Joins key=value pairs with '&' and skips null keys and values. Values, but not keys, are
	 * URL-encoded unless Str.nil(encoding) holds, and stay raw if the encoding is unsupported. For
	 * example {a="x y", b=null} with UTF-8 gives "a=x+y", and a null map gives "".
	 */
	public static <E> String joinParams(Map<String, E> params, String encoding) {

		StringBuilder sb = new StringBuilder();
		if (null == params) {
			return sb.toString();
		}

		for (String key : params.keySet()) {
			E value = params.get(key);
			if (null != key && null != value) {
				String valueEnc = value.toString();
				if (!Str.nil(encoding)) {
					try {
						valueEnc = URLEncoder.encode(valueEnc, encoding);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				sb.append(key + '=' + valueEnc + '&');
			}
		}

		int length = sb.length();
		if (length > 0) {
			sb.deleteCharAt(length - 1);
		}

		return sb.toString();
	}

	public static String joinUrl(String urltext, String httpParamsStr) {
		if (!Str.nil(urltext)) {
			if (Str.nil(httpParamsStr)) {
				httpParamsStr = urltext;
			} else {
				httpParamsStr = urltext + (urltext.contains("?") ? "&" : "?")
						+ httpParamsStr;
			}
		}

		return httpParamsStr;
	}

	public static <E> String joinUrl(String urltext, Map<String, E> params,
			String encoding) {
		String httpParamsStr = joinParams(params, encoding);

		return joinUrl(urltext, httpParamsStr);
	}

	public static <E> HttpURLConnection setHeaders(HttpURLConnection httpConn,
			Map<String, E> headers) {

		if (null == headers) {
			return httpConn;
		}

		for (String key : headers.keySet()) {
			E value = headers.get(key);
			if (null != key && null != value) {
				httpConn.setRequestProperty(key, value.toString());
			}
		}

		return httpConn;
	}

	public <E> void download(boolean isPost, String urltext,
			Map<String, E> headers, Map<String, E> params, String filePath,
			int bufSize, ProgressListener progressListener) throws IOException {

		HttpURLConnection httpConn = null;
		try {
			httpConn = sendRequest(isPost, urltext, headers, params);
			InputStream inputStream = getUnzipStream(httpConn);

			// A length of -1 from the connection, meaning unknown, is passed on to writeToFile as
			// the total.
			FileManager.writeToFile(inputStream, filePath,
					(long) httpConn.getContentLength(), bufSize,
					progressListener);
		} finally {
			if (null != httpConn) {
				try {
					httpConn.disconnect();
				} catch (Exception e) {
				}
			}
		}
	}

	public void init(int connTimeout, int readTimeout, Proxy proxy) {
		this.connTimeout = connTimeout;
		this.readTimeout = readTimeout;
		this.proxy = proxy;
	}

	public <E> HttpURLConnection sendMultiRequest(String urltext,
			Map<String, E> headers, Map<String, E> params,
			Map<String, String> files) throws IOException {

		// Every part is preceded by a line of two dashes plus this string, and the body closes
		// with it wrapped in dashes on both sides; the Content-Type header below must carry the
		// same string.
		final String BOUNDARY = "************************************";
		DataOutputStream dos = null;
		HttpURLConnection httpConn = null;
		try {
			httpConn = createHttpConn(urltext, proxy);
			httpConn.setRequestMethod("POST");
			httpConn.setConnectTimeout(connTimeout);
			httpConn.setReadTimeout(readTimeout);
			httpConn.setDoOutput(true);
			httpConn.setDoInput(true);
			httpConn.setUseCaches(false);

			setHeaders(httpConn, headers);

			httpConn.setRequestProperty("Connection", "Keep-Alive");
			httpConn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + BOUNDARY);

			httpConn.connect();

			/**
			 * 写 要上传的参数
			 */
			// 上传参数部分
			// 请求正文信息
			// 第一部分：
			dos = new DataOutputStream(httpConn.getOutputStream());

			StringBuilder sb = new StringBuilder();
			sb.append("--"); // 必须多两道线
			sb.append(BOUNDARY);
			sb.append("\r\n");
			dos.write(sb.toString().getBytes("UTF-8"));
			sb.delete(0, sb.length());

			if (null != params) {
				for (String key : params.keySet()) {
					E value = params.get(key);
					if (null != key && null != value) {
						// Values are URL-encoded even inside the multipart body, so the receiver
						// sees, for example, "x y" as "x+y".
						String valueEnc = URLEncoder.encode(value.toString(),
								"UTF-8");
						sb.append("Content-Disposition: form-data; name=\"" + key
								+ "\"\r\n\r\n");
						sb.append(valueEnc);
						sb.append("\r\n" + "--");
						sb.append(BOUNDARY);
						sb.append("\r\n");
					}
				}

				dos.write(sb.toString().getBytes("UTF-8"));
				sb.delete(0, sb.length());
			}

			/**
			 * 上传文件
			 */
			if (null != files) {
				for (String field : files.keySet()) {
					String filePath = files.get(field);
					if (null == filePath) {
						filePath = "";
					}
					File file = new File(filePath);
					if (file.exists() && file.isFile()) {
						// The filename attribute carries the whole path string as given, not only
						// its last name component.
						sb.append("Content-Disposition: form-data; name=\""
								+ field + "\"; filename=\"" + filePath + "\"\r\n");
						sb.append("Content-Type: application/octet-stream");
						sb.append("\r\n" + "\r\n");
						dos.write(sb.toString().getBytes("UTF-8"));
						sb.delete(0, sb.length());

						FileManager.writeToOs(new FileInputStream(filePath),
								dos, false);

						// 必须换行(后面的"--"就在同一行了),换一行是用"\r\n"
						sb.append("\r\n" + "--");
						sb.append(BOUNDARY);
						sb.append("\r\n");
						dos.write(sb.toString().getBytes("UTF-8"));
						sb.delete(0, sb.length());
					}
				}
			}

			// 最后一个的结束标记：
			sb.append("--"); // 必须多两道线
			sb.append(BOUNDARY);
			sb.append("--");
			sb.append("\r\n");
			dos.write(sb.toString().getBytes("UTF-8"));
			sb.delete(0, sb.length());

			dos.flush();

			return httpConn;

		} catch (IOException e) {
			if (null != httpConn) {
				httpConn.disconnect();
			}
			throw e;
		} finally {
			// Only the request body stream is closed here; the response is read later from the
			// returned connection.
			if (null != dos) {
				try {
					dos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public <E> HttpURLConnection sendRequest(boolean isPost, String urltext,
			Map<String, E> headers, Map<String, E> params) throws IOException {
		OutputStream os = null;
		try {
			// Parameters are encoded once: for GET they become the query string, and for POST the
			// same text is written as the body after connect.
			String paramString = joinParams(params, "UTF-8");
			String urltext2 = urltext;
			if (!isPost) {
				urltext2 = joinUrl(urltext2, paramString);
			}

			HttpURLConnection httpConn = createHttpConn(urltext2, proxy);

			httpConn.setRequestMethod(isPost ? "POST" : "GET");
			httpConn.setConnectTimeout(connTimeout);
			httpConn.setReadTimeout(readTimeout);
			httpConn.setDoOutput(isPost);
			httpConn.setDoInput(true);
			httpConn.setUseCaches(false);

			setHeaders(httpConn, headers);

			httpConn.connect();

			if (isPost) {
				try {
					os = httpConn.getOutputStream();
					os.write(paramString.getBytes("UTF-8"));
				} catch (IOException e) {
					// A failed body write disconnects before rethrowing, so the caller is left no
					// connection to clean up.
					httpConn.disconnect();
					throw e;
				}
			}

			return httpConn;
		} finally {
			if (null != os) {
				try {
					os.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
