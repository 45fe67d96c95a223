package com.talvonia.view.assistant;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.view.R;

/**
 * The trip list's rows, one per date entry of ScanAssistantActivity.assistantList: the month title
 * when set, the date, then the day's flights and hotel stays. A flight with passenger names has a
 * toggle that opens them (its open state lives in checkedStates under the flight's id).
 */
class AssistantAdapter extends BaseAdapter {

	private final ScanAssistantActivity activity;

	AssistantAdapter(ScanAssistantActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.assistantList == null ? 0 : activity.assistantList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.assistantList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.activity_assistant_item, parent, false);
		AssistantListObj entry = activity.assistantList.get(position);
		TextView title = (TextView) view.findViewById(R.id.assistant_item_title);
		title.setText(entry.getTitle().length() >= 7 ? entry.getTitle().substring(0, 7) : entry.getTitle());
		title.setVisibility(TextUtils.isEmpty(entry.getTitle()) ? View.GONE : View.VISIBLE);
		((TextView) view.findViewById(R.id.assistant_item_subtitle)).setText(entry.getSubtitle());
		LinearLayout container = (LinearLayout) view.findViewById(R.id.assistant_item_container);
		for (AssistantListFlightObj flight : entry.getFlights()) {
			View row = trip(inflater, container, flight.getFlightNo() + "  " + flight.getDepTime(),
					flight.getDepCity() + " - " + flight.getArrCity(), flight);
			row.setOnClickListener(activity.flightClickListener);
			row.setOnLongClickListener(activity.flightLongClickListener);
			View toggle = row.findViewById(R.id.assistant_item_title_menu);
			LinearLayout tags = (LinearLayout) row.findViewById(R.id.assistant_item_tags);
			boolean open = Boolean.TRUE.equals(activity.checkedStates.get(flight.getId()));
			toggle.setVisibility(flight.getPassengerNames().isEmpty() ? View.GONE : View.VISIBLE);
			toggle.setTag(R.id.assistant_item_title_menu, Integer.valueOf(open ? 1 : 0));
			toggle.setTag(R.id.tag_realtimephonenumber, flight.getId());
			toggle.setTag(R.string.assistant_item_tags_key, tags);
			toggle.setOnClickListener(activity.toggleClickListener);
			tags.setVisibility(open ? View.VISIBLE : View.GONE);
			activity.fillTagLayout(flight.getPassengerNames(), tags, "", true);
		}
		for (AssistantListHotelObj hotel : entry.getHotels()) {
			View row = trip(inflater, container, hotel.getName(),
					"入住 " + hotel.getCheckInDate() + "  离店 " + hotel.getCheckOutDate(), hotel);
			row.findViewById(R.id.assistant_item_title_menu).setVisibility(View.GONE);
			row.setOnClickListener(activity.hotelClickListener);
			row.setOnLongClickListener(activity.hotelLongClickListener);
		}
		return view;
	}

	private static View trip(LayoutInflater inflater, LinearLayout container, String title, String text, Object item) {
		View row = inflater.inflate(R.layout.activity_assistant_trip_item, container, false);
		((TextView) row.findViewById(R.id.assistant_trip_title)).setText(title);
		((TextView) row.findViewById(R.id.assistant_trip_text)).setText(text);
		row.setTag(item);
		container.addView(row);
		return row;
	}
}
