/*
 * Task that looks up an action name in the hb_config JSON and builds a GET or POST request from
 * that action's server, path and parameter mapping. It adds a Basic Authorization header and
 * returns the model parsed by a fresh HttpFetcher. Callers create it, fill the inherited _query
 * with addParam or putAllParameter, then run it in the background or through executeSync. The
 * config must hold "servers", mapping names to base URLs, and "actions", mapping each name to an
 * array whose first object holds HttpMethod, server, url and params made of localKey/httpKey
 * pairs.
 */
package com.talvonia.network.task;

import android.content.Context;

import com.talvonia.json.network.AsyncTaskWrapper;
import com.talvonia.json.network.HttpFetcher;
import com.talvonia.json.network.HttpTaskConfigManager;
import com.talvonia.json.network.Logger;
import com.talvonia.json.network.StringMap;
import com.talvonia.json.network.Url;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.view.smsservice.model.BaseModel;
import com.talvonia.view.smsservice.parser.IBaseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

public class RequestTask<TResult extends BaseModel> extends AsyncTaskWrapper<Void, Void, TResult> {
	
	private IBaseParser<TResult> _parser;
	private String _action;
	private JSONObject _configPool;	
	private Context _context;
	private StringMap _internalQuery = new StringMap();
	private String mEncodedAuthCode;
	
	private RequestTask(Context context, String action, String encodedAuthCode, IBaseParser<TResult> parser, boolean asyncExcute) {	
        _context = context;
        _action = action;
        _parser = parser;
        // Read once at construction; a null config makes every request on this task return null.
        _configPool = HttpTaskConfigManager.getInstance(_context).getHBConfig();
        mEncodedAuthCode = encodedAuthCode;
	}
	
	public static <T extends BaseModel> RequestTask<T> create(Context context, String action, String encodedAuthCode, IBaseParser<T> parser) {
		return new RequestTask<T>(context, action, encodedAuthCode, parser, true);
	}
	
	public static <T extends BaseModel> RequestTask<T> create(Context context, String action, String encodedAuthCode, IBaseParser<T> parser, boolean asyncExcute) {
		return new RequestTask<T>(context, action, encodedAuthCode, parser, asyncExcute);
	}

	/**
     * 请求网络数据
     * 这个方法需要做优化，方法参数太多，可以写一个内部类做一个封装，使参数更简洁
     */
    private <T extends BaseModel> T request(String action, IBaseParser<T> parser, StringMap innerQuery, Map<String, Object> outterQuery) {
    	if (_configPool == null) {
    		Logger.e("配置池读取失败，无法开启异步请求。");
    		return null;
    	}
        T result = null;
        
        String baseUrl = "";
        String path = "";
        String httpMethod = "";
        JSONArray paramsJSON = null;
       
        JSONArray actionNode = null;
        
        String localKey = "";
        String httpKey = "";
        try {
        	JSONObject servers = _configPool.getJSONObject("servers");
        	JSONObject actionPool = _configPool.getJSONObject("actions");
        	actionNode = actionPool.getJSONArray(action);
        	// Only the first object of the action's array is read; a missing key throws
        	// JSONException, and the method then returns null.
        	JSONObject actionRootNode = actionNode.getJSONObject(0);        	
        	httpMethod = actionRootNode.getString("HttpMethod");
        	String server = actionRootNode.getString("server");
        	path = actionRootNode.getString("url");
        	paramsJSON = actionRootNode.getJSONArray("params");
        	// server names an entry in servers, so "server": "main" takes baseUrl from
        	// servers.main.
        	baseUrl = servers.getString(server);
        } catch (Exception e) {
        	Logger.e("读取配置%s", e.getMessage());
        	return result;
        }
        
        StringMap query = new StringMap();
        try {
            StringMap mapKind = new StringMap();
            for (int i= 0; i < paramsJSON.length(); ++i) {
            	JSONObject param = paramsJSON.getJSONObject(i);
            	localKey = param.getString("localKey");
            	httpKey = param.getString("httpKey");
            	// A localKey starting with @ is a constant: {"localKey":"@1","httpKey":"v"} sends
            	// v=1 on every request. Other entries rename caller keys: with
            	// {"localKey":"phone","httpKey":"mobile"}, addParam("phone", "123") sends
            	// mobile=123.
            	if (localKey.startsWith("@")) {
            		query.put(httpKey, localKey.substring(1, localKey.length()));
            	} else {
            		mapKind.put(localKey, httpKey);
            	}
            }
        
	        if (outterQuery != null) {
		        for (Map.Entry<String, Object> kv : outterQuery.entrySet()) {
		        	String localInputKey = kv.getKey();
		        	// Null values become empty strings; caller keys without a matching localKey
		        	// are dropped by the check below.
		        	String localInputValue = (kv.getValue() != null) ? kv.getValue().toString() : "";
		            if (mapKind.containsKey(localInputKey)) {
		            	query.put(mapKind.get(localInputKey), localInputValue);
		            }
		        }
	        }
	        
	        if (_internalQuery == null) {
	        	_internalQuery = new StringMap();
	        }
	        // _internalQuery is applied last, so its entries replace any constant or caller value
	        // with the same name.
	        query.putAll(_internalQuery);
        } catch (Exception e) {
        	Logger.e("组装参数失败%s", e.getMessage());
        	return result;
        }
        
        try {
	        HttpRequestBase searchRequest = null;
	    	
	        // GET puts the query in the URL; POST sends it as a UTF-8 form body to a URL built
	        // without it.
	        if ("GET".equalsIgnoreCase(httpMethod)) {
	        	String url = Url.assembleGetUrl(_context, baseUrl, path, query);        	
	        	LogUtil.d("pw2", "Url:" + url);
	        	searchRequest = new HttpGet(url);  
	        } else if ("POST".equalsIgnoreCase(httpMethod)) {
	            String url = Url.assemblePostUrl(_context, baseUrl, path);
	            HttpPost post = new HttpPost(url);	            
	            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
	            for (Map.Entry<String, String> kv : query.entrySet()) {
	            	nameValuePairs.add(new BasicNameValuePair(kv.getKey(), kv.getValue()));
	            }
	            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8);
	            post.setEntity(entity);
	            searchRequest = post;
	        }	        
	        // Any other HttpMethod leaves searchRequest null, so this line throws and the catch
	        // returns null.
	        searchRequest.addHeader("Authorization", "Basic " + mEncodedAuthCode);
	        // Each request gets a new fetcher and client, but cookies still carry over through
	        // HttpClientWrapper's static context.
	        HttpFetcher fetcher = HttpFetcher.createInstance(_context);
	        result = fetcher.fetchModel(parser, searchRequest);
        } catch (Exception e) {
        	Logger.e("网络请求错误%s", e.getMessage());
        	LogUtil.d("pw2", "net error:" + e.getMessage());
        	result = null;
        }        
        return result;
    }
    
    @Override
    protected TResult doInBackground(Void... params) {
    	// _result is the inherited field; executeFinishedBackground runs on this same thread
    	// before the result is returned.
    	_result     = this.request(_action, _parser, _internalQuery, this._query);
    	this.executeFinishedBackground(_result);
    	return _result;
    }
    
    /**
     * Runs the request on the calling thread; this path does not reach onPostExecute, so
     * executeFinished is not called.
     */
    public TResult executeSync(Void... params) {
    	return doInBackground(params);
    }
    
    @Override
    protected void onPostExecute(TResult result) {
    	super.onPostExecute(result);
    	executeFinished();
    }
    
    /**
     * A key is sent only if it equals a localKey of the action that does not start with @; the map
     * is created on first use.
     */
    public void putAllParameter(Map<String, String> parameter) {
    	if (_query == null) {
    		_query = new HashMap<>();
    	}
    	_query.putAll(parameter);
    }
    
    /**
     * Creates the map on first use, as putAllParameter does; a repeated key replaces the earlier
     * value.
     */
    public void addParam(String key, String value) {
    	if (_query == null) {
    		_query = new HashMap<>();
    	}
    	_query.put(key, value);
    }
}
