package com.talvonia.network.task.request;

import android.content.Context;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.network.task.OnFinishedListener;
import com.talvonia.utility.JsonUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to run a named action with parameters; the listener gets the reply's data as a map,
 * its code and its message (code 0 and the reason when the server can't be reached).
 */
public class ActionRequestTask extends SafeAsyncTask<Void, Void, JSONObject> {

	private final String action;
	private Map<String, Object> params = new HashMap<String, Object>();
	private OnFinishedListener<Map<String, Object>> listener;

	private ActionRequestTask(Context context, String action, boolean showProgress) {
		super(context, showProgress ? "请稍候……" : null);
		this.action = action;
	}

	/** A request for the action; showProgress shows a progress dialog while it runs. */
	public static ActionRequestTask create(Context context, String action, boolean showProgress) {
		return new ActionRequestTask(context, action, showProgress);
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	public void setOnFinishedListener(OnFinishedListener<Map<String, Object>> listener) {
		this.listener = listener;
	}

	@Override
	protected JSONObject doInBackground(Void... none) {
		try {
			return FlightDataApi.requestAction(action, params);
		} catch (Exception e) {
			JSONObject failed = new JSONObject();
			try {
				failed.put("code", 0).put("desc", "网络不给力：" + e.getMessage());
			} catch (org.json.JSONException ignored) {
			}
			return failed;
		}
	}

	@Override
	protected void onPostExecute(JSONObject reply) {
		super.onPostExecute(reply);
		JSONObject data = reply.optJSONObject("data");
		if (listener != null) {
			listener.onFinished(data == null ? new HashMap<String, Object>() : JsonUtils.toMap(data), reply.optInt("code"), reply.optString("desc"));
		}
	}
}
