/*
 * Process-wide singleton that parses the raw resource hb_config into a JSONObject on the first
 * getHBConfig call and returns the cached object afterwards.
 */
package com.talvonia.json.network;

import android.content.Context;

import com.talvonia.view.smsservice.R;

import java.io.InputStream;

import org.json.JSONObject;

public class HttpTaskConfigManager {
	private JSONObject _hbConfig;
	private Context _context;
	public static HttpTaskConfigManager mInstance;
	
	HttpTaskConfigManager(Context context) {
		_context = context;
	}
	
	synchronized public static HttpTaskConfigManager getInstance(Context context) {
		if ( mInstance == null)      {
			 // The Context from the first call is kept; contexts passed in later calls are
			 // ignored.
			 mInstance = new HttpTaskConfigManager(context);
		}
		return mInstance;
	}
	
	private void loadHBConfig() {
		try {
			InputStream stream = _context.getResources().openRawResource(R.raw.hb_config);
			String config = TypeUtils.convertInputStreamToString(stream);
			_hbConfig = new JSONObject(config); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public JSONObject getHBConfig() {
		if (_hbConfig == null) {
			loadHBConfig();
		}
		return _hbConfig;
	}
}
