package com.talvonia.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonia.httpdata.Boarding;
import com.talvonia.utility.method.AppUtils;

import java.util.Collections;
import java.util.List;

/**
 * The airline's phone numbers of the shown boarding pass's detail, one row each.
 */
class InfoListAdapter extends BaseAdapter {
	final VoyageBoardingActivity activity;

	InfoListAdapter(VoyageBoardingActivity activity) {
		this.activity = activity;
	}

	private List<Boarding.TelInfo> tels() {
		if (activity.boardingDetail == null || activity.boardingDetail.getBoardingInfo().getAirlineInfo() == null)
			return Collections.emptyList();
		return activity.boardingDetail.getBoardingInfo().getAirlineInfo().getTelList();
	}

	@Override
	public int getCount() {
		return tels().size();
	}

	@Override
	public Object getItem(int position) {
		return tels().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		int pad = AppUtils.dip2px(activity, 14);
		row.setPadding(pad, pad, pad, pad);
		Boarding.TelInfo tel = tels().get(position);
		row.setText(tel.getName() + "  " + tel.getTel());
		return row;
	}
}
