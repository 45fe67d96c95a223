package com.talvonia.train;

import java.util.Comparator;

/** By departure time (HH:mm), earliest first. */
class TimeSortComparator implements Comparator<TrainModel> {

	TimeSortComparator(TrainListActivity activity) {
	}

	@Override
	public int compare(TrainModel a, TrainModel b) {
		return a.getDepartTime().compareTo(b.getDepartTime());
	}
}
