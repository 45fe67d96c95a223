/*
 * Click listener bound to one view. On a click, it reads that view's tag as an Integer and passes
 * the number to the activity's tag handler.
 */
package com.talvonia.view;

import android.view.View;

class TicketMainActivityV2$17 implements View.OnClickListener {
	final TicketMainActivityV2 activity;
	final View tagView;

	TicketMainActivityV2$17(TicketMainActivityV2 paramTicketMainActivityV2,
			View paramView) {
		this.activity = paramTicketMainActivityV2;
		this.tagView = paramView;
	}

	public void onClick(View paramView) {
		// The tag must be an Integer set on the captured view in advance; the clicked view passed
		// in is not used.
		int i = ((Integer) this.tagView.getTag()).intValue();
		this.activity.onTagSelected(i);
	}
}
