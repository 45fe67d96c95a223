/*
 * Sends a recommendation text to Sina Weibo through FlightDataApi in the background and then shows
 * the server's description as a toast. A result code of -1 opens OauthBindingActivity with the URL
 * that UrlBuilder builds for 203, so the user can bind an account.
 */
package com.talvonia.view;

import android.content.Context;
import android.content.Intent;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.BaseData;
import com.talvonia.net.FlightDataApi;
import com.talvonia.net.UrlBuilder;
import com.talvonia.utility.method.AppUtils;

class RecommandBySinaWeiboTask extends SafeAsyncTask<String, Void, BaseData>{

	private final RecommandToFriendsActivity recommandToFriends;

	public RecommandBySinaWeiboTask(RecommandToFriendsActivity recommandToFriends, Context context) {
		super(context);
		this.recommandToFriends = recommandToFriends;
	}
	@Override
	protected BaseData doInBackground(String... params) {
		// Only the first parameter is read, so each execution posts one text.
		String recommandText = params[0];
		return FlightDataApi.recommandBySinaWeibo(recommandToFriends, recommandText);
	}
	@Override
	protected void onPostExecute(BaseData result) {
		AppUtils.showToast(result.getDesc(), recommandToFriends);
		if (result.code==-1) {
			Intent intent = new Intent(recommandToFriends,OauthBindingActivity.class);
			intent.putExtra("url", UrlBuilder.buildUrl(recommandToFriends,203,null));
			recommandToFriends.startActivity(intent);
		}
		super.onPostExecute(result);
	}

}
