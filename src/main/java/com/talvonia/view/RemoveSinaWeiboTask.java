/*
 * Asks the server to unbind the Sina Weibo account while a wait message is shown. When the server
 * reports success, it deletes the stored profiles, clears the saved uid and redraws Settings as
 * unbound.
 */
package com.talvonia.view;

import android.content.Context;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.BaseData;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.utility.method.AppUtils;

class RemoveSinaWeiboTask extends SafeAsyncTask<Void, Void, BaseData> {
	Settings settings;

	public RemoveSinaWeiboTask(Settings settings, Context context) {
		super(context, "设置中，请稍等...");
		this.settings = settings;
	}

	@Override
	protected BaseData doInBackground(Void... params) {
		return FlightDataApi.unbindSinaWeibo(settings);
	}

	@Override
	protected void onPostExecute(BaseData result) {
		// The server's message is shown whatever the outcome; a null desc shows as the text
		// "null".
		AppUtils.showToast(String.valueOf(result.getDesc()), settings);
		if (result.code == 1) {
			settings.databaseHelper.removeAllWeiboProfiles();
			SharedPreferencesHelper.setWeiboUid(settings, "");
			// Passing null swaps the row's handler back to the bind listener.
			settings.updateWeiboInfo(null);
		}
		super.onPostExecute(result);
	}

}
