package com.talvonia.train;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonia.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The train list's rows: number, times, stations and the default seat with what is left. When the
 * list is sorted by travel time, the travel time leads the times column.
 */
class TrainListAdapter extends BaseAdapter {

	private final TrainListActivity activity;
	private List<TrainModel> trains = new ArrayList<TrainModel>();
	private int sortMode;

	TrainListAdapter(TrainListActivity activity) {
		this.activity = activity;
	}

	void setSortMode(int sortMode) {
		this.sortMode = sortMode;
	}

	void setData(List<TrainModel> trains) {
		this.trains = new ArrayList<TrainModel>(trains);
	}

	@Override
	public int getCount() {
		return trains.size();
	}

	@Override
	public TrainModel getItem(int position) {
		return trains.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.trainlist_item, parent, false);
		}
		TrainModel train = getItem(position);
		String times = train.getDepartTime() + " → " + train.getArriveTime();
		String duration = "历时" + train.getRunTime();
		((TextView) row.findViewById(R.id.train_number)).setText(train.getNumber());
		((TextView) row.findViewById(R.id.train_times)).setText(sortMode == 2 ? duration + "\n" + times : times + "\n" + duration);
		((TextView) row.findViewById(R.id.train_stations)).setText("[" + train.getDepartType() + "]" + train.getDepartName() + "\n["
				+ train.getArriveType() + "]" + train.getArriveName());
		TrainSeatModel seat = train.getDefaultSeat();
		((TextView) row.findViewById(R.id.train_seat)).setText(seat == null ? "" : seat.getSeatType() + " ¥" + seat.getSeatPrice() + "\n"
				+ seat.getSeatStatus());
		return row;
	}
}
