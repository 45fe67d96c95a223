/*
 * Delete action for one multi-trip row. The row is removed from its parent only when other rows
 * remain. The last row is kept and blanked instead: its five picker labels are cleared, its tag is
 * set to an empty string and its message view is shown. Either way the add-plan button is enabled
 * again.
 */
package com.talvonia.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonia.utility.method.Method;

class TicketMainActivityV2$37 implements View.OnClickListener {
	final TicketMainActivityV2 activity;
	final View container;
	final TextView pickerTextView1;
	final TextView pickerTextView2;
	final TextView pickerTextView3;
	final TextView pickerTextView4;
	final TextView pickerTextView5;

	TicketMainActivityV2$37(TicketMainActivityV2 activity, View container, TextView pickerTextView1, TextView pickerTextView2,
			TextView pickerTextView3, TextView pickerTextView4, TextView pickerTextView5) {
		this.activity = activity;
		this.container = container;
		this.pickerTextView1 = pickerTextView1;
		this.pickerTextView2 = pickerTextView2;
		this.pickerTextView3 = pickerTextView3;
		this.pickerTextView4 = pickerTextView4;
		this.pickerTextView5 = pickerTextView5;
	}

	@Override
	public void onClick(View v) {
		// 删除该行程，只剩一行时清空内容
		if (container.getParent() != null && container.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) container.getParent();
			// Keeping at least one row means the panel never ends up empty.
			if (parent.getChildCount() > 1) {
				parent.removeView(container);
			} else {
				pickerTextView1.setText("");
				pickerTextView2.setText("");
				pickerTextView3.setText("");
				pickerTextView4.setText("");
				pickerTextView5.setText("");
				// The tag stays a String, matching the tags other code casts to String.
				container.setTag("");
				container.findViewById(R.id.tv_message1).setVisibility(View.VISIBLE);
			}

			// Runs only when the row has a ViewGroup parent; a detached row does nothing.
			Method.enableView(activity.multiTripPanel.findViewById(R.id.btn_addplan));
		}
	}
}
