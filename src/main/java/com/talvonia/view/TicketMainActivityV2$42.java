/*
 * Applies a date pick to the activity's depart and return fields. It redraws them with
 * updateDateViews and persists each date as a comma-joined year,month,day string, plus the update
 * time in milliseconds. A departure pick on tab 0 carries Year/Month/Day and may push the return
 * date forward. Every other case reads both dates at once from the cYear/cMonth/cDay and
 * aYear/aMonth/aDay extras.
 */
package com.talvonia.view;

import android.content.Intent;
import android.os.Bundle;

import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.view.base.IActivityAsyncCallback;

import java.util.Calendar;
import java.util.Date;

class TicketMainActivityV2$42 implements IActivityAsyncCallback {

	private final TicketMainActivityV2 activity;
	private final boolean isDeparture;

	TicketMainActivityV2$42(TicketMainActivityV2 activity, boolean isDeparture) {
		this.activity = activity;
		this.isDeparture = isDeparture;
	}

	@Override
	public void callback(boolean hasModiferMsg, Intent msg) {
		if (hasModiferMsg)
		{
			Bundle bundle = msg.getExtras();

			if (isDeparture && activity.currentTab == 0)
			{
				//更新日期
				activity.departYear = bundle.getInt("Year");
				activity.departMonth = bundle.getInt("Month");
				activity.departDay = bundle.getInt("Day");
				activity.departDate = Method.getDateStringWithDash(activity.departYear, activity.departMonth, activity.departDay);
				activity.updateDateViews(0);
				SharedPreferencesHelper.setBeginDate(activity.getSelfContext(), activity.departYear + "," +
						activity.departMonth + "," + activity.departDay);

				//如果出发日期晚于返程日期
				if (activity.returnYear != 0 && activity.returnMonth != -1 && activity.returnDay != 0)
				{
					// Both calendars come from getInstance and only their date fields are set, so
					// they share about the same time of day and the comparison is decided by the
					// dates.
					Calendar departCal = Calendar.getInstance();
					departCal.set(activity.departYear, activity.departMonth, activity.departDay);
					Calendar arrCal = Calendar.getInstance();
					arrCal.set(activity.returnYear, activity.returnMonth, activity.returnDay);
					if (departCal.compareTo(arrCal) > 0)
					{
						//如果是国内
						if (!activity.databaseHelper.isCityInternatioinalExceptGangAoTai(activity.depCityCode) &&
								!activity.databaseHelper.isCityInternatioinalExceptGangAoTai(activity.arrCityCode))
							departCal.add(Calendar.DAY_OF_MONTH, 3);
						else departCal.add(Calendar.DAY_OF_MONTH, 7);

						activity.returnYear = departCal.get(Calendar.YEAR);
						activity.returnMonth = departCal.get(Calendar.MONTH);
						activity.returnDay = departCal.get(Calendar.DAY_OF_MONTH);
						activity.returnDate = Method.getDateStringWithDash(activity.returnYear, activity.returnMonth, activity.returnDay);
						activity.updateDateViews(1);
						SharedPreferencesHelper.setEndDate(activity.getSelfContext(), activity.returnYear + "," +
								activity.returnMonth + "," + activity.returnDay);
					}
				}
			}
			else
			{
				//更新日期
				activity.departYear = bundle.getInt("cYear");
				activity.departMonth = bundle.getInt("cMonth");
				activity.departDay = bundle.getInt("cDay");
				activity.departDate = Method.getDateStringWithDash(activity.departYear, activity.departMonth, activity.departDay);
				activity.updateDateViews(0);
				SharedPreferencesHelper.setBeginDate(activity.getSelfContext(), activity.departYear + "," +
						activity.departMonth + "," + activity.departDay);

				activity.returnYear = bundle.getInt("aYear");
				activity.returnMonth = bundle.getInt("aMonth");
				activity.returnDay = bundle.getInt("aDay");
				activity.returnDate = Method.getDateStringWithDash(activity.returnYear, activity.returnMonth, activity.returnDay);
				activity.updateDateViews(1);
				SharedPreferencesHelper.setEndDate(activity.getSelfContext(), activity.returnYear + "," +
						activity.returnMonth + "," + activity.returnDay);
			}
			SharedPreferencesHelper.setTicketDateUupdateTime(activity.getSelfContext(), (new Date()).getTime());
		}
	}
}
