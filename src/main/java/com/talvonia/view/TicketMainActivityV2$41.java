/*
 * Applies a city picked for the single-trip panel, with isDeparture, fixed at construction,
 * choosing which side is written. It stores the name, extend info, alias and code on the activity
 * and starts a date-price request. It switches to tab 1 when isSingleInternational reports true,
 * then persists all eight city fields through SharedPreferencesHelper and redraws the label. These
 * activity fields are shared state: the label, the saved preferences and the final
 * refreshDatePriceView call all read them after this update.
 */
package com.talvonia.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.utility.method.Method2;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.view.base.IActivityAsyncCallback;

class TicketMainActivityV2$41 implements IActivityAsyncCallback {

	private final TicketMainActivityV2 activity;
	private final boolean isDeparture;

	TicketMainActivityV2$41(TicketMainActivityV2 activity, boolean isDeparture){
		this.activity = activity;
		this.isDeparture = isDeparture;
	}

	@Override
	public void callback(boolean hasModiferMsg, Intent msg) {
		if (hasModiferMsg)
		{
			Bundle bundle = msg.getExtras();

			//起始地
			if(isDeparture)
			{
				activity.depCityName = bundle.getString("city");
				activity.depNameExtend = bundle.getString("city_extend_info");
				// Extend info and alias are normalized to empty strings, so the emptiness checks
				// and the persisted values never see null; the city name is stored as received.
				if(TextUtils.isEmpty(activity.depNameExtend))
				{
					activity.depNameExtend = "";
				}
				activity.depAliasName = bundle.getString("aliasname");
				if(TextUtils.isEmpty(activity.depAliasName))
				{
					activity.depAliasName = "";
				}
				
				String depCityCode = bundle.getString("sim");
				// The request's date argument is departDate only for an international round trip
				// and empty otherwise, and it uses isSingleTrip as it was before the international
				// tab switch below; the stored code is replaced only after this check.
				if (activity.depCityCode != depCityCode)
					Method2.startRequestTicketDatePriceTask(
							depCityCode,
							activity.arrCityCode,
							activity.isInternationalRoute(depCityCode, activity.arrCityCode) &&
							!activity.isSingleTrip ? activity.departDate : "",
							activity.isInternationalRoute(depCityCode, activity.arrCityCode),
							activity.isSingleTrip);
				activity.depCityCode = depCityCode;
			}
			//目的地
			else
			{
				activity.arrCityName = bundle.getString("city");
				activity.arrNameExtend = bundle.getString("city_extend_info");
				if(TextUtils.isEmpty(activity.arrNameExtend))
				{
					activity.arrNameExtend = "";
				}
				activity.arrAliasName = bundle.getString("aliasname");
				if(TextUtils.isEmpty(activity.arrAliasName))
				{
					activity.arrAliasName = "";
				}
				
				String arrCityCode = bundle.getString("sim");
				if (activity.arrCityCode != arrCityCode)
					Method2.startRequestTicketDatePriceTask(
							activity.depCityCode,
							arrCityCode,
							activity.isInternationalRoute(activity.depCityCode, arrCityCode) &&
							!activity.isSingleTrip ? activity.departDate : "",
							activity.isInternationalRoute(activity.depCityCode, arrCityCode),
							activity.isSingleTrip);
				activity.arrCityCode = arrCityCode;
			}
			
			//国际
			if (activity.isSingleInternational())
			{
				// switchTab receives both the previous and the new tab, so lastTab must be
				// captured before currentTab is overwritten.
				int lastTab = activity.currentTab;
				activity.currentTab = 1;
				activity.isSingleTrip = false;
				activity.switchTab(lastTab, activity.currentTab);
			}

			activity.showSwitchHint();

			//存储查询城市
			SharedPreferencesHelper.setLastTicketSearchDepcityAndArrcity(
					activity.getSelfContext(),
					activity.depCityCode,
					activity.depCityName,
					activity.depNameExtend,
					activity.depAliasName,
					activity.arrCityCode,
					activity.arrCityName,
					activity.arrNameExtend,
					activity.arrAliasName);

			//显示城市改变
			TextView depCity = (TextView) activity.singleTripPanel.findViewById(R.id.dep_city);
			TextView arrCity = (TextView) activity.singleTripPanel.findViewById(R.id.arr_city);
			View flightTypeSpinner = activity.singleTripPanel.findViewById(R.id.spinner_flight_type);
			View datePriceSpinner = activity.singleTripPanel.findViewById(R.id.spinner_date_price);
			// The flight-type spinner's tag decides which label shows which city. With 0 a
			// departure pick goes to dep_city; with 1 the labels are swapped, so it goes to
			// arr_city. Any other value leaves both labels unchanged.
			int tag = (Integer)flightTypeSpinner.getTag();

			if (isDeparture)
			{
				if (tag == 0)
				{
					// Same label rule in every branch: styled text when extend info exists,
					// otherwise name(alias), or just the name when the alias is empty.
					depCity.setText(TextUtils.isEmpty(activity.depNameExtend)?
							(TextUtils.isEmpty(activity.depAliasName)? activity.depCityName:String.format("%s(%s)", activity.depCityName, activity.depAliasName)):
								activity.buildStyledCityLabel(activity.depCityName, activity.depNameExtend, activity.depAliasName, 16));
				}
				else if (tag == 1)
				{
					arrCity.setText(TextUtils.isEmpty(activity.depNameExtend)?
							(TextUtils.isEmpty(activity.depAliasName)? activity.depCityName:String.format("%s(%s)", activity.depCityName,  activity.depAliasName)):
								activity.buildStyledCityLabel(activity.depCityName, activity.depNameExtend, activity.depAliasName, 16));
				}
			}
			else
			{
				if (tag == 0)
				{
					arrCity.setText(TextUtils.isEmpty(activity.arrNameExtend)?
							(TextUtils.isEmpty(activity.arrAliasName)? activity.arrCityName:String.format("%s(%s)", activity.arrCityName, activity.arrAliasName)):
								activity.buildStyledCityLabel(activity.arrCityName, activity.arrNameExtend, activity.arrAliasName, 16));
				}
				else if (tag == 1)
				{
					depCity.setText(TextUtils.isEmpty(activity.arrNameExtend)?
							(TextUtils.isEmpty(activity.arrAliasName)? activity.arrCityName:String.format("%s(%s)", activity.arrCityName, activity.arrAliasName)):
								activity.buildStyledCityLabel(activity.arrCityName, activity.arrNameExtend, activity.arrAliasName, 16));
				}
			}

			activity.refreshDatePriceView(activity.depCityCode, activity.arrCityCode, datePriceSpinner);
		}
	}
}
