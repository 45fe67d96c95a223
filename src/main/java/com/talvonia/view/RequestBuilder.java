package com.talvonia.view;

import com.talvonia.net.FlightDataApi;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the query of a numbered request (see RequestSender): the parameters as name=value pairs,
 * URL-encoded and ordered by name, under the server's names (21: para1 = key, para2 = no; 101/102:
 * flyid = no, scty = dep, ecty = arr). History keeps these queries to send them again.
 */
class RequestBuilder {

	static String build(int requestId, Map params) {
		Map<String, String> sorted = new TreeMap<String, String>();
		for (Object key : params.keySet()) {
			Object value = params.get(key);
			sorted.put(serverName(requestId, key.toString()), value == null ? "" : value.toString());
		}
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(FlightDataApi.enc(e.getValue()));
		}
		return query.toString();
	}

	private static String serverName(int requestId, String name) {
		if (requestId == 21) {
			return name.equals("para1") ? "key" : name.equals("para2") ? "no" : name;
		} else if (requestId == 101 || requestId == 102) {
			return name.equals("flyid") ? "no" : name.equals("scty") ? "dep" : name.equals("ecty") ? "arr" : name;
		}
		return name;
	}
}
