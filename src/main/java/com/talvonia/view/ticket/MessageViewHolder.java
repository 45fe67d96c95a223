/*
 * Caches one row's looked-up views so MessageListAdapter skips findViewById on reused rows.
 */
package com.talvonia.view.ticket;

import android.view.View;
import android.widget.TextView;

class MessageViewHolder {
	final MessageListAdapter adapter ;
    View btnShare;
    TextView txtDateTime;
    TextView txtMsg;

	MessageViewHolder(MessageListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
