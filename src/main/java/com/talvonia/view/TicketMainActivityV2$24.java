/*
 * Adds a leg to the multi-trip list. It refuses once four legs exist and checks that the last leg
 * has a departure city, an arrival city and a date, naming the missing one in an alert. If all
 * three are present, it appends a new row built from the last leg and disables the add button when
 * the fourth row arrives.
 */
package com.talvonia.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.talvonia.utility.TicketTagParser;
import com.talvonia.utility.method.Method;

class TicketMainActivityV2$24 implements View.OnClickListener {
	final TicketMainActivityV2 activity;
	final LinearLayout tripContainer;
	final View addButton;

	TicketMainActivityV2$24(TicketMainActivityV2 paramTicketMainActivityV2,
			LinearLayout paramLinearLayout, View paramView) {
		this.activity = paramTicketMainActivityV2;
		this.tripContainer = paramLinearLayout;
		this.addButton = paramView;
	}

	public void onClick(View paramView) {
		int i = this.tripContainer.getChildCount();
		// Four rows is the upper limit, so clicks at the limit do nothing.
		if (i >= 4)
			return;
		// Each row's tag is a string holding the leg's fields, read below with TicketTagParser by
		// key.
		View localView1 = this.tripContainer.getChildAt(i - 1);
		String str1 = (String) localView1.getTag();
		String str2 = TicketTagParser
				.getValue(str1, "s_code");
		String str3 = TicketTagParser
				.getValue(str1, "e_code");
		String str4 = TicketTagParser
				.getValue(str1, "date");
		// The alert names leg i, which is the last existing leg, because the row count equals its
		// one-based number; with 2 rows it asks about leg 2.
		if (TextUtils.isEmpty(str2))
			Method.showAlertDialog(
					String.format("请补充第%d程的出发城市", new Object[] { Integer
							.valueOf(i)}), this.activity
							.getSelfContext());
		else if (TextUtils.isEmpty(str3))
			Method
					.showAlertDialog(
							String.format("请补充第%d程的到达城市",
									new Object[] { Integer.valueOf(i)}),
							this.activity.getSelfContext());
		else if (TextUtils.isEmpty(str4))
			Method
					.showAlertDialog(
							String.format("请补充第%d程的出发日期",
									new Object[] { Integer.valueOf(i)}),
							this.activity.getSelfContext());
		else {
			// The new row gets index i, the next zero-based position, and data built from the last
			// leg.
			View localView2 = this.activity.createTripRow(i,
					this.activity.buildReturnTripJson(str1));
			if (localView2 != null)
				this.tripContainer.addView(localView2);
			// The button is disabled only after the row really reaches four; if createTripRow
			// returns null, the count stays below four and the button stays enabled.
			if (this.tripContainer.getChildCount() == 4)
				Method.disableView(this.addButton);
		}
	}
}
