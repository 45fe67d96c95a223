/*
 * Builds and sends one configured HTTP request and parses the response into a model. The
 * constructor loads a JSON config pool. Callers add values with putParameter or putAllParameter,
 * and manualExcute then runs request. request looks up the action's server, path, method and
 * parameter mapping, turns local keys into HTTP keys, builds a GET URL or a POST form body, adds a
 * Basic Authorization header and passes the request and parser to HttpFetcher. Each failure is
 * logged and yields null rather than an exception.
 */
package com.talvonia.json.network;

import android.content.Context;

import com.talvonia.view.smsservice.model.BaseModel;
import com.talvonia.view.smsservice.parser.IBaseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleRequest<TResult extends BaseModel> {

	private Context _context;

	private String _action;

	private JSONObject _configPool;

	private IBaseParser<TResult> _parser;

	private StringMap _internalQuery;

	private HashMap<String, Object> _query;
	
	private String mEncodedAuthCode ;

	private SimpleRequest(Context context, String action, String encodedAuthCode, IBaseParser<TResult> parser, boolean threadMode) {
		this._internalQuery = new StringMap();
		this._context = context;
		this._action = action;
		this._parser = parser;
		// This may be null, and request checks for that before doing anything else.
		this._configPool = HttpTaskConfigManager.getInstance(_context)
				.getHBConfig();
		this.mEncodedAuthCode = encodedAuthCode ;
	}
	
	/**
	 * Same as the five-argument factory with threadMode set to true.
	 */
	public static <T extends BaseModel> SimpleRequest<T> createInstance(
			Context context, String action, String encodedAuthCode,IBaseParser<T> parser) {
		return new SimpleRequest<T>(context, action, encodedAuthCode , parser, true);
	}
	
	public static <T extends BaseModel> SimpleRequest<T> createInstance(
			Context context, String action, String encodedAuthCode , IBaseParser<T> parser,
			boolean threadMode) {
		return new SimpleRequest<T>(context, action, encodedAuthCode , parser, threadMode);
	}

	/**
	 * _query is created on first use. Putting the same name again replaces its earlier value.
	 */
	public void putParameter(String name, String value) {
		if (_query == null) {
			_query = new HashMap<String, Object>();
		}
		_query.put(name, value);
	}

	public void putAllParameter(Map<String, String> map) {
		if (_query == null) {
			_query = new HashMap<String, Object>();
		}
		_query.putAll(map);
	}

	@SuppressWarnings("unchecked")
	private <T extends BaseModel> T request(String action,
			IBaseParser<T> parser, StringMap query,
			Map<String, Object> parameter) {
		HttpRequestBase method = null;

		T result = null;

		String method_name = null;
		// Without a config pool, no request is built and null is returned.
		if (_configPool == null) {
			Logger.e("配置池读取失败，无法开启异步请求。");
			return result;
		}

		JSONObject servers = null; // -------------servers
		JSONArray actions = null; // ---------------actions
		try {
			servers = _configPool.getJSONObject("servers");
			// Only the first entry of the action's array is read. It supplies HttpMethod, a server
			// id that is looked up in "servers" to get the base URL, a url path and a params
			// array.
			actions = _configPool.getJSONObject("actions").getJSONArray(action);
			JSONObject options = actions.getJSONObject(0);
			method_name = options.getString("HttpMethod");
			String server_id = options.getString("server");
			String path = options.getString("url");
			JSONArray parames = options.getJSONArray("params");
			String url_ex = servers.getString(server_id);
			StringMap httpParameter = new StringMap();

			try {
				StringMap keyMap = new StringMap();
				for (int i = 0; i < parames.length(); i++) {
					JSONObject config = parames.getJSONObject(i);
					String key = config.getString("localKey");
					String http_key = config.getString("httpKey");
					// A localKey starting with "@" is a fixed value, not a lookup: for example,
					// localKey "@1" with httpKey "v" always sends v=1.
					if (key.startsWith("@")) {
						httpParameter.put(http_key,
								key.substring(1, key.length()));
					} else {
						keyMap.put(key, http_key);
					}
				}

				// Caller values are sent only when their key has a mapping in keyMap, so unmapped
				// keys are dropped. A null value is sent as an empty string.
				if (parameter != null) {
					Iterator<?> it = parameter.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, Object> entry = (Entry<String, Object>) it
								.next();
						String key = entry.getKey();
						String value = "";
						if (entry.getValue() != null) {
							value = entry.getValue().toString();
						}
						if (keyMap.containsKey(key)) {
							httpParameter.put(keyMap.get(key), value);
						}
					}
				}

				if (_internalQuery == null) {
					_internalQuery = new StringMap();
				}
				// This map is merged last, so its entries replace any caller or fixed value under
				// the same HTTP key.
				httpParameter.putAll(_internalQuery);
			} catch (Exception e) {
				Logger.e("组装参数失败%s", e.getMessage());
				return result;
			}

			try {
				// For GET, the parameters go into the URL built by Url.assembleGetUrl. For POST,
				// they are sent as a UTF-8 form-encoded body to the URL built by assemblePostUrl.
				if ("GET".equalsIgnoreCase(method_name)) {
					String fullurl = Url.assembleGetUrl(_context, url_ex, path,
							httpParameter);
					method = new HttpGet(fullurl);
				} else if ("POST".equalsIgnoreCase(method_name)) {
					String fullurl = Url.assemblePostUrl(_context, url_ex, path);
					method = new HttpPost(fullurl);
					List<NameValuePair> data = new ArrayList<NameValuePair>();
					Iterator<?> it = httpParameter.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, String> entry = (Entry<String, String>) it
								.next();
						data.add(new BasicNameValuePair(entry.getKey(), entry
								.getValue()));
					}
					((HttpPost) method).setEntity(new UrlEncodedFormEntity(data,
							HTTP.UTF_8));
				}
				method.addHeader("Authorization", "Basic " + mEncodedAuthCode) ;	
				result = HttpFetcher.createInstance(_context).fetchModel(
						parser, method);	
			} catch (Exception e) {
				Logger.e("网络请求错误%s", e.getMessage());
			}
		} catch (Exception e) {
			// This catch handles a missing or wrongly typed config key, such as an unknown action
			// or server id, by logging it and returning null.
			Logger.e("读取配置%s", e.getMessage());
		}

		return result;
	}

	/**
	 * The varargs are ignored. This returns the parsed model, or null if reading the config,
	 * assembling parameters or sending the request fails.
	 */
	public TResult manualExcute(Void... params) {
		return request(_action, _parser, _internalQuery, _query);
	}

}
