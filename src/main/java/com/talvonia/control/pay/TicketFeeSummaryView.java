package com.talvonia.control.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The order's bottom bar: its total (to book or to pay) and the button that goes on with it. */
public class TicketFeeSummaryView extends LinearLayout {

	/** A tap on the bar's button. */
	public interface NavigationButtonListener {
		void onClick(Button btn_navigation);
	}

	private final TextView total;
	private final Button button;
	private NavigationButtonListener listener;

	public TicketFeeSummaryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		total = new TextView(context);
		button = new Button(context);
		addView(total, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(button);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				of_onClick(v);
			}
		});
	}

	public void setButtonText(String text) {
		button.setText(text);
	}

	/** The total of an order still to be booked. */
	public void setBookingTotal(String amount) {
		total.setText("订单总额：¥" + amount);
	}

	/** The total that is to be paid. */
	public void setPaymentTotal(String amount) {
		total.setText("应付金额：¥" + amount);
	}

	public void setNavigationButtonListener(NavigationButtonListener listener) {
		this.listener = listener;
	}

	/** What a tap on the bar's button does (other views forward their taps here). */
	public void of_onClick(View view) {
		if (listener != null) {
			listener.onClick(button);
		}
	}
}
