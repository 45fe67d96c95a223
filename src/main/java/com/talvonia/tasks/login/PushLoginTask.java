package com.talvonia.tasks.login;

import android.content.Context;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.BaseData;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.LogUtil;

/**
 * Logs the push channel's id (AppUtil.getClientToken) in with the server, for this device and, with the argument
 * "login", for the signed-in user too ("": the device only), so that the server can push to them.
 */
public class PushLoginTask extends SafeAsyncTask<String, Void, BaseData> {

	private final Context context;

	public PushLoginTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	protected BaseData doInBackground(String... params) {
		return FlightDataApi.pushLogin(context, params.length > 0 ? params[0] : "");
	}

	@Override
	protected void onPostExecute(BaseData result) {
		super.onPostExecute(result);
		LogUtil.info("pw1", "push login: " + result.getCode() + " " + result.getDesc());
	}
}
