package com.talvonia.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a saved search: asks whether to delete it.
 */
class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final History activity;

	HistoryItemLongClickListener(History activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showClearDialog((String) parent.getItemAtPosition(position));
		return true;
	}
}
