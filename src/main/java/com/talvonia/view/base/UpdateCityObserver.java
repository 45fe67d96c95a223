/*
 * Forwards update events from UpdateCityObservable to the activity's handler as message codes, so
 * the banner changes happen on the handler's thread.
 */
package com.talvonia.view.base;

import android.view.View;

import com.talvonia.view.UpdateCityObservable;

import java.util.Observable;
import java.util.Observer;

class UpdateCityObserver implements Observer {
	
	final AbstractSearchCityActivity activity;
	
	UpdateCityObserver(AbstractSearchCityActivity activity){
		this.activity = activity;
	}
	@Override
	public void update(Observable observable, Object data) {
		try{
			UpdateCityObservable mUpdateCityObservable = (UpdateCityObservable) observable;
			switch (mUpdateCityObservable.getUpdateType()) {
			case UPDATE_START:
				activity.mHandler.sendEmptyMessage(1);
				break;
			case UPDATE_FAIL:
				activity.mHandler.sendEmptyMessage(3);
				break;
			case UPDATE_SUCCESS:
				// Success is forwarded only while the banner is shown; otherwise no message is
				// sent for it.
				if(activity.mBtnUpdate != null && activity.mBtnUpdate.getVisibility() == View.VISIBLE){
					activity.mHandler.sendEmptyMessage(2);
				}
				break;
			default:
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
