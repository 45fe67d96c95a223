package com.talvonia.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * A choice in ResultList's sort dialog: sorts the flights that way, redraws the list, closes the
 * dialog.
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {
	private final ResultList activity;
	private final Dialog dialog;

	SortItemClickListener(ResultList activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.sortIndex = position;
		ResultList.setDefaultSort(activity, false);
		ResultList.getFlightList(activity).sort(position);
		((BaseAdapter) activity.getListAdapter()).notifyDataSetChanged();
		dialog.dismiss();
	}
}
