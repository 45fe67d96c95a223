/*
 * Fills in the departure city from the device location when locating succeeds. It acts only if no
 * departure city name is stored from a previous search and the located airport has a city name. It
 * then sets the activity's departure name and code and shows the name in one of two labels.
 * Finally, it requests date prices for the new route.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.talvonia.httpdata.Airport;
import com.talvonia.utility.method.Method2;
import com.talvonia.utility.method.SharedPreferencesHelper;

class TicketMainActivityV2$23 extends BroadcastReceiver {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$23(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		// Other actions reaching this receiver are ignored.
		if (!"com.talvonia.action.locating.success".equals(paramIntent
				.getAction()))
			return;
		String str1 = SharedPreferencesHelper
				.getLastTicketSearchDepcityName(this.activity
						.getSelfContext());
		// A departure city from an earlier search takes priority, so the located city is used only
		// when none is stored.
		if (TextUtils.isEmpty(str1)) {
			Airport localAirport = SharedPreferencesHelper
					.getPosFlight(this.activity.getSelfContext());
			if (!TextUtils.isEmpty(localAirport.getCityName())) {
				this.activity.depCityName = localAirport.getCityName();
				this.activity.depCityCode = localAirport.getCityCode();
				TextView localTextView = (TextView) this.activity.singleTripPanel
						.findViewById(2131430877);
				TextView localTextView2 = (TextView) this.activity.singleTripPanel
						.findViewById(2131430878);
				// The tag on this view chooses the label: 0 fills the first label, 1 fills the
				// second, and any other value fills neither, though the city fields and price
				// request below still run.
				int i = ((Integer) this.activity.singleTripPanel
						.findViewById(2131429692)
						.getTag()).intValue();
				// The display text falls through three cases. With no extension and no alias, it
				// is the bare city name. With an alias only, it is "name(alias)", for example
				// "A(B)". With an extension, the formatting is left to formatCityName with a limit
				// of 16.
				if (i == 0)
					localTextView.setText(TextUtils.isEmpty(this.activity.depNameExtend)
							? TextUtils.isEmpty(this.activity.depAliasName) ? this.activity.depCityName
									: String.format("%s(%s)",
											new Object[] { this.activity.depCityName,
													this.activity.depAliasName })
							: this.activity.formatCityName(this.activity.depCityName,
									this.activity.depNameExtend,
									this.activity.depAliasName, 16));
				else if (i == 1)
					localTextView2.setText(TextUtils.isEmpty(this.activity.depNameExtend)
							? TextUtils.isEmpty(this.activity.depAliasName) ? this.activity.depCityName
									: String.format("%s(%s)",
											new Object[] { this.activity.depCityName,
													this.activity.depAliasName })
							: this.activity.formatCityName(this.activity.depCityName,
									this.activity.depNameExtend,
									this.activity.depAliasName, 16));
				// The departure date is sent only for an international route that is not a single
				// trip; otherwise an empty string is passed.
				Method2.startRequestTicketDatePriceTask(
						this.activity.depCityCode,
						this.activity.arrCityCode,
						(this.activity
								.isInternationalRoute(
										this.activity.depCityCode,
										this.activity.arrCityCode))
								&& (!this.activity.isSingleTrip) ? this.activity.departDate
								: "",
						this.activity
								.isInternationalRoute(
										this.activity.depCityCode,
										this.activity.arrCityCode),
						this.activity.isSingleTrip);
			}
		}
	}
}
