/*
 * Settings screen that shows the linked Sina Weibo account and offers passenger management.
 * onCreate wires the views and listeners and registers a refresh receiver. onStart then either
 * hides the Weibo row or fills it in, directly from the database or through a background task.
 * updateWeiboInfo redraws the row and swaps its click handler between binding and unbinding. The
 * tasks and listeners in this package call back into it and share mStateHolder, databaseHelper and
 * dialogMenu.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.SinaWeiBo;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.base.PageIdActivity;

public class Settings extends PageIdActivity {
	private final String TAG = "FlightManager_Settings";

	/**
	 * Listeners and tasks reach this to start the passenger fetch and to cancel all running tasks.
	 */
	StateHolder mStateHolder = new StateHolder(this);
	/**
	 * Set by the unbind listener when it opens its menu, so the menu item can dismiss it.
	 */
	Dialog dialogMenu;
	FlightManagerDatabaseHelper databaseHelper;

	private View btn_back;
	private View btn_weibologin;
	private View weibolayout;

	/**
	 * Needs onCreate to have run, because btn_weibologin is assigned there; a null weibo means no
	 * bound account.
	 */
	final void updateWeiboInfo(final SinaWeiBo weibo) {
		TextView weiboname = (TextView) findViewById(R.id.sinaweibo_name);
		ImageView weibo_v = (ImageView) findViewById(R.id.weibo_v);
		View view_login = findViewById(R.id.weibo_unlogin);

		if (weibo != null) {
			String name = weibo.getName();

			if (weibo.getVerify()) {
				weibo_v.setVisibility(View.VISIBLE);
			} else {
				weibo_v.setVisibility(View.GONE);
			}
			
			weiboname.setText(name);
			weiboname.setVisibility(View.VISIBLE);
			view_login.setVisibility(View.GONE);

			btn_weibologin.setOnClickListener(new UnbindWeiboClickListener(this));
		} else {
			weibo_v.setVisibility(View.GONE);
			weiboname.setVisibility(View.GONE);
			view_login.setVisibility(View.VISIBLE);

			btn_weibologin.setOnClickListener(new BindWeiboClickListener(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsview);

		databaseHelper = FlightManagerDatabaseHelper
				.getDatebaseHelper(this);

		this.btn_back = this.findViewById(R.id.btn_back_setting);
		this.btn_back.setOnClickListener(new BackClickListener(this));

		this.findViewById(R.id.passengers).setOnClickListener(
				new PassengersClickListener(this));

		this.btn_weibologin = this.findViewById(R.id.sinaweibo_layout);
		this.weibolayout = this.findViewById(R.id.iflytrip_weibo_layout);

		// Any "com.talvonia.action.rwp" broadcast reloads the shown account, but only while
		// this activity is alive.
		IntentFilter filter_rwp = new IntentFilter();
		filter_rwp.addAction("com.talvonia.action.rwp");
		this.registerReceiver(weiboInfoRefreshReceiver, filter_rwp);
	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(this.weiboInfoRefreshReceiver);
		super.onDestroy();
		mStateHolder.cancelAllTasks();
	}

	/**
	 * Field initializers run at construction, before onCreate, so the receiver already exists when
	 * it is registered.
	 */
	private BroadcastReceiver weiboInfoRefreshReceiver = new WeiboInfoRefreshReceiver(this);

	@Override
	protected void onStart() {
		super.onStart();

		if(!AppUtils.isWeiboInstalled(this)) {
			this.weibolayout.setVisibility(View.GONE);
			this.btn_weibologin.setVisibility(View.GONE);
		} else {
			String wuid = SharedPreferencesHelper.getWeiboUid(Settings.this);
			
			// With no saved uid the lookup runs in the background; with one, the profile is read
			// from the database right here on the main thread.
			if(TextUtils.isEmpty(wuid)) {
				(new RefreshWeiboInfoTask(Settings.this)).safeExecute(null);
			} else {
				SinaWeiBo weibo = this.databaseHelper.queryWeiboProfileByWuid(wuid);
				this.updateWeiboInfo(weibo);
			}
		}
	}
}
