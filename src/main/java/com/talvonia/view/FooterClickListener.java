package com.talvonia.view;

import android.view.View;

/**
 * PracticalTools' footer row: opens AddBookPhone, the user's own booking phone.
 */
class FooterClickListener implements View.OnClickListener {
	private final PracticalTools activity;

	FooterClickListener(PracticalTools activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new android.content.Intent(activity, AddBookPhone.class));
	}
}
