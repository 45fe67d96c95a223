/*
 * Background worker that binds to the app's own SMS AIDL service when it is created. For each
 * queued intent, it waits on the worker thread until the binding is reported as connected or a
 * poll limit is reached. The connection callback stores the service interface, raises serviceBound
 * and flags the application; onDestroy releases the binding.
 */
package com.talvonia.view.assistant;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.utility.method.Log;
import com.talvonia.utility.method.Method;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.smsservice.aidl.SmsServiceInterface;
import com.talvonia.view.smsservice.aidl.SmsServiceStub;

public class ScanMessageService extends IntentService {
	private FlightManagerDatabaseHelper databaseHelper;
	private final int retryLimit = 15;
	private final int waitLimit = 100;
	SmsServiceInterface smsService;
	/**
	 * The connection callback writes this on the main thread and the polling loop reads it on the
	 * worker thread, so volatile makes the change visible to the loop.
	 */
	volatile boolean serviceBound = false;

	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};

	private ServiceConnection smsServiceConnection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
		}

		public void onServiceConnected(ComponentName className, IBinder service) {
			// smsService is assigned before the volatile flag is set, so a worker that sees
			// serviceBound true also sees the interface.
			smsService = SmsServiceStub.asInterface(service);
			serviceBound = true;
			((FlightManagerApplication) getApplication()).setSmsServiceBound(true);
		}
	};
	
	public ScanMessageService() {
		super("ScanMessageService");
	}

	@Override
	public IBinder onBind(Intent i) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if(!Method.initComplete){
			Method.Init(this);
		}
		databaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);
		// Binding is asynchronous: the connection arrives later through smsServiceConnection,
		// which is why onHandleIntent has to wait.
		bindService(new Intent("com.talvonia.view.smsservice.aidl.SmsGetAidl").setPackage(getPackageName()), smsServiceConnection, Context.BIND_AUTO_CREATE);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unbindService(smsServiceConnection);
		Log.v("pw1", "run service destory");
	}

	@Override
	protected void onHandleIntent(Intent arg0) {
		// Polls until the SMS service is bound, giving up after waitLimit polls
		int retryCount = 0;
		while (!serviceBound) {
			try {
				Log.v("pw1", "init stub");
				Thread.sleep(100);
				// With 100 ms sleeps and a limit of 100 polls, the wait ends after about 10
				// seconds; an interrupted sleep skips the increment, so that pass is not counted.
				if (++retryCount >= waitLimit) {
					break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
