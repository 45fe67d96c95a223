package com.talvonia.train;

import java.util.Comparator;

/** By travel time (HH:mm), shortest first; equal times by departure. */
class DurationSortComparator implements Comparator<TrainModel> {

	private final TrainListActivity activity;

	DurationSortComparator(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(TrainModel a, TrainModel b) {
		int byDuration = a.getRunTime().compareTo(b.getRunTime());
		return byDuration != 0 ? byDuration : new TimeSortComparator(activity).compare(a, b);
	}
}
