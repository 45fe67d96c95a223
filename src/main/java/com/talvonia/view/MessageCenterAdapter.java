package com.talvonia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonia.httpdata.MessageCenterData;

/**
 * The message center's rows (MsgCenterActivity's messages): title, time, text and, on the user's
 * own messages not opened yet, the new-message mark.
 */
class MessageCenterAdapter extends BaseAdapter {

	private final MsgCenterActivity activity;
	private final LayoutInflater inflater;

	MessageCenterAdapter(MsgCenterActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return activity.messages == null ? 0 : activity.messages.size();
	}

	public Object getItem(int position) {
		return activity.messages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View row, ViewGroup parent) {
		if (row == null)
			row = inflater.inflate(R.layout.layout_sub_listview_message_center_item, parent, false);
		MessageCenterData.msg msg = activity.messages.get(position);
		((TextView) row.findViewById(R.id.item_title)).setText(msg.getTitle());
		((TextView) row.findViewById(R.id.item_time)).setText(msg.getTime());
		((TextView) row.findViewById(R.id.item_content)).setText(msg.getContent());
		row.findViewById(R.id.item_icon).setVisibility(msg.isP() && msg.isUnread() ? View.VISIBLE : View.GONE);
		return row;
	}
}
