package com.talvonia.view;

import android.graphics.Color;
import android.view.View;

/**
 * Search's "by flight number" mode button: selects it, as Search.restoreState styles it.
 */
class SearchNumListener implements View.OnClickListener {
	private final Search activity;

	SearchNumListener(Search activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Search.setNumberMode(activity, true);
		Search.getSearchNumButton(activity).setTextColor(Color.WHITE);
		Search.getSearchLocationButton(activity).setTextColor(0xffcddade);
		Search.getSearchLocationButton(activity).setBackgroundResource(R.drawable.filled_box3_true);
		Search.getSearchNumButton(activity).setBackgroundResource(R.drawable.filled_box4);
		Search.applyModeVisibilityOf(activity);
	}
}
