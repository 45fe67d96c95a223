/*
 * Binds the flight messages held by SubscribedFlightMessagesList to list rows, one row per
 * message. getView inflates a row only when no recycled view is passed in, caching its child views
 * in a MessageViewHolder, then fills the text, colour and a ShareClickListener for the current
 * position.
 */
package com.talvonia.view.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonia.httpdata.SubscribeMessage;
import com.talvonia.view.R;

class MessageListAdapter extends BaseAdapter {
	final SubscribedFlightMessagesList list ;
	private LayoutInflater mInflater;
	private Context myContext;

	public MessageListAdapter(SubscribedFlightMessagesList list, Context context) {
		super();
		this.list=list;
		this.mInflater = LayoutInflater.from(context);
		this.myContext = context;
	}

	@Override
	public int getCount() {
		// Reads the activity's messages field on every call, so rows follow whatever list the
		// activity holds; a null list gives zero rows.
		return list.messages == null ? 0 : list.messages.size();
	}

	@Override
	public Object getItem(int i) {
		return list.messages.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		MessageViewHolder viewHolder = null;
		if (view == null) {

			view = mInflater.inflate(R.layout.flight_message_list_item, null);
			viewHolder = new MessageViewHolder(this);
			viewHolder.txtMsg = (TextView) view.findViewById(R.id.txtMsg);
			viewHolder.txtDateTime = (TextView) view
					.findViewById(R.id.txtDateTime);
			viewHolder.btnShare = view.findViewById(R.id.btnShare);
			view.setTag(viewHolder);
		} else
			viewHolder = (MessageViewHolder) view.getTag();

		// 复用的行也要分享当前位置的消息
		viewHolder.btnShare.setOnClickListener(new ShareClickListener(
				this, i));

		SubscribeMessage msg = this.list.messages.get(i);
		viewHolder.txtMsg.setText(msg.getMessageContent());
		// The date line is a fixed prefix plus the stored generate time; a read flag of "unread"
		// gets the primary text colour, and any other flag the tertiary one.
		viewHolder.txtDateTime.setText("发布于 " + msg.getMessageGenerateTime());

		if (msg.getReadFlag().equals("unread")) {
			viewHolder.txtMsg.setTextColor(this.myContext.getResources()
					.getColor(R.color.textColorPrimary));
		} else
			viewHolder.txtMsg.setTextColor(this.myContext.getResources()
					.getColor(R.color.textColorTertiary));

		return view;
	}
}
