/*
 * A tap on the passengers row hands off to the Settings state holder, which starts the passenger
 * fetch.
 */
package com.talvonia.view;

import android.view.View;

class PassengersClickListener implements View.OnClickListener {
	Settings settings;
	
	PassengersClickListener(Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		settings.mStateHolder.startFetchPassengersTask();
	}
}
