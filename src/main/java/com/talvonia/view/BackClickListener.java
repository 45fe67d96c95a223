/*
 * Closes the Settings screen when the view it is attached to is tapped.
 */
package com.talvonia.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	Settings settings;
	
	BackClickListener(Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		settings.finish();
	}
}
