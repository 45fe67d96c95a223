package com.talvonia.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.TextView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.SinaWeiBo;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.Constants;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.view.base.PageIdActivity;

/**
 * Binds the user's Sina Weibo account through the server's binding page (extra "url"). Once bound,
 * the account is kept (profile and uid), com.talvonia.action.rwp tells the screens that show it, and
 * the Messenger given as extra "messenger" (if any) gets MSG_OAUTH_BINDING_SUCCESS. Either way the
 * server's message is shown and the screen closes.
 */
public class OauthBindingActivity extends PageIdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.weibo_binding);
		setContentView(text);
		new SafeAsyncTask<String, Void, SinaWeiBo>(this) {
			@Override
			protected SinaWeiBo doInBackground(String... params) {
				return FlightDataApi.bindSinaWeibo(OauthBindingActivity.this, params[0]);
			}

			@Override
			protected void onPostExecute(SinaWeiBo weibo) {
				super.onPostExecute(weibo);
				AppUtils.showToast(weibo.getDesc(), OauthBindingActivity.this);
				if (weibo.getCode() == 1) {
					FlightManagerDatabaseHelper.getDatebaseHelper(OauthBindingActivity.this).insertWeiboProfile(weibo);
					SharedPreferencesHelper.setWeiboUid(OauthBindingActivity.this, weibo.getUid());
					sendBroadcast(new Intent("com.talvonia.action.rwp"));
					Messenger messenger = getIntent().getParcelableExtra("messenger");
					try {
						if (messenger != null) {
							messenger.send(Message.obtain(null, Constants.MSG_OAUTH_BINDING_SUCCESS));
						}
					} catch (RemoteException e) {
						LogUtil.error("OauthBindingActivity", "binding not reported", e);
					}
				}
				finish();
			}
		}.safeExecute(getIntent().getStringExtra("url"));
	}
}
