package com.talvonia.train;

import java.util.Comparator;

/** Default order: trains that still have tickets first, each group by departure time. */
class DefaultSortComparator implements Comparator<TrainModel> {

	private final TrainListActivity activity;

	DefaultSortComparator(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(TrainModel a, TrainModel b) {
		boolean leftA = SeatInfoHelper.ticketsLeft(a) > 0, leftB = SeatInfoHelper.ticketsLeft(b) > 0;
		if (leftA != leftB) {
			return leftA ? -1 : 1;
		}
		return new TimeSortComparator(activity).compare(a, b);
	}
}
