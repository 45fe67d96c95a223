/*
 * Loads the locally stored Weibo profile for the saved uid in the background, then passes it, or
 * null, to Settings to redraw the account row.
 */
package com.talvonia.view;

import com.talvonia.httpdata.SinaWeiBo;
import com.talvonia.control.SafeAsyncTask;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.SharedPreferencesHelper;

class RefreshWeiboInfoTask extends SafeAsyncTask<Void, Void, SinaWeiBo> {
	Settings settings;
	
	RefreshWeiboInfoTask(Settings settings) {
		this.settings = settings;
	}
	
	@Override
	protected SinaWeiBo doInBackground(Void... params) {
		SinaWeiBo weibo = null;
		
		try {
			String wuid = SharedPreferencesHelper.getWeiboUid(settings);
			weibo = settings.databaseHelper.queryWeiboProfileByWuid(wuid);
		} catch(Exception e) {
			LogUtil.error("FlightManager_Settings", "", e);
		}
		
		return weibo;
	}
	
	@Override
	protected void onPostExecute(SinaWeiBo result) {
		settings.updateWeiboInfo(result);
	}
}
