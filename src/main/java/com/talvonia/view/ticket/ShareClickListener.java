/*
 * Shares one message from the list: on click it takes the activity's share data, sets its copy
 * text to the message at the position fixed at construction, and hands both to ActionUtils.share.
 */
package com.talvonia.view.ticket;

import android.view.View;

import com.talvonia.httpdata.ShareData;
import com.talvonia.httpdata.SubscribeMessage;
import com.talvonia.utility.method.ActionUtils;

class ShareClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final int pos;

	ShareClickListener(MessageListAdapter adapter, int i) {
		super();
		this.adapter = adapter;
		this.pos = i;
	}

	@Override
	public void onClick(View view) {
		// Any exception from these steps is caught and discarded, so the click then has no further
		// effect.
		try {
			ShareData data = adapter.list.getShareData();
			data
					.setCopyText(adapter.list.messages
							.get(pos).getMessageContent());
			ActionUtils.share(adapter.list, data);
		} catch (Exception e) {
		}
	}
}
