package com.talvonia.view;

import android.graphics.Color;
import android.view.View;

/**
 * Search's "by route" mode button: selects it, as Search.restoreState styles it.
 */
class SearchLocationListener implements View.OnClickListener {
	private final Search activity;

	SearchLocationListener(Search activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Search.setNumberMode(activity, false);
		Search.getSearchNumButton(activity).setTextColor(0xffcddade);
		Search.getSearchLocationButton(activity).setTextColor(Color.WHITE);
		Search.getSearchLocationButton(activity).setBackgroundResource(R.drawable.filled_box3);
		Search.getSearchNumButton(activity).setBackgroundResource(R.drawable.filled_box4_true);
		Search.applyModeVisibilityOf(activity);
	}
}
