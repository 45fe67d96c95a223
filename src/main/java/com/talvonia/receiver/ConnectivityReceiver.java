/*
 * Starts CheckSubscribeMessageService when a connectivity broadcast reports a connected network,
 * the database holds unfinished subscribed flights, and at least an hour has passed since the last
 * check time stored through AppUtils. After starting the service it stores the current time as the
 * new check time. When no check time has been stored yet (value 0 or less), it only stores the
 * current time, so that broadcast never starts the service.
 */
package com.talvonia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.DynamicDData;
import com.talvonia.service.CheckSubscribeMessageService;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.AppUtils;

import java.util.Date;
import java.util.List;

public class ConnectivityReceiver extends BroadcastReceiver{

	private final String TAG = "FlightManager_ConnectivityReceiver";
	/**
	 * Used twice: as 60 seconds per unit in getIntervalTime and as the 60-unit threshold in
	 * onReceive, so the required gap is 60 minutes.
	 */
	private final long CheckTimeLength = 60;
	
	private FlightManagerDatabaseHelper databaseHelper;
	
	/**
	 * Returns whole minutes elapsed since time, truncated; e.g. 3,600,000 ms ago gives 60, which
	 * passes the >= check.
	 */
	private long getIntervalTime(long time){
		Date currentTime = new Date();
		
		long checkInterval =  ( currentTime.getTime() - time ) / (CheckTimeLength * 1000);
		
		return checkInterval;		
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		LogUtil.log(TAG, "action: " + intent.getAction());
		databaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(context);
		if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			LogUtil.log(TAG, "网络变了");
		
			NetworkInfo info = (NetworkInfo)intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			List<DynamicDData> flightList = databaseHelper.queryAllUnfinishedSubscribedFlights();
			
			long lastCheckTime = AppUtils.getLastCheckTime(context);
			if( lastCheckTime > 0){
				long checkInterval = getIntervalTime(lastCheckTime);
				if(flightList.size() > 0 && checkInterval >= CheckTimeLength){
					 if(info.isConnected()){
						 LogUtil.log(TAG, "连到了一个网络");
						 Intent intentService = new Intent(context, CheckSubscribeMessageService.class);
						 context.startService(intentService);
						 
						 // Set only when the service is started, so broadcasts that are skipped do
						 // not restart the hour-long wait.
						 AppUtils.setLastCheckTime(context, new Date().getTime());
					 }
				}
			}else{
				AppUtils.setLastCheckTime(context, new Date().getTime());
			}
		}	
	}
}
