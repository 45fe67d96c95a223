package com.drasavel.jav.http;

import java.util.Map;

/**
 * One request as CmnRequest logs it: method, URL, headers and parameters.
 */
public class CmnHttpInfo {
	private final String url;
	private final boolean post;
	private final Map<String, Object> headers;
	private final Map<String, Object> params;

	public CmnHttpInfo(String url, boolean post, Map<String, Object> headers, Map<String, Object> params) {
		this.url = url;
		this.post = post;
		this.headers = headers;
		this.params = params;
	}

	@Override
	public String toString() {
		return (post ? "POST " : "GET ") + url + "\nheaders: " + headers + "\nparams: " + params + "\n";
	}
}
