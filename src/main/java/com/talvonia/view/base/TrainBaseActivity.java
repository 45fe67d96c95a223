/*
 * Base activity that tracks whether the app has gone to the background and, when the user comes
 * back, reacts to how long they were away. onCreate and onDestroy push and pop this instance's
 * string with the application, and onCreate sets the shared static IS_FOREGROUND flag to true.
 * onPause posts a delayed check that clears IS_FOREGROUND if the process is no longer foreground.
 * onResume reads that flag and the application's stored resume time to send a wake-up refresh
 * broadcast, show a splash bitmap, or mark the login as timed out. A relogin receiver is active
 * only between onResume and onPause.
 */
package com.talvonia.view.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.talvonia.utility.ScreenCaptureHelper;
import com.talvonia.utility.ActivityNames;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.ViewUtil;
import com.talvonia.utility.data.CacheManager;
import com.talvonia.utility.data.LoginStateManager;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.InputTeleNum;
import com.talvonia.view.R;

import java.util.Date;
import java.util.List;

public class TrainBaseActivity extends Activity {
	
	protected FlightManagerApplication application;
	/**
	 * 判断页面是否运行
	 */
	protected boolean activityIsRunning;
	private final String TAG = "PageIdActivity";

	private Handler mNotifyHandler = new Handler();
	// 延时检查应用是否已退到后台
	private Runnable onPauseRunnable = new Runnable() {
		@Override
		public void run() {
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
			String packageName = getPackageName();
			// Only this app's own process entry is examined, and the loop stops at the first
			// match.
			for(ActivityManager.RunningAppProcessInfo i : appList) {
				if(i.processName.equals(packageName)) {
					// This only clears the flag; onCreate and onResume set it back to true.
					if(i.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						FlightManagerApplication.IS_FOREGROUND = false;
					}
					break;
				}
			}
		}
	};
	
    public Context getSelfContext(){
    	return TrainBaseActivity.this;
    }
    
    public Context getContext(){
    	return getApplication();
    }
    
    @SuppressWarnings("rawtypes")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		application = (FlightManagerApplication)getApplication();
    	application.pushActivity(this.toString());
    	FlightManagerApplication.IS_FOREGROUND = true;
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	application.popActivity(this.toString());
    }
    
    @Override
    protected void onPause() {
    	// Removing the callback before posting keeps at most one check pending, so quick pause and
    	// resume cycles don't queue several. The one-second delay lets a switch to another
    	// activity of this app finish before the process importance is read.
    	mNotifyHandler.removeCallbacks(onPauseRunnable);
    	mNotifyHandler.postDelayed(onPauseRunnable, 1000);
		super.onPause();
		this.activityIsRunning = false;
		// This pairs with the registration in onResume, so the receiver listens only while this
		// activity is resumed.
		unregisterReceiver(mReLoginReceiver);
	};

	
    @Override
    protected void onResume() {
	    boolean wakeup = false;
    	super.onResume();
		// From API 33 a receiver registered at runtime must say whether it is exported, and
		// RECEIVER_NOT_EXPORTED limits it to broadcasts from within the app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mReLoginReceiver, new IntentFilter("com.talvonia.action.LOGGED_RELOGIN"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mReLoginReceiver, new IntentFilter("com.talvonia.action.LOGGED_RELOGIN"));
		}
    	// A stored time of zero means no resume has been recorded yet, so the first resume only
    	// records the time and skips the refresh and splash checks.
    	if(this.application.getRecordResumeTimeLength() == 0){
			this.application.setRecordResumeTimeLength(new Date().getTime());
		}
		else{
			long now = new Date().getTime();
			// Elapsed time is counted in whole minutes and truncated, so 150000 ms gives 2.
			long timeLength = (now - this.application.getRecordResumeTimeLength()) / 60000L;
    		if(timeLength >= ActivityNames.refreshIntervalMinutes){
    			//发送唤醒刷新广播
    			AppUtils.sendBroadcast(this, "com.talvonia.action.wakeuprefresh", null, null);
    		}
	    	// The flag is false here only when the delayed check from onPause found the process in
	    	// the background.
	    	if(!FlightManagerApplication.IS_FOREGROUND){
	    		ScreenCaptureHelper sh = new ScreenCaptureHelper(this);
				Bitmap bm = sh.getBitmap(this);
				int minSplashInterval = sh.minInterval;
				int duration = sh.duration;
				// The splash needs both a bitmap and an absence of at least minInterval minutes.
				// The duration is given in seconds and converted to milliseconds.
				if (bm != null &&  timeLength >= minSplashInterval) {
					AppUtils.showSplash(this, bm,duration * 1000);
				}
				FlightManagerApplication.IS_FOREGROUND = true;
				// The flag has already been reset to true above, so wakeup is what lets the
				// timeout check below run after a return from the background.
				wakeup = true;
	    	}
			// Every resume after the first stores its time, so the next interval is counted from
			// here.
			this.application.setRecordResumeTimeLength(now);
		}
		this.activityIsRunning = true;
		
		
		// A layout that contains a view with this id gets a back control that finishes the
		// activity. Layouts without one skip this step.
		View back = findViewById(R.id.pageheader_back);
		if(back != null){
			ViewUtil.initClickable(back);
			ViewUtil.expandTouchArea(back, 20, 20, 20, 20);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
		}
		
		
		if(!FlightManagerApplication.IS_FOREGROUND || wakeup){
			FlightManagerApplication.IS_FOREGROUND = true;
			// A background time of zero counts as unset. Otherwise an absence of 10 or more whole
			// minutes triggers the timeout.
			if(this.application.getTrainBackgroundTime()!=0 && ((System.currentTimeMillis()-this.application.getTrainBackgroundTime())/1000/60) >=10){
			
				doTimeoutWhenBackground();
			}
		}
		
		try {
			// Analytics failures are swallowed so they cannot interrupt resuming the page.
			Analytics.onPageResume();
		} catch(Exception e) {
			
		}
	}
    
    /**
     * Marks the login as timed out and empties the cache, using application-context singletons.
     */
    private void doTimeoutWhenBackground(){
    	LoginStateManager.getInstance(getContext()).setLoginTimeout(true);
        CacheManager.getInstance(getContext()).clear();
       

    }
    
    @Override
    protected void onStart(){
    	super.onStart();
    	//统计
    	Analytics.startSession(this);
    	Analytics.startPage(this);
    }
    
    @Override
	protected void onStop() {
    	super.onStop();
    	Analytics.stopSession(this);
	};

	/**
	 * Handles the relogin broadcast. It clears the stored user, runs logout handling, sends a
	 * logout broadcast to other listeners, then opens InputTeleNum with the overtime login type.
	 */
	private BroadcastReceiver mReLoginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			UserUtils.clearUser(context);
			ActionUtils.onLogout(context);
			TrainBaseActivity.this.sendBroadcast(new Intent("com.talvonia.action.logout"));
			Intent loginIntent = new Intent(TrainBaseActivity.this.application.getApplicationContext(), InputTeleNum.class);
			loginIntent.putExtra("Login_Type", InputTeleNum.Login_OverTime);
			TrainBaseActivity.this.startActivity(loginIntent);
		}
	};
}
