package com.talvonia.network.task.impl;

import android.content.Context;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.CheckinService;
import com.talvonia.network.task.ResultCallback;
import com.talvonia.utility.JsonUtils;
import com.talvonia.utility.checkin.CheckinManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One step of an online check-in sent to the server in the check-in's session, with the inputs
 * given through addTaskQuery; the listener gets the reply as a map, its code and message. Only one
 * runs at a time (isRunning).
 */
public class RequestTask extends SafeAsyncTask<Void, Void, Map<String, Object>> {

	public static volatile boolean isRunning;

	private final String step;
	private final CheckinManager.Session session;
	private final Map<String, Object> query = new HashMap<String, Object>();
	private ResultCallback<Map<String, Object>> listener;
	private int code;
	private String message = "";

	private RequestTask(Context context, String step, CheckinManager.Session session) {
		super(context, "正在提交……");
		this.step = step;
		this.session = session;
	}

	public static RequestTask create(Context context, String step, CheckinManager.Session session) {
		return new RequestTask(context, step, session);
	}

	public void addTaskQuery(Map<String, Object> values) {
		query.putAll(values);
	}

	public void setOnFinishedListener(ResultCallback<Map<String, Object>> listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		isRunning = true;
		super.onPreExecute();
	}

	@Override
	protected Map<String, Object> doInBackground(Void... params) {
		try {
			JSONObject reply = CheckinService.request(step, session.getId(), new JSONObject(query));
			code = reply.optInt("code");
			message = reply.optString("desc");
			return JsonUtils.toMap(reply);
		} catch (Exception e) {
			message = "网络连接失败，请稍后再试";
			return null;
		}
	}

	@Override
	protected void onPostExecute(Map<String, Object> result) {
		super.onPostExecute(result);
		isRunning = false;
		if (listener != null)
			listener.onFinished(result, code, message);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		isRunning = false;
	}
}
