package com.talvonia.train;

import android.widget.CompoundButton;

/** A checked sort button sorts the list by its tag (0 default, 1 departure time, 2 travel time). */
class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final TrainListActivity activity;

	RadioCheckedListener(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			activity.sortMode = (Integer) button.getTag();
			activity.refreshList();
		}
	}
}
